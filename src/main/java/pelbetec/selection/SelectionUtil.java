package pelbetec.selection;

import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingUtilities;

import belvalio.WindowGroup;

import trader.tab.TabWindowHost;

/**
 * Where a window opened from a selection goes: the window group it joins, the frame it was
 * asked for from and the tabs it is placed among.
 */
public class SelectionUtil {

    /** No group and no frame: the window opens on its own. */
    public static final SelectionUtil DEFAULT = new SelectionUtil(null);

    /** A window in a frame of its own, outside any group. */
    public static final SelectionUtil FRAME = new SelectionUtil(WindowGroup.GROUP_NONE);

    private final WindowGroup m_group;
    private final TabWindowHost m_tabs;
    private Container m_frame;

    public SelectionUtil(WindowGroup group) {
        this(group, TabWindowHost.NONE);
    }

    public SelectionUtil(WindowGroup group, TabWindowHost tabs) {
        m_group = group;
        m_tabs = tabs;
    }

    /** The group of the component's window, with that window as frame. */
    public static SelectionUtil selectionOf(Component source) {
        SelectionUtil selection = new SelectionUtil(WindowGroup.of(source));
        selection.setFrame(source == null ? null : SwingUtilities.getWindowAncestor(source));
        return selection;
    }

    public static SelectionUtil getSelection(Component source) {
        return selectionOf(source);
    }

    public WindowGroup getGroup() {
        return m_group;
    }

    public WindowGroup getWindowGroup() {
        return m_group;
    }

    public TabWindowHost getTabs() {
        return m_tabs;
    }

    /** The host that places the window: the selection's, or the main frame's when it names none. */
    public TabWindowHost getTarget() {
        return m_tabs != null ? m_tabs : TabWindowHost.DEFAULT;
    }

    public Container getFrame() {
        return m_frame;
    }

    public void setFrame(Container frame) {
        m_frame = frame;
    }

    /** The tab host that tracks the selection's windows: its tabs' host. */
    public TabWindowHost getTracker() {
        return getTabs();
    }
}
