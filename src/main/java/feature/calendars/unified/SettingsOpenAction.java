/*
 * Button action that opens the node named by SETTINGS_GROUP and SETTINGS_NODE in the application
 * settings tree, with the main frame as parent. When that node cannot be found, it logs a warning
 * naming it instead.
 */
package feature.calendars.unified;

import feature.configure.ConfigurationNode;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import jclient.ClientApp;

import jutils.Log;

import trader.action.ButtonAction;
import trader.common.tag.TagType;
import trader.configuration.data.AbstractConfiguration;

final class SettingsOpenAction extends ButtonAction {

    @Override
    public void actionPerformed(final ActionEvent e) {
        int[] A = CalendarState.guard();
        // The lookup uses the group's key, while the warning below prints the group's text.
        final ConfigurationNode node = AbstractConfiguration.getInstance().getSettingsTree()
            .findNode(TagType.SETTINGS_GROUP.key(), TagType.SETTINGS_NODE.text());
        if (A == null) {
            if (node != null) {
                AbstractConfiguration.getInstance().getSettingsTree()
                    .openSettings(node.getPath(), ClientApp.getMainFrame());
                // Returning here limits the warning to the not-found case.
                return;
            }
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("Can't open settings, since config node ")
            .append(TagType.SETTINGS_GROUP.text())
            .append("->")
            .append(TagType.SETTINGS_NODE.text())
            .append(" wasn't found.");
        Log.warn(sb.toString());
    }

    @Override
    public JButton createButton() {
        final JButton result = super.createButton();
        // The tooltip repeats the settings node's text.
        result.setToolTipText(TagType.SETTINGS_NODE.text());
        return result;
    }
}
