/*
 * When the adapter fires onAction, resets the leg state that the order detail panel holds.
 */
package feature.cttscan;

import veldaren.DocumentChangeAdapter;

class ResetAction
  extends DocumentChangeAdapter
{
  ResetAction(OrderDetailPanel detailPanel) {
    this.leg = detailPanel;
  } final OrderDetailPanel leg;
  
  @Override
  public void onAction()
  {
    OrderDetailPanel.stateOf(this.leg).reset();
  }
}
