package feature.company.fundamentals.ui;

import javax.swing.SwingUtilities;

import feature.company.fundamentals.ActiveSections;
import feature.company.fundamentals.SectionsListener;

import jutils.Log;

/**
 * Replaces the panel's working copy of the sections with the sections the config has loaded or
 * changed, on the event thread.
 */
class SectionsConfigListener implements SectionsListener {
  final FundamentalsSectionListPanel panel;

  SectionsConfigListener(final FundamentalsSectionListPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onSections(final ActiveSections sections) {
    final ActiveSections copy = (ActiveSections) sections.clone();
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        panel.refreshActiveSections(copy);
      }
    });
  }

  @Override
  public void onError(final String error) {
    Log.err("fundamentals sections: " + error);
  }
}
