package k2;

import android.graphics.drawable.Drawable;

import n2.j_2;

public abstract class c_2<T> implements g_2<T> {

  public j2.c_2 c;
  public final int a;
  public final int b;

  public c_2() {
    // The constructor throws unless j_2.j accepts Integer.MIN_VALUE as both width and height.
    if (!j_2.j(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL," + " but given width: "
              + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
    }

    a = Integer.MIN_VALUE;
    b = Integer.MIN_VALUE;
  }

  @Override
  public final void a(f_2 callback) {
    // Do nothing, we never retain a reference to the callback.
  }

  @Override
  public void b(Drawable placeholder) {

  }

  @Override
  public void c(Drawable placeholder) {

  }

  @Override
  public final j2.c_2 d() {
    return c;
  }

  @Override
  public void g() {
    // Default implementation does nothing.
  }

  /**
   * This only stores the request; d returns it, and it is null until this is called.
   */
  @Override
  public final void h(final j2.c_2 request) {
    this.c = request;
  }

  @Override
  public final void i(f_2 callback) {
    // The callback must be a j2.h_2 or the cast throws; the size goes back synchronously.
    int width = this.a;
    int height = this.b;
    // Reports the fixed size straight away.
    ((j2.h_2) callback).b(width, height);
  }

  @Override
  public void onStart() {
    // Default implementation does nothing.
  }

  @Override
  public void onStop() {
    // Default implementation does nothing.
  }


}
