package g6;

// Continuation that keeps the context of the continuation it was created with
public abstract class c_2 extends a_2 {
    public transient e6.d_2<Object> b;
    public final e6.f_2 c;

    public c_2(final e6.d_2<Object> delegate) {
        super(delegate);
        // The context is captured once at construction; a null delegate leaves it null.
        this.c = delegate != null ? delegate.d() : null;
    }

    @Override
    public e6.f_2 d() {
        e6.f_2 context = this.c;
        s0.a_2.d(context);
        return context;
    }

    @Override
    public void e() {
        final e6.d_2<Object> cont = this.b;
        // Nothing is handed to i when b is null or refers to this object.
        if (cont != null && cont != this) {
            e6.f_2 context = d();
            int j = e6.e_2.j;
            final e6.f_2.a_2 element = context.get(e6.e_2.a_2.a);
            s0.a_2.d(element);
            ((e6.e_2) element).i(cont);
        }
        // b is always replaced, so the value checked above goes to i at most once.
        this.b = b_2.a;
    }
}
