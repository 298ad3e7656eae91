package feature.rss.details;

import java.awt.Component;

import javax.swing.SwingUtilities;

import feature.group.GroupWindow;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import trader.action.HotkeyMenuAction;

/**
 * Turns the window the action comes from to its next page.
 */
public class NextPageAction extends HotkeyAction {

    public NextPageAction() {
        super("Next_Page", ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void takeAction(ClientApp app, Component source) {
        GroupWindow window = source instanceof GroupWindow ? (GroupWindow) source
                : (GroupWindow) SwingUtilities.getAncestorOfClass(GroupWindow.class, source);
        if (window != null) {
            window.goNext(false);
        }
    }

    /** The button and menu item of the action, run through the hotkey manager. */
    public static HotkeyMenuAction create(HotkeyMgr mgr) {
        return new HotkeyMenuAction(mgr, new NextPageAction());
    }
}
