package feature.company.fundamentals.ui;

import javax.swing.SwingUtilities;

import feature.company.fundamentals.ActiveSections;
import feature.company.fundamentals.SectionPickerDialog;
import feature.company.fundamentals.SectionsListener;

import jutils.Log;

/**
 * Receives every section the user can choose from and opens the section picker over them, with
 * the panel's working copy as the sections that are checked.
 */
class SectionEditCallback implements SectionsListener {
  final FundamentalsSectionListPanel panel;

  SectionEditCallback(final FundamentalsSectionListPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onSections(final ActiveSections all) {
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        new SectionPickerDialog(panel, all, FundamentalsSectionListPanel.getSections(panel),
            FundamentalsSectionListPanel.isShowingAll(panel));
      }
    });
  }

  @Override
  public void onError(final String error) {
    Log.err("fundamentals sections: " + error);
  }
}
