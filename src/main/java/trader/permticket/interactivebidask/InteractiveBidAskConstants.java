package trader.permticket.interactivebidask;

import java.awt.Color;

import jutils.UiConstants;

/**
 * The states of the interactive bid/mid/ask panel: how its cells are highlighted and which of
 * its parts it shows.
 */
public final class InteractiveBidAskConstants
{

  /** The highlight of a cell of the panel, with the colour it is drawn in (none for NONE). */
  public enum InteractiveHighlightStatus
  {
    NONE(null),
    MOUSEOVER(UiConstants.RULER_HIGHLIGHT),
    PRESSED(new Color(0xF2B705)),
    HALTED(new Color(0xE57373));

    private final Color color;

    private InteractiveHighlightStatus(Color color)
    {
      this.color = color;
    }

    public Color getColor()
    {
      return this.color;
    }
  }

  /** What the panel shows: bid and ask side by side, the midpoint, or the price ruler. */
  public enum InteractiveShowMode
  {
    BIDASK,
    MID,
    RULER
  }

  private InteractiveBidAskConstants()
  {
  }
}
