package feature.optionseries.trader;

import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.LayoutFocusTraversalPolicy;

import twslaunch.trader.common.AccountSearchListener;
import twslaunch.trader.common.traverse.Traversable;
import twslaunch.trader.common.traverse.TraverseMode;
import twslaunch.trader.common.traverse.WindowTraverseSource;

import trader.option.OptionContext;
import trader.option.OptionModel;
import trader.option.data.ChainSettings;

/**
 * The trading side of an option series panel: the chain model its table shows, the settings of
 * that table, the series it subscribed, and the keyboard bindings of its parts.
 */
public abstract class OptionTrader implements OptionContext, Traversable {
    private final OptionModel model = new OptionModel();
    private final ChainSettings tableContext = new ChainSettings();
    private final Map<String, Boolean> subscriptions = new LinkedHashMap<String, Boolean>();
    private final Map<String, WindowTraverseSource> keys = new LinkedHashMap<String, WindowTraverseSource>();

    public OptionModel getModel() {
        return model;
    }

    public ChainSettings getTableContext() {
        return tableContext;
    }

    /** Subscribes the series; streaming false asks for a snapshot only. */
    public void subscribe(String seriesKey, boolean streaming) {
        if (seriesKey != null) {
            subscriptions.put(seriesKey, streaming);
        }
    }

    public boolean isSubscribed(String seriesKey) {
        return subscriptions.containsKey(seriesKey);
    }

    /** Whether the series streams; false for a snapshot or a series not subscribed. */
    public boolean isStreaming(String seriesKey) {
        return Boolean.TRUE.equals(subscriptions.get(seriesKey));
    }

    /**
     * Lets the keyboard move through the container in layout order (TraverseMode.DEFAULT); the
     * binding's destroy restores the container's own traversal.
     */
    public AccountSearchListener bind(final Container container, TraverseMode mode) {
        if (mode != TraverseMode.DEFAULT) {
            return AccountSearchListener.NONE;
        }
        final boolean wasRoot = container.isFocusCycleRoot();
        container.setFocusCycleRoot(true);
        final FocusTraversalPolicy oldPolicy =
                container.isFocusTraversalPolicySet() ? container.getFocusTraversalPolicy() : null;
        container.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy());
        return new AccountSearchListener() {
            @Override
            public void destroy() {
                container.setFocusTraversalPolicy(oldPolicy);
                container.setFocusCycleRoot(wasRoot);
            }
        };
    }

    /** The traverse source bound to the key, made on first use. */
    public WindowTraverseSource bindKey(String key) {
        WindowTraverseSource source = keys.get(key);
        if (source == null) {
            source = new WindowTraverseSource(this);
            keys.put(key, source);
        }
        return source;
    }

    /** Whether the panel is painted in the look and feel's colors rather than a styled scheme. */
    public abstract boolean usesDefaultColors();

    /** Drops the subscriptions and key bindings. */
    public void release() {
        subscriptions.clear();
        keys.clear();
    }
}
