package feature.company.fundamentals.ui;

import feature.company.fundamentals.ActiveSection;
import feature.company.fundamentals.SectionChangeListener;

/**
 * Shows the section list again when one of its sections has changed.
 */
class SectionSelectionListener implements SectionChangeListener {
  final FundamentalsSectionListPanel panel;

  SectionSelectionListener(final FundamentalsSectionListPanel panel) {
    this.panel = panel;
  }

  @Override
  public void sectionChanged(final ActiveSection section) {
    panel.refreshSections();
  }
}
