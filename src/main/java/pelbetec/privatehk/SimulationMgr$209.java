/*
 * Hotkey action that writes one simulated quote into the document of the instrument behind the
 * current tab's scanner position, then refreshes that instrument's record.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Position;
import jclient.record.FormattedDocument;

import jfix.OrderFormatter;

import scanner.ScannerPosition;

class SimulationMgr$209 extends PrivateHotkeyAction {

    SimulationMgr$209(final SimulationMgr owner, final String expr1) {
        super(expr1);
    }

    @Override
    public void execute(final ClientApp client, final Component invoker) {
        final String[] guard = guardTokens();
        final Position position = client.getTabManager().position();
        // With guard tokens, a position that is not a ScannerPosition ends the action before the
        // cast below.
        if (guard != null && !(position instanceof ScannerPosition)) {
            return;
        }
        final ScannerPosition item = (ScannerPosition) position;
        final FormattedDocument document = item.getInstrument().getRecord().getDocument();
        // A buy-side position with guard tokens gets a bid of 99.0 for 5; null tokens or any other
        // side get an ask of 101.0 for 1.
        if (guard == null || !OrderFormatter.isBuy(item.getSide())) {
            document.setAsk(101.0d, 1, "B");
        } else {
            document.setBid(99.0d, 5, "B");
        }
        item.getInstrument().getRecord().refresh();
    }
}
