package g7;

public interface b_2<T> extends Cloneable {
    void cancel();

    b_2<T> g();

    t6.b0_2 i();

    /**
     * The result goes to the given d_2 callback instead of being returned.
     */
    void c(d_2<T> callback);

    boolean s();
}
