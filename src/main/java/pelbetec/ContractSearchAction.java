package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.selection.ComponentSelection;

/**
 * Hotkey action that opens the contract search popup under the row selected in the table it is
 * invoked in.
 */
public class ContractSearchAction extends HotkeyAction {

    private static final long serialVersionUID = 1L;

    public ContractSearchAction() {
        super("Contract_Search", (ApplicationMode) null);
    }

    @Override
    public void takeAction(ClientApp app, Component source) throws ActionException {
        dispatch(source, new SelectionPopupHandler(this, new ComponentSelection(source), app));
    }
}
