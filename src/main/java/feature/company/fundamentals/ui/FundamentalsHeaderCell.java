package feature.company.fundamentals.ui;

import java.awt.Component;
import java.awt.Dimension;

import veldaren.TextIconPanel;

/**
 * Header text is read from the owner's model on every call, so no copy of it is held here.
 */
class FundamentalsHeaderCell extends TextIconPanel {
  final SummaryPanel parent;

  FundamentalsHeaderCell(final SummaryPanel owner, final Component comp) {
    super(comp);
    this.parent = owner;
  }

  /**
   * Returns true if the header text is available.
   */
  @Override
  protected boolean isTextAvailable() {
    // Only null counts as unavailable; an empty string is still treated as available.
    return SummaryPanel.getOwnerModel(parent).getHeaderText() != null;
  }

  /**
   * Returns header text.
   */
  @Override
  protected String getTextValue() {
    return SummaryPanel.getOwnerModel(parent).getHeaderText();
  }

  @Override
  protected boolean isResizable() {
    return true;
  }

  /**
   * Combines the height of the first size with the width of the second.
   */
  @Override
  protected Dimension computeSize(final Dimension tc, final Dimension ic) {
    return new Dimension(ic.width, tc.height);
  }
}
