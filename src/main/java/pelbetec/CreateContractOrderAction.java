package pelbetec;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that opens an order for the selected contract once the contract has a price:
 * at once when its quote is there, else when the requested price arrives.
 */
public class CreateContractOrderAction extends CreateOrderAction {

    private static final long serialVersionUID = 1L;

    public CreateContractOrderAction() {
        super("Create_Contract_Order");
    }

    @Override
    public void takeAction(ClientApp app, Component source) throws ActionException {
        SelectionItem item = getFirstSelection(source);
        if (item == null || !item.hasContract()) {
            throw ActionException.notExecuted();
        }
        new ContractPriceWatcher(this, source, null).onContract(item.getInstrument());
    }

    /** True when the contract's quote has a price to build the order with. */
    static boolean isPriceReady(CreateContractOrderAction action, Instrument2 contract) {
        return contract.quote().isLoaded();
    }

    /** Hands the order for the contract to the window the action was invoked in. */
    static void createOrder(CreateContractOrderAction action, Instrument2 contract, Component component) {
        HotkeyHandler handler = getHotkeyHandler2(component);
        if (handler != null) {
            handler.handle(action.createOrder(contract));
        }
    }
}
