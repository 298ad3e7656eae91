package feature.configure;

import java.awt.Window;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JDialog;

import jclient.ClientApp;

/**
 * The windows that configuration pages were opened from, by the key of the page.
 */
public class ConfigWindows {
    private final Map<String, Window> windows = new ConcurrentHashMap<String, Window>();

    public void register(String key, Window window) {
        windows.put(key, window);
    }

    /** Registers the dialog under the key and opens the key's page over it. */
    public void show(String key, JDialog owner, ConfigurationCommand command) {
        register(key, owner);
        ConfigurationRegistry registry = ClientApp.getInstance().getConfigurations();
        registry.openConfiguration(registry.find(key), owner, true, command, null);
    }

    /** Forgets the window of the key, and closes the configuration dialog when it shows that page. */
    public void hide(String key) {
        windows.remove(key);
        ConfigurationRegistry registry = ClientApp.getInstance().getConfigurations();
        ConfigurationNode node = registry.find(key);
        ConfigurationPanel panel = registry.getEditor().getPanel();
        if (node != null && panel != null && panel.getSelectedNode() == node) {
            registry.getEditor().hide();
        }
    }
}
