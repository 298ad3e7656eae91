package pelbetec;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;

import jclient.ApplicationMode;
import jclient.ClientApp;

import jtoolbar.NewWindowsButton;

/**
 * Hotkey action that opens the menu of the toolbar's New Window button, the menu that every new
 * window is opened from.
 */
public class ShowNewWindowsAction extends HotkeyAction {

    private static final long serialVersionUID = 1L;

    public ShowNewWindowsAction() {
        super("New_Window", (ApplicationMode) null);
    }

    /** Drops the New Window menu down under its button; nothing happens while no toolbar shows one. */
    @Override
    public void takeAction(ClientApp app, Component source) throws ActionException {
        NewWindowsButton newWindows = findNewWindowsButton();
        if (newWindows == null) {
            throw ActionException.notExecuted();
        }
        AbstractButton dropDown = newWindows.getDropDownButton();
        newWindows.getPopup().show(dropDown, 0, dropDown.getHeight());
    }

    /** The button that opens a new window, on the first New Window button shown; null for none. */
    public static AbstractButton getButton() {
        NewWindowsButton newWindows = findNewWindowsButton();
        return newWindows == null ? null : newWindows.getButton();
    }

    private static NewWindowsButton findNewWindowsButton() {
        for (Window window : Window.getWindows()) {
            if (window.isShowing()) {
                NewWindowsButton found = find(window);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static NewWindowsButton find(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof NewWindowsButton && child.isShowing()) {
                return (NewWindowsButton) child;
            }
            if (child instanceof Container) {
                NewWindowsButton found = find((Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
