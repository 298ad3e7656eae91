package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

/**
 * Hotkey action that opens a cross ticket for the rows selected in the window it is invoked in.
 */
public class CreateCrossTicketAction extends HotkeyAction {

    private static final long serialVersionUID = 1L;

    public CreateCrossTicketAction() {
        super("Create_Cross_Ticket", ApplicationMode.TRADING);
    }

    @Override
    public void takeAction(ClientApp app, Component source) throws ActionException {
        dispatch(source, new CrossTicketHotkeyHandler(this));
    }
}
