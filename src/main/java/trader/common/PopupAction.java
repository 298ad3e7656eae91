/*
 * When performed, opens whatever target PopupOwner.getTarget returns for the stored tool bar
 * owner.
 */
package trader.common;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import trader.action.ActionItem;

class PopupAction
  extends ActionItem
{
  final PopupOwner toolBar;

  PopupAction(PopupOwner toolBar, String text, Icon icon){
    super(text, icon);
    this.toolBar=toolBar;
  }
  @Override
  public void actionPerformed(ActionEvent e)
  {
    PopupOwner.getTarget(toolBar).open();
  }

}
