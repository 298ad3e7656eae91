/*
 * Reacts to a click on the dialog's help link by closing the dialog with its default choice and
 * then running the hotkey action mapped to the option's link.
 */
package feature.messages;

import java.util.EventObject;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import jutils.Log;

import twslaunch.jutils.LinkListener;

class HyperlinkHandler extends LinkListener {
    final MessageDialog owner;

    HyperlinkHandler(MessageDialog owner, String link) {
        super(link);
        this.owner = owner;
    }

    public void onLinkClicked() {
        HotkeyAction hotkeyAction = HelpLinkActions.actionFor(owner.getOption().getLink());
        try {
            // Choice is set and the dialog disposed before the action runs, so showDialog returns
            // the default (1 for StandardMessageDialog) and the dialog is gone when the action
            // starts.
            owner.setChoice(owner.getDefaultChoice());
            owner.dispose();
            hotkeyAction.takeAction(new EventObject(owner));
        } catch (HotkeyException ex) {
            Log.showError(this.owner, ex.toString());
        }
    }
}
