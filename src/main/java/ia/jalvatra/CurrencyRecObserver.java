/*
 * Turns each currency pair price into a rate for the pair's non-base currency and posts it as a
 * RateUpdate task on the owner's executor. Invalid prices, a missing base currency and pairs that
 * don't include the base currency are dropped.
 */
package ia.jalvatra;

import com.ib.jolt.ref.interest.Currency;

import jclient.BaseRecord;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Record;
import jclient.record.RecordObserver;

import jutils.Log;

/**
 * Converts currency pair prices into rates against the price manager's currency
 */
class CurrencyRecObserver extends RecordObserver {

	final CurrencyPriceMgr owner;
	
	CurrencyRecObserver( CurrencyPriceMgr cp) {
		owner = cp;
	}
	
	
	@Override
	public void onRecordPrice( BaseRecord rec) {
		final OptionQuote q = (OptionQuote) rec;
		Instrument2 u = q.instrument();
		final double currencyPrice = q.price( Record.PriceUsage.SHOW_AS_IS);

		if ( !Log.isValid( currencyPrice)) {
			return;
		}
		
		Currency cur = CurrencyPriceMgr.baseCurrency( owner);
		if ( cur == null) {
			return;
		}
		
		// For example, with base USD, a pair whose currency is USD and whose symbol is EUR uses
		// the price as the EUR rate. A pair whose symbol is USD and whose currency is JPY, priced
		// 150, gives a JPY rate of 1/150.
		final boolean tocd = cur.toString().equals( u.currency());
		double rt;
		final Currency forc; 
		if ( tocd || cur.toString().equals( u.symbol())) {
			if ( tocd) {
				rt = currencyPrice;
				forc = new Currency( u.symbol());
			} else {
				// A zero price gives a NaN rate, and that rate is still posted.
				rt = Log.isNonZero( currencyPrice) ? 1. / currencyPrice : Double.NaN;
				forc = new Currency( u.currency());
			}
		} else {
			rt = Double.NaN;
			forc = null;
		}
		
		if ( forc != null) {
			CurrencyPriceMgr.executor( owner).execute( new RateUpdate(
                this, forc, rt));
		}
	}// onRecordPrice 
	
}// Observer
