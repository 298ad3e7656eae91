package feature.cttscan;

import veldaren.DocumentChangeAdapter;

class ResetAction
  extends DocumentChangeAdapter
{
  ResetAction(OrderDetailPanel paramLeg) {
    this.leg = paramLeg;
  } final OrderDetailPanel leg;
  
  @Override
  public void onAction()
  {
    // Each action resets the leg's state, discarding values entered before it.
    OrderDetailPanel.stateOf(this.leg).reset();
  }
}
