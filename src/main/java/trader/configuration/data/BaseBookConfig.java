package trader.configuration.data;

import pelbetec.HotkeyMgr;

/**
 * The configuration of a book window: its column layout and its hotkeys, under the kind of book
 * it configures.
 */
public abstract class BaseBookConfig extends TraderConfig {

    protected BaseBookConfig(ConfigType type) {
        super(type);
    }

    /** A book window has hotkeys of its own, under the kind of book. */
    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return new HotkeyMgr(getConfigName());
    }
}
