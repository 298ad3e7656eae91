package trader.permticket.interactivebidask;

/**
 * What the mouse does over the interactive bid/mid/ask panel (hovers or presses its bid, mid, ask
 * or ruler), or that the market is halted; the panel highlights its cells from it.
 */
public enum InteractiveBidAskConstants$InteractiveStatus
{
  NONE,
  HALTED,
  BID_MOUSEOVER,
  BID_PRESSED,
  MID_MOUSEOVER,
  MID_PRESSED,
  ASK_MOUSEOVER,
  ASK_PRESSED,
  RULER_MOUSEOVER,
  RULER_PRESSED
}
