/*
 * When run, ends any search and hides the search popup, but only while the popup is showing;
 * otherwise it does nothing.
 */
package jclient.selectmenu;

import jclient.SearchPopup;

class HidePopupRunnable implements Runnable {
  final CompanySearchMenu menu;

  HidePopupRunnable(CompanySearchMenu menu) {
    this.menu = menu;
  }

  @Override
  public void run() {
    SearchPopup popup = CompanySearchMenu.popupOf(menu);
    if (!popup.isShowing())
      return;
    menu.finishSearch();
    popup.setVisible(false);
  }
}
