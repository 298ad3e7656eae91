/*
 * Collapsible slot that wraps one component in a ComponentHolder and takes its collapsed state,
 * size and child painting from the SlotState passed in.
 */
package trader.order.confirm.muni;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.border.Border;

import veldaren.SlotPanel;

import trader.common.tag.TagType;

import twslaunch.veldaren.ComponentHolder;

/**
 * Collapsible slot wrapping one component. Its collapsed state is read from the SlotState.
 */
public class BorderedSlotPanel extends SlotPanel {
  final SlotState owner;

  @Override
  protected String getTitle() {
    return TagType.SLOT_TITLE.getText();
  }

  @Override
  protected boolean isCollapsed() {
    int[] __G__ = ComparableBondsConfirmPanel.getGuard();

    // With the guard unset, the slot reports collapsed exactly when SlotState says the owner is
    // not expanded; a set guard returns the expanded flag unchanged.
    boolean result = SlotState.isExpanded(owner);
    if (__G__ == null)
      result = !result;

    return result;
  }

  @Override
  protected boolean isCollapsible() {
    return true;
  }

  @Override
  public Dimension getSlotSize() {
    return SlotState.slotSize();
  }

  @Override
  public Border getBorder() {
    // Returning null leaves the slot with no Swing border.
    return null;
  }

  public BorderedSlotPanel(SlotState helper, Component slot) {
    super(20, 31);

    owner = helper;

    setContent(new ComponentHolder(slot, false));
  }

  // Children are only painted while the helper is expanded
  @Override
  protected void paintChildren(Graphics g) {
    int[] __G__ = ComparableBondsConfirmPanel.getGuard();

    // A set guard skips the expanded check, so the children always paint.
    if ((__G__ == null) && !SlotState.isExpanded(owner))
      return;

    super.paintChildren(g);
  }
}
