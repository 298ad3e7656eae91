package feature.details;

import java.awt.Component;
import java.beans.PropertyChangeListener;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import veldaren.SettingsComponent;
import veldaren.wintab.Wintab;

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
  private Wintab page;

  public DetailsHost(JTabbedPane tabs, SettingsComponent settings) {
    this.tabs = tabs;
    this.settings = settings;
  }

  /**
   * Shows a page in the tabs: the tab's page table scrolls to its selection and the settings are
   * applied once the page is laid out; the tab title follows the page's from then on.
   */
  public void show(Tabable pageTab, Wintab wintab) {
    if (page != null) {
      ((Component) page).removePropertyChangeListener(titleListener);
    }
    tab = pageTab;
    page = wintab;
    Component component = (Component) wintab;
    if (tabs.indexOfComponent(component) < 0) {
      tabs.addTab(wintab.getTitle(), component);
    }
    tabs.setSelectedComponent(component);
    component.addPropertyChangeListener(titleListener);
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

  static Wintab getPageOf(DetailsHost host) {
    return host.page;
  }

  static SettingsComponent getSettings(DetailsHost host) {
    return host.settings;
  }
}
