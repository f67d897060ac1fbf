/*
 * A mutable float point that is handed out from a static pool of 32 and can be rebuilt from a
 * Parcel. The obtain and copy factories take an instance from the pool and may set its
 * coordinates, and recycle hands it back.
 */
package app.geometry;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelablePointF extends ObjectPool.Poolable{

  public ParcelablePointF() {
  }

  public static final Parcelable.Creator<ParcelablePointF> CREATOR = new Parcelable.Creator<ParcelablePointF>() {
    @Override
    public ParcelablePointF createFromParcel(Parcel source) {
      // Starts at zero, then overwrites both fields from the parcel.
      ParcelablePointF point = new ParcelablePointF(0,0);
      point.readFromParcel(source);
      return point;
    }

    @Override
    public ParcelablePointF[] newArray(int size) {
      return new ParcelablePointF[size];
    }
  };

  /**
   * Reads x before y, so the parcel must have been written in that order.
   */
  public void readFromParcel(Parcel source){
    this.x = source.readFloat();
    this.y = source.readFloat();
  }


  public float x;
  public float y;



  private static ObjectPool<ParcelablePointF> POOL =
      ObjectPool.create(32, new ParcelablePointF(0f,0f));

  static {
    POOL.setReplenishPercentage(0.5f);
  }

  /**
   * Returns a point from the pool without setting its values.
   */
  public static ParcelablePointF obtain() {
    ParcelablePointF result = POOL.get();
    return result;
  }

  public static ParcelablePointF obtain(float x, float y) {
    ParcelablePointF result = POOL.get();
    result.x = x;
    result.y = y;
    return result;
  }

  /**
   * Copies only the coordinates into a pooled instance and leaves the argument as it is; a null
   * argument throws NullPointerException.
   */
  public static ParcelablePointF copy(ParcelablePointF pointF){
    ParcelablePointF result = POOL.get();
    result.x = pointF.x;
    result.y = pointF.y;
    return result;
  }



  public static void recycle(ParcelablePointF pointF){
    POOL.recycle(pointF);
  }

  /**
   * Instantiate a Point with the specified values.
   */
  public ParcelablePointF(float x, float y) {
    super();
    this.x=x;
    this.y=y;
  }

  @Override
  protected ObjectPool.Poolable newInstance() {
    return new ParcelablePointF(0,0);
  }


}
