package trader.common.factory;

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
}
