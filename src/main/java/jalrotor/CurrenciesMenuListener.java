/*
 * Menu listener that asks the given AccountPanel's model to refresh the currencies menu each time
 * the menu is selected.
 */
package jalrotor;

import javax.swing.event.MenuEvent;

import veldaren.MenuAdapter;

class CurrenciesMenuListener extends MenuAdapter {
  final jalrotor.AccountPanel m_;
  
  CurrenciesMenuListener(jalrotor.AccountPanel panel) {
    super();
    m_ = panel;
  }

  @Override
  public void menuSelected(MenuEvent e) {
    AccountPanel.modelOf(m_).onRefreshCurrenciesMenu();
  }

}
