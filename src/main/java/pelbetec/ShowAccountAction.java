package pelbetec;

import trader.common.tag.TagDescription;

/**
 * Hotkey action that opens the account window.
 */
public class ShowAccountAction extends OpenPageAction {

    private static final long serialVersionUID = 1L;

    public ShowAccountAction() {
        super(new TagDescription("Show_Account_Information"), "Account");
    }
}
