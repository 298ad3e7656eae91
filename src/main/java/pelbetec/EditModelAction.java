package pelbetec;

import feature.selector.FeatureFlags;

import jclient.ClientApp;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;

/**
 * Opens the editor of the account model, for users who have the account model feature.
 */
public final class EditModelAction {

    private static final TagDescription TAG = new Tag("Edit_Model");

    /** The menu item that opens the editor. */
    public static final HotkeyItem HOTKEY = new HotkeyItem(TAG, OpenAction::new);

    private EditModelAction() {
    }

    /**
     * @return true when the user has the account model feature
     */
    public static boolean isAvailable() {
        return ClientApp.getInstance().getPermissions().isAllowed(FeatureFlags.ACCOUNT_MODEL);
    }

    /** Opens the editor's page. */
    static final class OpenAction extends OpenPageAction {

        private static final long serialVersionUID = 1L;

        OpenAction() {
            super(TAG, "EditModel");
        }
    }
}
