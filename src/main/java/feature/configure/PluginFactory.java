package feature.configure;

import feature.configure.panels.generic.ConfigPanel;

/**
 * Keeps the settings pages shown in the editor in step with values changed elsewhere.
 */
public class PluginFactory {

    private final ConfigEditor editor;

    public PluginFactory(ConfigEditor editor) {
        this.editor = editor;
    }

    /** Reloads the values of the node's page when the editor shows it now. */
    public void refresh(ConfigurationNode node) {
        ConfigPanel open = editor.currentPanel();
        if (open != null && node != null && open == node.getPanel()) {
            open.onActivated(false);
        }
    }
}
