package app.geometry;

public final class PooledPointF extends ObjectPool.Poolable{

  public float x;
  public float y;

  /**
   * Shared pool of up to 256 points, created at (0,0) through newInstance.
   */
  private static ObjectPool<PooledPointF> POOL =
      ObjectPool.create(256, new PooledPointF(0,0));

  static {
    POOL.setReplenishPercentage(0.5f);
  }

  public static PooledPointF obtain(float x, float y) {
    // Both fields are overwritten, so values left by a previous holder never show through.
    PooledPointF result = POOL.get();
    result.x = x;
    result.y = y;
    return result;
  }

  /**
   * After recycling, the caller must not keep using the point, because obtain may hand it out
   * again.
   */
  public static void recycle(PooledPointF pointF){
    POOL.recycle(pointF);
  }

  /**
   * Instantiate a Point with some default values.
   */
  public PooledPointF() {
    super();
  }

  /**
   * Instantiate a Point with the specified values.
   *
   * @param x The x-component of the point.
   * @param y The y-component of the point.
   */
  public PooledPointF(float x, float y)
  {
    super();
    this.x = x;
    this.y = y;
  }

  @Override
  protected ObjectPool.Poolable newInstance() {
    // Gives the pool fresh points at (0,0).
    return new PooledPointF(0,0);
  }

  /**
   * Compares two Point objects. The result is true if and only if the argument is not null and is a
   * Point object that has the same x and y values as this object.
   *
   * @param obj The object to be compared.
   * @return true if the objects are the same, false otherwise.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (obj == null)
    {
      return false;
    }
    else if (this == obj)
    {
      return true;
    }
    else if (obj instanceof PooledPointF)
    {
      PooledPointF other = (PooledPointF) obj;
      // Exact float comparison with no tolerance.
      return ((x == other.x) && (y == other.y));
    }
    else
    {
      return false;
    }
  }

  /**
   * Returns a hash code value based on the data values in this object. Two different Point objects
   * with identical data values (x and y) will return the same hash code value.
   *
   * @return A hash code value for this object.
   */
  @Override
  public int hashCode()
  {
    // XOR makes swapped coordinates collide. For example, (1,2) and (2,1) share a hash.
    int hash = Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    return hash;
  }

  @Override
  public String toString() {
    // For example, (3,4) prints as "3.0x4.0".
    return x + "x" + y;
  }
}
