package trader.common;

/**
 * Performs the actions of a panel, each with the argument it needs.
 */
public interface ActionHandler<T> {

    void actionPerformed(UICommon.Actions action, T argument);
}
