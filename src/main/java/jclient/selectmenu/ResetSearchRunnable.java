/*
 * On the event thread, passes a null candidate to the menu's result handling, which then skips the
 * request-key check.
 */
package jclient.selectmenu;

import jfix.FixMessage;

class ResetSearchRunnable implements Runnable {
  final CompanySearchListener listener;

  ResetSearchRunnable(CompanySearchListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    CompanySearchMenu.deliverResult(listener.menu, (FixMessage)null);
  }
}
