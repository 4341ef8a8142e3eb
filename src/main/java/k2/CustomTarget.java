package k2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public abstract class CustomTarget<T> implements Target<T> {

  public Request request;
  public final int width;
  public final int height;

  public CustomTarget() {
    // The constructor throws unless Util.isValidDimensions accepts Integer.MIN_VALUE as both width and height.
    if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL," + " but given width: "
              + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
    }

    width = Integer.MIN_VALUE;
    height = Integer.MIN_VALUE;
  }

  @Override
  public final void removeCallback(SizeReadyCallback callback) {
    // Do nothing, we never retain a reference to the callback.
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {

  }

  @Override
  public void onLoadFailed(Drawable placeholder) {

  }

  @Override
  public final Request getRequest() {
    return request;
  }

  @Override
  public void onDestroy() {
    // Default implementation does nothing.
  }

  /**
   * This only stores the request; getRequest returns it, and it is null until this is called.
   */
  @Override
  public final void setRequest(final Request request) {
    this.request = request;
  }

  @Override
  public final void getSize(SizeReadyCallback callback) {
    // The size goes back synchronously.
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
