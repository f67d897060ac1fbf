package i;

/**
 * A query written with the one-letter members of k_2.
 */
public interface m_2<D extends k_2.b_2, T, V extends k_2.c_2>
    extends k_2<D, T, V>, app.apollo.Query<D, T, V> {
}
