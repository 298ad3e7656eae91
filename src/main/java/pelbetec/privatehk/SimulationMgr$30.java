/*
 * Sends an order parsed from semicolon-separated input "first;second[;conid;tick;price]" for the
 * current account. With all five tokens and flags set, the instrument comes from the conid and the
 * tick and price from the input. Otherwise the selected position's instrument is used, with a tick
 * of 100 and the quote price. The result of sendOrder and the request are printed.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.StringTokenizer;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;
import jclient.Record;

import jfix.OrderFormatter;
import jfix.OrderRequest;

import jmarketrules.TickRules;

import jutils.Log;

//Send Order -- input string given by user
class SimulationMgr$30 extends PrivateHotkeyAction {
    final SimulationMgr outer;
    
    SimulationMgr$30(final SimulationMgr outer, final String s) {
        super(s);
        this.outer = outer;
    }
    
    @Override
    public void perform(final ClientApp clientApp, final Component component) {
        final String[] flags = flags();
        final int n = 100;
        try {
            final StringTokenizer stringTokenizer = new StringTokenizer(this.getInput(), ";");
            final String account = this.getClient().getAccounts().getCurrentAccount().getAccountId();
            final String firstToken = stringTokenizer.nextToken().trim();
            final String secondToken = stringTokenizer.nextToken().trim();
            Instrument2 instrument;
            double tick;
            double price;
            // The labelled block lets the flagged five-token case skip the position lookup with
            // break parse.
            parse: {
                // Without flags, parsed conid, tick and price are overwritten by the position path
                // below.
                if (stringTokenizer.hasMoreTokens()) {
                    instrument = this.getClient().getInstrumentCache().findByConid(Integer.parseInt(stringTokenizer.nextToken().trim()));
                    tick = Double.parseDouble(stringTokenizer.nextToken().trim());
                    price = Double.parseDouble(stringTokenizer.nextToken().trim());
                    if (flags != null) {
                        break parse;
                    }
                }
                // without a conid the selected position's instrument and quote are used
                final Position position = this.getClient().getTabManager().position();
                // With flags and no selected position the instrument is null. The price lookup
                // then throws, and the catch prints the message.
                if (flags != null && position == null) {
                    instrument = null;
                }
                else {
                    instrument = position.getInstrument();
                }
                tick = n;
                price = instrument.getRecord().getPrice(Record.PriceUsage.SHOW_QUOTE);
            }
            // The two leading tokens go to the request in reverse order: second token first, then
            // first token.
            final OrderRequest orderRequest = new OrderRequest(account, secondToken, firstToken, instrument, new TickRules(tick), price, OrderFormatter.DEFAULT, -1, Log.lookup(this.getClient().getAccounts().getAccountMap(), account));
            final boolean sent = this.getClient().sendOrder(orderRequest);
            this.getOutput().print("Send " + sent + " " + orderRequest);
        }
        catch (Exception e) {
            // A missing token (from nextToken), a bad number or any failure in the send prints
            // only the exception message and logs it; no order is sent.
            this.getOutput().print(e.getMessage());
            Log.error(e);
        }
    }
}
