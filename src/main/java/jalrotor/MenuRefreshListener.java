/*
 * Menu listener that calls AccountPanel.refreshMenu for its panel each time the menu is selected.
 */
package jalrotor;

import javax.swing.event.MenuEvent;

import veldaren.MenuAdapter;

class MenuRefreshListener extends MenuAdapter {
  final jalrotor.AccountPanel m_;
  
  MenuRefreshListener(jalrotor.AccountPanel panel) {
    super();
    m_ = panel;
  }

  @Override
  public void menuSelected(MenuEvent event) {
    AccountPanel.refreshMenu(m_);
  }
}
