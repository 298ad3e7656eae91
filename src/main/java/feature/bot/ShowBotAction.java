package feature.bot;

import jclient.ClientApp;

import pelbetec.HotkeyItem;
import pelbetec.OpenPageAction;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;

/**
 * The trading assistant (the bot's view): it answers through the logged-on session, so the menus
 * offer it only while that session is active, and opens it as its page.
 */
public final class ShowBotAction {

    private static final TagDescription TAG = new Tag("Trading_Assistant");

    /** The menu item that opens the assistant. */
    public static final HotkeyItem HOTKEY = new HotkeyItem(TAG, OpenAction::new);

    private ShowBotAction() {
    }

    /**
     * @return true while the user's session is active
     */
    public static boolean isAvailable() {
        return ClientApp.getInstance().getSessionService().isActive();
    }

    /** Opens the assistant's page. */
    static final class OpenAction extends OpenPageAction {

        private static final long serialVersionUID = 1L;

        OpenAction() {
            super(TAG, "Bot");
        }
    }
}
