/*
 * When its menu is selected, asks ExecPanel to show the sort menu for the owning panel.
 */
package talrenex;

import javax.swing.event.MenuEvent;

import veldaren.MenuAdapter;

class SortMenuListener extends MenuAdapter {
  final ExecPanel owner;
  SortMenuListener(ExecPanel l_owner) { super(); owner = l_owner; }
  @Override
  public void menuSelected(MenuEvent e) { ExecPanel.showSortMenu(owner); }
}
