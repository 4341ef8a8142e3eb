/*
 * Timer task that posts the given runnable to the handler each time it fires, so the work runs on
 * the handler's thread.
 */
package ui.login;

import android.os.Handler;

import com.quarilix.ui.auth.login.Login;

import java.util.TimerTask;

public class TimerPostTask extends TimerTask {
  public final Handler handler;
  public final Runnable runnable;

  @Override
  public void run() {
    handler.post(runnable);
  }

  public TimerPostTask(Login login, Handler handler, Runnable runnable) {
    this.handler = handler;
    this.runnable = runnable;
  }
}
