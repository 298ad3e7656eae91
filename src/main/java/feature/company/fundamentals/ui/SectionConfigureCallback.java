package feature.company.fundamentals.ui;

import feature.company.fundamentals.ActiveSection;
import feature.company.fundamentals.SectionConfigurator;

/**
 * Shows the section list again once a section has been configured.
 */
class SectionConfigureCallback implements SectionConfigurator.Listener {
  final FundamentalsSectionListPanel panel;

  SectionConfigureCallback(final FundamentalsSectionListPanel panel) {
    this.panel = panel;
  }

  @Override
  public void sectionConfigured(final ActiveSection section) {
    panel.refreshSections();
  }
}
