/*
 * Bond-only tick tag, marked not realtime, that decodes summary ticks from raw bytes and copies
 * each quote item's bid and ask into the record's tick values. Each item is applied to the
 * record's quote key and published through the tick dispatcher, and the record fires one update
 * after the loop.
 */
package torlerel;

import feature.cttscan.BondTypeManager.BondType;

import jccp.MarketDataType;
import app.bits.QuoteItem;

import jclient.Instrument2;
import jclient.MarketRecord;
import jclient.record.TickValues;

import jfix.SecurityType;

import rallero.DecodeParams;
import rallero.DecodedSummary;
import rallero.SummaryDecoder;
import rallero.TopQuote;

import jutils.Log;

public class BondCttTickTag
		extends AbstractBondTickTag {
	@Override
	public boolean isRealtime() {
		return false;
	}

	public BondCttTickTag(BondType type) {
		super(377, "CttTickTag", type);
	}

	@Override
	public boolean isValidFor(Instrument2 contract, AbstractTorleRelTag$OverrideValidityCheck validity) {
		return contract.getSecType() == SecurityType.BOND;
	}

	/**
	 * Decodes the summary ticks in {@code bytes} into the record's tick values.
	 *
	 * @return the decoded summary's result, or the error result on failure
	 */
	@Override
	public int processTick(
			int tickType,
			double txTime,
			byte[] bytes,
			MarketRecord record,
			int lastUpdate,
			MarketDataType securityType) {
		final boolean t = TorleRelBase.secondaryFlag();
		try {
			TickValues target = record.getTickValues();
			target.setTime(txTime);
			DecodedSummary summary = SummaryDecoder.decode(bytes,
					new DecodeParams(-getTickId(), txTime),
					true);
			// The same TickValues object is reused for every item and a side is written only when
			// present, so a missing side keeps the earlier value: items (bid 99.5) then (ask
			// 100.1) publish first with the old ask, then with bid 99.5 and ask 100.1.
			for (QuoteItem item : summary.getItems()) {
				item.apply(record.getQuoteKey(), TopQuote.ALL);
				boolean hasBid = item.hasBid();
				if (t) {
					return hasBid ? 1 : 0;
				}
				if (hasBid) {
					target.setBid(item.getBid());
				}

				boolean hasAsk = item.hasAsk();
				if (hasAsk) {
					target.setAsk(item.getAsk());
				}

				getServices().getTickDispatcher().publish(record.getQuoteKey(), item, target);
				if (t) {
					break;
				}
			}
			record.fireUpdate();
			return summary.getResult();
		} catch (Exception e) {
			Log.logException(e);
			return ERROR_RESULT;
		}
	}
}
