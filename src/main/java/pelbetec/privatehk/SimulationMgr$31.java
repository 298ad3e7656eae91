/*
 * Sends an order for the current account by symbol, parsed from input "first;second;symbol;tick".
 * The symbol is upper-cased, so "a;b;xyz;0.5" yields symbol "XYZ" and tick rules built from 0.5.
 * Tokens beyond the fourth are ignored. Fewer than four tokens or a bad tick number ends in the
 * catch, which prints the message and logs it.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.StringTokenizer;

import jclient.ClientApp;

import jfix.OrderRequest;

import jmarketrules.TickRules;

import jutils.Log;

//Send Order by symbol
class SimulationMgr$31 extends PrivateHotkeyAction {
    final SimulationMgr outer;
    
    SimulationMgr$31(final SimulationMgr outer, final String s) {
        super(s);
        this.outer = outer;
    }
    
    @Override
    public void perform(final ClientApp clientApp, final Component component) {
        try {
            final StringTokenizer stringTokenizer = new StringTokenizer(this.getInput(), ";");
            final String account = this.getClient().getAccounts().getCurrentAccount().getAccountId();
            final String firstToken = stringTokenizer.nextToken().trim();
            final String secondToken = stringTokenizer.nextToken().trim();
            final String symbol = stringTokenizer.nextToken().trim().toUpperCase();
            final double tick = Double.parseDouble(stringTokenizer.nextToken().trim());
            final OrderRequest orderRequest = new OrderRequest(account, secondToken, firstToken, symbol, new TickRules(tick), -1, Log.lookup(this.getClient().getAccounts().getAccountMap(), account));
            final boolean sent = this.getClient().sendOrder(orderRequest);
            this.getOutput().print("Send " + sent + " " + orderRequest);
        }
        catch (Exception e) {
            this.getOutput().print(e.getMessage());
            Log.error(e);
        }
    }
}
