/*
 * When its menu is selected, asks ExecPanel to show the columns menu for the owning panel.
 */
package talrenex;

import javax.swing.event.MenuEvent;

import veldaren.MenuAdapter;

class ColumnsMenuListener extends MenuAdapter {
  final ExecPanel owner;
  ColumnsMenuListener(ExecPanel l_owner) { super(); owner = l_owner; }
  @Override
  public void menuSelected(MenuEvent e) { ExecPanel.showColumnsMenu(owner); }
}
