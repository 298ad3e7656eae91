/*
 * Computes a formatted portfolio value for an account, instrument and group from the active
 * record. It returns null when the record, the position or the needed price is missing. The value
 * is the position times either a trades-view rate or the multiplier and valuation price.
 */
package jcolumn;

import feature.combo.position.ComboPositionAggregation;

import brokerage.PortfolioView;
import brokerage.PriceUtils;

import jclient.Instrument2;
import jclient.record.ActiveRecords;

import jcolumn.portfolio.PositionView;

import talrenex.calc.Price;

import belvalio.PortfolioAggregation;

import jutils.Log;

import portfolio.PortfolioRecord;

/**
 * Default formatter for the portfolio value field.
 */
final class PortfolioValueText implements PortfolioAggregation.IPortfolioValueAccessor {

	@Override
	public String getValue(
		PortfolioView account,
		Instrument2 instrument,
		ComboPositionAggregation group) {
		PortfolioRecord record = ActiveRecords.find(account, instrument, group);
		if (record == null || !PriceUtils.isSet(record.position(group))) {
			return null;
		}
		// Rate-using instruments multiply the position by the trades-view rate; for example, a
		// position of 1000 at a rate of 1.25 formats as 1250.
		if (instrument.usesRate()) {
			Price fxrate = record.rate(group, PositionView.TRADES);
			if (fxrate.isEmpty()) {
				return null;
			}
			return
				Log.format(record
					.position(group)
					* fxrate.value());
		}
		if (record.hasRate()) {
			Price fxrate = record.rate(group, PositionView.TRADES);
			if (fxrate == null
				|| fxrate.isEmpty()) {
				return null;
			}
			return
				Log.format(fxrate.value() * record.position(group));
		}
		// Otherwise the value is position times contract multiplier times valuation price, e.g. 10
		// × 100 × 2.5 = 2500, and an invalid price yields null.
		double mult =
			record.valuation(group).price();
		if (!Log.isValid(mult)) {
			return null;
		}
		return
				Log
					.format(
						record.position(group)
							* instrument.multiplier()
							* mult);
	}
}
