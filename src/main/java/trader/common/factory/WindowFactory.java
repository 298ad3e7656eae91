package trader.common.factory;

import jclient.ClientApp;

import trader.common.FactoryOptions;

/**
 * Makes the windows of one kind. Its type numbers the windows; its type name is the name under
 * which the desktop keeps their settings, by default the name of the factory's class.
 */
public abstract class WindowFactory {

    private final FactoryOptions options;
    private WindowKind type;

    protected WindowFactory(FactoryOptions options) {
        this.options = options;
    }

    protected WindowFactory() {
        this(new FactoryOptions(Integer.MAX_VALUE));
    }

    public FactoryOptions getOptions() {
        return options;
    }

    public String getTypeName() {
        return getClass().getSimpleName();
    }

    public synchronized WindowKind getType() {
        if (type == null) {
            type = new WindowKind(getTypeName());
        }
        return type;
    }

    /** The kind of the factory's windows, which numbers their status slots. */
    public WindowKind getStatusSupport() {
        return getType();
    }

    /** The application whose windows the factory makes. */
    public ClientApp getContext() {
        return ClientApp.getInstance();
    }

    /** The name under which the factory is known. */
    public abstract String getName();

    /**
     * Told when the state of one of the factory's windows changes.
     *
     * @param state the window state
     * @param on whether the window entered the state
     */
    public abstract void onStateChanged(int state, boolean on);
}
