/*
 * Sets a PortfolioCashPosition's quantity to 1.0 and passes it to PortfolioType.IB.update,
 * choosing the position from the currency code given as the argument.
 */
package pelbetec.privatehk;

import jalrotor.PortfolioCashPosition;
import jalrotor.PortfolioType;

import java.awt.Component;

import jclient.ClientApp;

import jutils.Log;

class SimulationMgr$191 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        String[] params = PrivateHotkeyAction.getParams();
        String currISOCode = getArgument();

        Object value = currISOCode;
        // With params an empty argument prints a message and stops. Otherwise the position comes
        // from the IB currency position map by that code.
        if (params != null) {
            if (!Log.isNotEmpty(currISOCode)) {
                console().print("No currency given");
                return;
            }
            value = PortfolioType.IB.currencyPositionMap().get(currISOCode);
        }

        PortfolioCashPosition position = (PortfolioCashPosition) value;
        // For a code not in the map, a new position for that currency is created so that the
        // update still runs.
        if (params != null && position == null) {
            position = new PortfolioCashPosition();
            position.setCurrency(currISOCode);
        }

        position.setQuantity(1.0D);

        PortfolioType.IB.update(position);
        // Without params the message prints after the update has been sent.
        if (params == null) {
            console().print("No currency given");
        }
    }

    SimulationMgr$191(SimulationMgr owner, String name) {
        super(name);
    }
}
