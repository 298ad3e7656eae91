/*
 * Flips whether an order is enabled in the depth book when fired from a checkable FocusTarget. The
 * source is first stored as the panel's focus target, so refreshFocus can return focus to it. When
 * an active order is being enabled and the client is unrestricted with confirmation switched on,
 * the work is left to a DeferredToggleTask on the event dispatch thread. Otherwise the order is
 * set, the check mark flipped, the order updated and refreshed, and the book view redrawn.
 */
package trader.common;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import veldaren.FocusTarget;
import trader.action.TraderAction;

class ToggleOrderAction 
  extends TraderAction
{
  final DepthBookTrader parent;
  final CommandWarning order;
  
  ToggleOrderAction(DepthBookTrader parent, final String label, final CommandWarning order){
    super(label);
    this.parent=parent;
    this.order=order;
  } 
  static ClientApp getFeed(){
    // Returns the same instance as getClientApp.
    return getClientApp();
  }
  static ClientApp getClientApp(){
    return ClientApp.getInstance();
  }
  @Override
  public void perform(ActionEvent e)
  {
    MarketDepthPanel.setFocusTarget(parent.panel, (FocusTarget)e.getSource());
    // The new state is the opposite of the current check mark; for example, an unchecked item
    // gives true.
    boolean value = !MarketDepthPanel.getFocusTarget(parent.panel).isChecked();
    if(!getClientApp().isRestricted() && getClientApp().getConfig().isConfirmationEnabled() && value && order.isActive()){
      SwingUtilities.invokeLater(new DeferredToggleTask(this));
      return;
    }
    order.setEnabled(value);
    FocusTarget target = MarketDepthPanel.getFocusTarget(parent.panel);
    target.setChecked(!MarketDepthPanel.getFocusTarget(parent.panel).isChecked());
    order.update();
    order.refresh();
    MarketDepthPanel.getBookTrader(parent.panel).refreshView();
  }
}
