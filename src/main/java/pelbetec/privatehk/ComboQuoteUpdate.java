/*
 * Applies a quote typed as 'id,bid size,bid price,ask price,ask size' to a contract from the
 * client's contract cache. It looks the contract up by numeric id, stamps the quote with the
 * current time in whole seconds, sets each value that parses, and publishes the quote.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.List;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.LastTimestamp;
import jclient.record.QuoteTimestamp;

import jutils.Log;

/**
 * Update the quote of a contract from 'Contract id,Bid Size,Bid Price,Ask Price,Ask Size' entered by the user.
 */
class ComboQuoteUpdate extends PrivateHotkeyAction {
	
	final SimulationMgr m_rdr;
	ComboQuoteUpdate(SimulationMgr r,String name) {
		super(name);
		m_rdr = r;
	}

	@Override
	public void perform(ClientApp app, Component comp) {
		{
			String fxPrmts = promptInput();
			try {
				if (Log.isEmpty(fxPrmts)) {
					feedback().showMessage("Please enter 'Contract id,Bid Size,Bid Price,Ask Price,Ask Size'");
					return;
				}
				// Fields after the fifth are ignored.
				List<String> prmt = Log.splitToList(fxPrmts, ",");
				if (prmt.size()<5) {
					feedback().showMessage("Please enter 'Contract id,Bid Size,Bid Price,Ask Price,Ask Size'");
					return;
				}

				String id = prmt.get(0);
				String bSiz = prmt.get(1);
				String bPr = prmt.get(2);
				String ask = prmt.get(3);
				String aSiz = prmt.get(4);
				// A non-numeric id throws here and is only logged by the outer catch, with no
				// message to the user.
				int cid = Integer.parseInt(id);
				Instrument2 ec = ClientApp.current().getContractCache().get(cid);
				// An unknown or invalid contract is skipped silently.
				if (!Instrument2.isInvalid(ec)) {
					OptionQuote oq = ec.quote();
					// Milliseconds are cut to whole seconds, so 12,345 ms becomes 12.
					oq.setTimestamp(new QuoteTimestamp(System.currentTimeMillis()/1000, 0, LastTimestamp.Source.EC_RECIPIENT));
					// Each value is parsed on its own, so a bad field keeps its old value while
					// the others still apply: for "5,2,x,1.5,3" the bid price stays unchanged and
					// the ask price and both sizes are set.
					try {oq.setBidPrice(Double.parseDouble(bPr));} catch (Exception ex) {}
					try {oq.setAskPrice(Double.parseDouble(ask));} catch (Exception ex) {}
					try {oq.setBidSize(Integer.parseInt(bSiz));} catch (Exception ex) {}
					try {oq.setAskSize(Integer.parseInt(aSiz));} catch (Exception ex) {}
					oq.publish();
				}
				
			} catch (Exception ex) {
				Log.logException(ex);
			}
		}
	}
}
