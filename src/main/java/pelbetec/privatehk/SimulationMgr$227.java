/*
 * Requests basic fundamentals for the instrument on the current page, passing its contract
 * validator to the fundamentals fetcher with a BasicFundamentalsHandler built on this action.
 */
package pelbetec.privatehk;

import java.awt.Component;

import feature.company.fundamentals.types.FundamentalsType;
import jclient.ClientApp;
import jclient.Instrument2;

class SimulationMgr$227 extends PrivateHotkeyAction {
    final SimulationMgr this$0;
    
    SimulationMgr$227(SimulationMgr this$0, String name) {
        super(name);
        this.this$0 = this$0;
    }
    
    @Override
    public void perform(ClientApp app, Component parent) {
        final Instrument2 instrument = app.getPageManager().getCurrentInstrument();
        // perform returns right after calling fetch; nothing here waits for or reads a result.
        this.getApp().getFundamentalsFetcher().fetch(instrument.getContractValidator(), FundamentalsType.BASIC, new BasicFundamentalsHandler(this));
    }
}
