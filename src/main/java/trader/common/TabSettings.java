package trader.common;

/**
 * The settings of the tabs of a window, kept under a scope. A window's settings know how to go
 * back to their defaults and how to apply themselves to the window.
 */
public abstract class TabSettings {

    private final Object owner;
    private final SettingScope scope;

    protected TabSettings(Object owner, SettingScope scope) {
        this.owner = owner;
        this.scope = scope;
    }

    public Object getOwner() {
        return owner;
    }

    public SettingScope getScope() {
        return scope;
    }

    /** Sets the settings back to their defaults. */
    public abstract void reset();

    /** Applies the settings to the window. */
    public abstract void apply();
}
