/*
 * Hotkey action that submits the action's argument through a PortfolioBatch built from the
 * session's user and account names. A BatchResultHandler holding the batch and the argument
 * receives the result.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.Log;

import portfolio.model.PortfolioBatch;

class PortfolioAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    PortfolioAction(SimulationMgr simulationMgr, String s) {
        super(s);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp clientApp, Component component) {
        String[] keys = PrivateHotkeyAction.getKeys();
        String argument = getArgument();
        if (keys != null) {
            // With keys present an empty argument aborts silently; without keys the argument is
            // submitted as it is, even if empty.
            if (!Log.isNotEmpty(argument)) {
                return;
            }
            argument = getArgument();
        }
        String userName = getClient().getSession().getUserName();
        String accountName = getClient().getSession().getAccountName();
        PortfolioBatch batch = new PortfolioBatch(userName, accountName);
        batch.submit(argument, new BatchResultHandler(this, batch, argument));
    }
}
