package feature.adjustments;

import feature.mt.shared.history.AdjustmentType;

import jutils.Log;

import twslaunch.jutils.StringSink;

public class AdjustmentResponseParser implements StringSink {

  private final feature.mt.shared.history.AdjustmentHistory history = new feature.mt.shared.history.AdjustmentHistory();

  private ResponseState state;
  private final String responseTag = "conc";

  public AdjustmentResponseParser()
  {
    super();
  }

  public feature.mt.shared.history.AdjustmentHistory getHistory() {
    return history;
  }

  @Override
  public void accept(
    final String tag)
  {
    // A tag naming an adjustment type, or the "conc" tag, replaces the current state. Any other
    // tag goes to that state, and is only logged if none exists yet.
    final AdjustmentType resolved = AdjustmentType.resolve( tag);
    if ( !Log.isNull( resolved))
    {
      state = new AdjustmentState(this,  resolved);
    } else if ( responseTag.equals(  tag))
    {
      state = new ConclusionState(this,  null);
    } else if ( !Log.isNull( state))
    {
      state.handle( tag);
    } else
    {
      Log.error( "Invalid response recieved, state not set :" + tag);
    }
  }
}
