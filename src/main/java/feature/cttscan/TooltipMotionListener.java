package feature.cttscan;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import jutils.TooltipUpdateKit;

/**
 * Hands mouse moves over a CTT question row's answer part to the tooltip kit.
 */
class TooltipMotionListener extends MouseMotionAdapter
{
  final CttQuestionPanel panel;

  TooltipMotionListener(CttQuestionPanel panel) {
    this.panel = panel;
  }

  @Override
  public void mouseMoved(MouseEvent event) {
    TooltipUpdateKit.onMouseEvent(event);
  }
}
