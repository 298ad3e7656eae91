/*
 * Carries one search result message to the event thread and hands it to the menu's result
 * handling, which ignores it if its request key is stale.
 */
package jclient.selectmenu;

import jfix.FixMessage;

class SearchResultRunnable implements Runnable {
  final FixMessage result;
  final CompanySearchListener wrapper;

  SearchResultRunnable(CompanySearchListener parent, FixMessage candidate) {
    this.wrapper = parent;
    this.result = candidate;
  }

  @Override
  public void run() {
    CompanySearchMenu.deliverResult(wrapper.menu, result);
  }
}
