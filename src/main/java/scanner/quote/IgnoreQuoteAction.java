package scanner.quote;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.ActionException;
import pelbetec.HotkeyAction;

/**
 * Hotkey action that takes the quotes of the selected orders out of the scanner they show in.
 */
public class IgnoreQuoteAction extends HotkeyAction {

    private static final long serialVersionUID = 1L;

    public IgnoreQuoteAction() {
        super("Ignore_Quote", ApplicationMode.TRADING);
    }

    @Override
    public void takeAction(ClientApp app, Component source) throws ActionException {
        dispatch(source, new IgnoreQuoteHandler(this, source));
    }
}
