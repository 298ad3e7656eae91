package pelbetec.selection;

import java.awt.Component;

import javax.swing.SwingUtilities;

import belvalio.WindowGroup;

import trader.tab.TabWindowHost;

/**
 * What a hotkey action knows of where it was invoked: the window group and the window (its key)
 * of the invoking component, the subgroup when one was asked for, and the tab host that new
 * windows attach to.
 */
public class SelectionInfo extends SelectionUtil {

    private final Object m_key;
    private final Object m_subgroup;

    public SelectionInfo(WindowGroup group, Object key, TabWindowHost host) {
        this(group, key, null, host);
    }

    public SelectionInfo(WindowGroup group, Object key, Object subgroup, TabWindowHost host) {
        super(group, host);
        m_key = key;
        m_subgroup = subgroup;
    }

    /**
     * The key of a source: the window of a component, or the source itself when it is no
     * component or not in a window.
     */
    public static Object keyOf(Object source) {
        if (source instanceof Component) {
            Component window = SwingUtilities.getWindowAncestor((Component) source);
            if (window != null) {
                return window;
            }
        }
        return source;
    }

    /** The window (or other source) the action was invoked in. */
    public Object getSource() {
        return m_key;
    }

    public Object getSubgroup() {
        return m_subgroup;
    }

    /** A window joined to a linked group follows the contract of that group. */
    public boolean isGrouped() {
        return getWindowGroup() != null && getWindowGroup().isLinked();
    }
}
