package feature.details;

import java.beans.PropertyChangeListener;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import veldaren.SettingsComponent;

import jutils.Log;

import trader.tab.Tabable;

/**
 * Shows detail pages in tabs: the page on show keeps its tab's title, its table scrolls to the
 * selection once shown, and the host's settings are applied after the page is laid out.
 */
public class DetailsHost {
  private static Log[] logs;

  private final JTabbedPane tabs;
  private final SettingsComponent settings;
  private final PropertyChangeListener titleListener = new TabTitleListener(this);
  private Tabable tab;
  private DetailsPage page;

  public DetailsHost(JTabbedPane tabs, SettingsComponent settings) {
    this.tabs = tabs;
    this.settings = settings;
  }

  /**
   * Shows a page in the tabs, with the tab whose page table it shows (or null): that table
   * scrolls to its selection and the settings are applied once the page is laid out; the tab
   * title follows the page's from then on.
   */
  public void show(Tabable pageTab, DetailsPage detailsPage) {
    if (page != null) {
      page.removePropertyChangeListener("title", titleListener);
    }
    tab = pageTab;
    page = detailsPage;
    if (tabs.indexOfComponent(detailsPage) < 0) {
      tabs.addTab(detailsPage.getTitle(), detailsPage);
    }
    tabs.setSelectedComponent(detailsPage);
    detailsPage.addPropertyChangeListener("title", titleListener);
    SwingUtilities.invokeLater(new ScrollTask(this));
    SwingUtilities.invokeLater(new SettingsApplier(this));
  }

  static Log[] getLogs() {
    return logs;
  }

  static Tabable getTab(DetailsHost host) {
    return host.tab;
  }

  static JTabbedPane getTabs(DetailsHost host) {
    return host.tabs;
  }

  static DetailsPage getPageOf(DetailsHost host) {
    return host.page;
  }

  static SettingsComponent getSettings(DetailsHost host) {
    return host.settings;
  }
}
