package trader.order.confirm.muni;

import java.awt.Dimension;

/**
 * Keeps whether a collapsible slot of the comparable bonds confirmation is expanded, and the size
 * all its slots share (null: each slot takes the size of its content).
 */
public class SlotState {

  private static volatile Dimension slotSize;

  private boolean expanded = true;

  public SlotState() {
  }

  public SlotState(final boolean expanded) {
    this.expanded = expanded;
  }

  public void setExpanded(final boolean expanded) {
    this.expanded = expanded;
  }

  /** Expands a collapsed slot and collapses an expanded one. */
  public void toggle() {
    expanded = !expanded;
  }

  static boolean isExpanded(final SlotState helper) {
    return helper.expanded;
  }

  static Dimension slotSize() {
    return slotSize == null ? null : new Dimension(slotSize);
  }

  public static void setSlotSize(final Dimension size) {
    slotSize = size == null ? null : new Dimension(size);
  }
}
