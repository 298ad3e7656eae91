package feature.configure;

import feature.configure.panels.generic.ConfigPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jclient.ClientApp;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * Opens a configuration node for editing: shows the node's page in the editor dialog, loads its
 * values, and writes them back when the user presses OK. A value the page rejects keeps the
 * dialog open and tells the user why.
 */
public class ConfigEditor {

    private JDialog dialog;
    private ConfigurationNode current;

    /**
     * Shows the page of the node; a page already open is replaced without applying its values.
     */
    public void open(ConfigurationNode node) {
        ConfigPanel panel = node == null ? null : node.getPanel();
        if (panel == null) {
            Log.warn("No configuration page for " + (node == null ? null : node.getPath()));
            return;
        }
        if (dialog == null) {
            dialog = new JDialog(ClientApp.getMainFrame(), false);
            dialog.getContentPane().setLayout(new BorderLayout());
        }
        current = node;
        panel.setConfig(node);
        panel.onActivated(true);
        dialog.getContentPane().removeAll();
        dialog.getContentPane().add(panel, BorderLayout.CENTER);
        dialog.getContentPane().add(createButtons(), BorderLayout.SOUTH);
        dialog.setTitle(node.getTitle());
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
    }

    /** The page of the node open now; null when none is open. */
    public ConfigPanel currentPanel() {
        ConfigurationNode node = current;
        return node == null ? null : node.getPanel();
    }

    /** Closes the dialog without applying the page. */
    public void hide() {
        if (dialog != null) {
            dialog.setVisible(false);
        }
        current = null;
    }

    private JPanel createButtons() {
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton(TagType.OK.getText());
        ok.addActionListener(e -> apply());
        JButton cancel = new JButton(TagType.CANCEL.getText());
        cancel.addActionListener(e -> hide());
        buttons.add(ok);
        buttons.add(cancel);
        return buttons;
    }

    private void apply() {
        try {
            current.getPanel().applyValue(true);
            hide();
        } catch (ConfigException ex) {
            Log.showError(dialog, ex.getMessage());
        }
    }
}
