package feature.company.fundamentals.ui;

import javax.swing.SwingUtilities;

import feature.selector.SelectorListener;
import feature.selector.ViewChangeListener;

/**
 * Lists the sections again when a feature is switched, since the sections shown depend on the
 * features that are selected.
 */
class SecurityDialogHandlerX implements ViewChangeListener {
  final FundamentalsSectionListPanel panel;

  SecurityDialogHandlerX(final FundamentalsSectionListPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onViewChanged(final SelectorListener event) {
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        panel.refreshSections();
      }
    });
  }
}
