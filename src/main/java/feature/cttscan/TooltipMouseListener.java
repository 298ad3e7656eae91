package feature.cttscan;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jutils.TooltipUpdateKit;

/**
 * Hands the mouse entering and leaving a CTT question row's tooltip label to the tooltip kit, so
 * the open tooltip follows the record's updates.
 */
class TooltipMouseListener extends MouseAdapter
{
  final CttQuestionPanel panel;

  TooltipMouseListener(CttQuestionPanel panel) {
    this.panel = panel;
  }

  @Override
  public void mouseEntered(MouseEvent event) {
    TooltipUpdateKit.onMouseEvent(event);
  }

  @Override
  public void mouseExited(MouseEvent event) {
    TooltipUpdateKit.onMouseEvent(event);
  }
}
