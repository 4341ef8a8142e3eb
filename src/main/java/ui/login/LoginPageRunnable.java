package ui.login;

import com.quarilix.ui.auth.login.Login;

/** Advances the login screen's pager, going back to the first page after page 3. */
public class LoginPageRunnable implements Runnable {

  public final Login login;

  @Override
  public void run() {
    int page = login.currentPage;
    // After page 3 shows item 0 and records 1 as next; otherwise shows the current page and stores
    // the next, e.g. 2 shows item 2 and stores 3.
    if (page == 3) {
      login.currentPage = 1;
      login.binding.pager.setCurrentItem(0, true);
    } else {
      login.currentPage = page + 1;
      login.binding.pager.setCurrentItem(
              page, true);
    }
  }

  public LoginPageRunnable(Login login) {
    this.login = login;
  }
}
