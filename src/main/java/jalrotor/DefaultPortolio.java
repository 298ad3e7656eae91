package jalrotor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import belvalio.Settings;

import jclient.ClientApp;

import trader.common.buttons.SectionCommandButton;
import trader.configuration.ConfigListener;

/**
 * Keeps the configuration listener of each account section, by the command button of the section's
 * toolbar: the listener hears the changes of the client's configuration from register until the
 * section unregisters its command.
 */
public class DefaultPortolio {
    private static final DefaultPortolio INSTANCE = new DefaultPortolio();

    private final Map<SectionCommandButton, ConfigListener> m_listeners = new ConcurrentHashMap<SectionCommandButton, ConfigListener>();

    public static DefaultPortolio getInstance() {
        return INSTANCE;
    }

    /** Registers the listener of the command with the client's settings. */
    public void register(SectionCommandButton command, ConfigListener listener) {
        ConfigListener old = m_listeners.put(command, listener);
        Settings settings = settings();
        if (settings != null) {
            settings.removeListener(old);
            settings.addListener(listener);
        }
    }

    /** Takes the listener of the command off; a command that was never registered is passed over. */
    public void unregister(SectionCommandButton command) {
        ConfigListener listener = command != null ? m_listeners.remove(command) : null;
        Settings settings = settings();
        if (listener != null && settings != null) {
            settings.removeListener(listener);
        }
    }

    private static Settings settings() {
        ClientApp client = ClientApp.getInstance();
        return client != null ? client.getSettings() : null;
    }
}
