/*
 * Toolbar action that scrolls the settings panel to one settings section. On activation it
 * resolves the section and key to a component name, resolves that name against the main window,
 * and finds the enclosing SettingsSection. If that section sits in a SettingsPanel with a scroll
 * pane, it converts the section's bounds into the scrolled view's coordinates and queues a
 * ScrollToComponentTask through Log.runLater. When any step yields null, a warning naming the
 * config node is logged instead. The one exception is debug mode with a non-null component name,
 * which returns silently.
 */
package feature.font;

import feature.configure.SettingsSection;
import feature.configure.SettingsPanel;
import feature.configure.ConfigurationRegistry;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jutils.Log;

import trader.action.TraderAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

public class OpenSettingAction extends TraderAction {
  private final String section;
  private final String key;
  /**
   * Used only to build the warning text when the section can't be reached.
   */
  private final String configNode;

  private static ConfigurationRegistry getSettings() {
    return ClientApp.getInstance().getSymbolRegistry();
  }

  public OpenSettingAction(String section, String key, String configNode) {
    super(TagType.OPEN_SETTING.text());
    this.section = section;
    this.key = key;
    this.configNode = configNode;
  }

  @Override
  public JButton createButton() {
    JButton button = super.createButton();
    // The tooltip comes from the settings node tag rather than from the action's own label.
    button.setToolTipText(TagType.SETTINGS_NODE.text());
    return button;
  }

  @Override
  public void actionPerformed(ActionEvent e) {

    // The debug flag is read once, at the start of each action.
    final boolean debug = FontType.isDebug();
    // Two lookups: section and key give a component name, which is then resolved against the app's
    // default context before a SettingsSection is searched for.
    String componentName = getSettings().lookup(section, key);
    boolean debugging = debug;
    if (componentName != null) {
      Component c =
          ComponentFactory.findComponent(
              getSettings().lookup(componentName, ClientApp.getMainWindow()),
              SettingsSection.class);
      if (c != null) {
        SettingsPanel settings = ((SettingsPanel) SwingUtilities.getAncestorOfClass(SettingsPanel.class, c));
        if (settings != null) {
          JScrollPane scrollPane = settings.getScrollPane();
          if (scrollPane != null) {
            // Bounds are relative to the section's parent, so they are converted from the parent's
            // space into the space of the viewport's view component. The rectangle handed to the
            // task then matches the coordinates of the scrolled content.
            Container parent = c.getParent();
            Rectangle viewRect =
                SwingUtilities.convertRectangle(
                    parent, c.getBounds(), scrollPane.getViewport().getView());
            // Scrolling is deferred through Log.runLater rather than done here, and the return
            // skips the warning.
            Log.runLater(new ScrollToComponentTask(this, scrollPane, viewRect));
            return;
          }
        }
      }
      // Only debug mode returns early here when the component wasn't reached; otherwise the
      // warning below is logged.
      if (debugging) {
        return;
      }
    }

    // Reached when the section and key give no component name, or when the lookup chain fails
    // outside debug mode.
    Log.warn(
        "Can't open settings, since config node "
            + configNode + "->" + TagType.SETTINGS_NODE.text() + " wasn't found.");
  }
}
