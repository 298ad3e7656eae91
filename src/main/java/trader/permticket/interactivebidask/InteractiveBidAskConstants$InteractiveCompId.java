package trader.permticket.interactivebidask;

/**
 * The part of the interactive bid/mid/ask panel under the mouse.
 */
public enum InteractiveBidAskConstants$InteractiveCompId
{
  NONE,
  BID,
  MID,
  ASK,
  RULER
}
