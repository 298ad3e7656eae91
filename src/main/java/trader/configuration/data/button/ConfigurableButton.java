package trader.configuration.data.button;

import pelbetec.HotkeyAction;

/**
 * A button the user can add to a window's button bar: how it looks and the action it runs.
 */
public class ConfigurableButton {

    private final ConfigurablePresentation m_config;
    private final HotkeyAction m_action;

    public ConfigurableButton(ConfigurablePresentation config, HotkeyAction action) {
        m_config = config;
        m_action = action;
    }

    public ConfigurablePresentation getConfig() {
        return m_config;
    }

    public HotkeyAction getAction() {
        return m_action;
    }
}
