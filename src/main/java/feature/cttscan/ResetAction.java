package feature.cttscan;

import veldaren.DocumentChangeAdapter;

class ResetAction
  extends DocumentChangeAdapter
{
  ResetAction(Leg paramLeg) {
    this.leg = paramLeg;
  } final Leg leg;
  
  @Override
  public void onAction()
  {
    // Each action resets the leg's state, discarding values entered before it.
    Leg.stateOf(this.leg).reset();
  }
}
