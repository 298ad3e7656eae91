/*
 * Menu action that opens one configuration entry from the window where the click happened. When
 * flagA is nonzero, a feature entry whose feature is off has that feature enabled first, and the
 * configuration opens 300 ms later through DelayedOpen. Otherwise it opens at once.
 * openConfiguration works in this order: it resolves the owning window, finds the dialog wrapper
 * of that window in ConfigurationRegistry, and restores docked windows. It then registers or shows
 * the entry by key, may select a named sub-panel, and finally hides any window registered under
 * the entry's path.
 */
package feature.configure;

import feature.selector.FeatureKey;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

import jclient.Dockable;

import jutils.Log;

import feature.configure.panels.custom.monitored_panels.MonitoredPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.search.recorder.ComponentLocator;
import veldaren.sidecar.SideCarWindow;
import twslaunch.jutils.thread.ActivityTimer;
import trader.action.BaseAction;

class ConfigurationAction extends BaseAction {
    private final ConfigMenuEntry entry;
    private final boolean closeOnSelect;
    private final String panelName;
    final ConfigurationRegistry owner;

    public ConfigurationAction(ConfigurationRegistry owner, ConfigMenuEntry entry, boolean closeOnSelect, String panelName) {
        this.owner = owner;
        // "Name" is the Swing Action.NAME key, so menus show the short name of the entry.
        this.putValue("Name", entry.getShortName());
        this.entry = entry;
        this.closeOnSelect = closeOnSelect;
        this.panelName = panelName;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        int s = ConfigurationRegistry.flagA();
        if (s != 0) {
            if (this.entry instanceof FeatureConfigEntry) {
                FeatureKey featureKey = ((FeatureConfigEntry) this.entry).getFeatureKey();
                boolean alreadyOpen = ConfigurationRegistry.app().features().isEnabled(featureKey);
                if (alreadyOpen) {
                    this.openConfiguration(event);
                } else {
                    // the feature is opened first, the configuration follows after a short delay
                    ConfigurationRegistry.app().features().setEnabled(featureKey, true);
                    // DelayedOpen keeps the original event, so the window is later found from the
                    // same source component through the static forwarder at the end.
                    ActivityTimer.schedule(300, new DelayedOpen(this, event));
                }
                return;
            }
        }
        this.openConfiguration(event);
    }

    private void openConfiguration(ActionEvent event) {
        Window window = ComponentLocator.getWindow((Component) event.getSource());
        int s = ConfigurationRegistry.flagA();
        boolean matches = window instanceof Dockable;
        if (s != 0) {
            if (matches) {
                ((Dockable) window).prepare();
            }
            // A side-car window is swapped for its owner, so the wrapper lookup and later steps
            // use the main window it belongs to.
            matches = window instanceof SideCarWindow;
        }
        if (matches) {
            window = ((SideCarWindow) window).getOwner();
        }
        JDialog wrapper;
        // Dialogs and other windows use separate wrapper lookups in the registry.
        if (window instanceof JDialog) {
            wrapper = this.owner.wrapperOf((JDialog) window);
        } else {
            wrapper = this.owner.wrapperOfWindow(window);
        }

        boolean shouldRestore = this.closeOnSelect;
        // With closeOnSelect, a hidden wrapper hides the editor. The restore decision is then
        // reset to whether the window is Dockable.
        if (s != 0) {
            if (shouldRestore) {
                shouldRestore = wrapper.isVisible();
                if (!shouldRestore) {
                    this.owner.getEditor().hide();
                }
            }
            shouldRestore = window instanceof Dockable;
        }

        if (shouldRestore) {
            ((Dockable) window).restore();
        }

        String name = entry.getKey();
        if (s != 0) {
            if (name != null) {
                // A frame is registered under the entry key. Any other window is shown as a
                // JDialog with ConfigurationCommand.NONE.
                if (window instanceof JFrame) {
                    ConfigurationRegistry.app().configWindows().register(entry.getKey(), window);
                } else {
                    ConfigurationRegistry.app().configWindows().show(entry.getKey(), (JDialog) window, ConfigurationCommand.NONE);
                }

                // A sub-panel is selected only when a panel name was given and the current panel
                // of the editor is a MonitoredPanel.
                if (!Log.isEmpty(panelName)) {
                    ConfigPanel panel = this.owner.getEditor().currentPanel();
                    if (panel instanceof MonitoredPanel) {
                        ((MonitoredPanel) panel).selectPanel(this.panelName);
                    }
                }
            }
            // From here on, the entry's path replaces its key, and a non-null path hides the
            // window registered under that path.
            name = entry.getPath();
        }
        if (name != null) {
            ConfigurationRegistry.app().configWindows().hide(entry.getPath());
        }
    }

    static void openConfiguration(ConfigurationAction action, ActionEvent event) {
        action.openConfiguration(event);
    }
}
