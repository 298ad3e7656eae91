package trader.permticket.interactivebidask;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

import trader.permticket.interactivebidask.InteractiveBidAskConstants.InteractiveHighlightStatus;

/**
 * A cell of the interactive bid/mid/ask panel that holds one price text. Its background shows the
 * highlight of the cell (hovered, pressed, halted), and none while it is not highlighted.
 */
class HighlightCell extends JPanel
{
  private InteractiveHighlightStatus highlightStatus = InteractiveHighlightStatus.NONE;

  HighlightCell()
  {
    super(new BorderLayout());
  }

  void setHighlightStatus(InteractiveHighlightStatus status)
  {
    this.highlightStatus = status == null ? InteractiveHighlightStatus.NONE : status;
    // Without a highlight the cell takes its parent's background.
    setBackground(this.highlightStatus.getColor());
    repaint();
  }

  /**
   * @return the colour of the cell's highlight, null while it has none
   */
  Color getHighlight()
  {
    return this.highlightStatus.getColor();
  }
}
