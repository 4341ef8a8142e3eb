package k2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public abstract class c_2<T> implements g_2<T> {

  public Request c;
  public final int a;
  public final int b;

  public c_2() {
    // The constructor throws unless Util.isValidDimensions accepts Integer.MIN_VALUE as both width and height.
    if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL," + " but given width: "
              + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
    }

    a = Integer.MIN_VALUE;
    b = Integer.MIN_VALUE;
  }

  @Override
  public final void a(SizeReadyCallback callback) {
    // Do nothing, we never retain a reference to the callback.
  }

  @Override
  public void b(Drawable placeholder) {

  }

  @Override
  public void c(Drawable placeholder) {

  }

  @Override
  public final Request d() {
    return c;
  }

  @Override
  public void onDestroy() {
    // Default implementation does nothing.
  }

  /**
   * This only stores the request; d returns it, and it is null until this is called.
   */
  @Override
  public final void h(final Request request) {
    this.c = request;
  }

  @Override
  public final void i(SizeReadyCallback callback) {
    // The size goes back synchronously.
    int width = this.a;
    int height = this.b;
    // Reports the fixed size straight away.
    callback.onSizeReady(width, height);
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
