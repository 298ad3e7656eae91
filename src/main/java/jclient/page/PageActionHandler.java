package jclient.page;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

import jclient.ActionContext;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionInfo;

/**
 * Handles the actions of the page that has the focus: menus, refresh, close, cancel, hotkeys.
 */
public interface PageActionHandler {

    /** Closes the page. */
    void close();

    /** Refreshes the page. */
    void refresh();

    /** Refreshes every page. */
    void refreshAll();

    /**
     * Opens the page's primary menu.
     *
     * @param evt the event that asked for it
     */
    void primaryMenu(ActionEvent evt);

    /**
     * Opens the page's secondary menu.
     *
     * @param evt the event that asked for it
     */
    void secondaryMenu(ActionEvent evt);

    /**
     * Opens the page's tertiary menu.
     *
     * @param evt the event that asked for it
     */
    void tertiaryMenu(ActionEvent evt);

    /**
     * Runs a hotkey action that came from no hotkey and no selection source.
     *
     * @param action the hotkey action
     * @param source the event source
     * @param evt the event
     */
    void handle(HotkeyAction action, Object source, ActionEvent evt);

    /**
     * Loads a selection into the page.
     *
     * @param selection the selection to load
     * @param first first load flag
     * @param second second load flag
     * @param third third load flag
     * @param context the event and cancel tag
     */
    void loadPage(Object selection, boolean first, boolean second, boolean third, ActionContext context);

    /**
     * Cancels orders of the page.
     *
     * @param first first cancel flag
     * @param second second cancel flag
     * @param context the event and cancel tag
     */
    void cancel(boolean first, boolean second, ActionContext context);

    /**
     * Binds a key stroke to the selection.
     *
     * @param keyStroke the key stroke
     * @param info the selection
     */
    void bind(KeyStroke keyStroke, SelectionInfo info);
}
