/*
 * Handles reference data callbacks for the option pricer: interest curves, dividend series,
 * channel switches and reference contract selection. Interest schedules are kept per currency
 * string in two places. Manual schedules are stored so they can be restored when the channel
 * switches back to manual, and automatic ones are kept pending. A rate curve is replaced only for
 * the channel in effect for its currency, after which the first sink is refreshed and the
 * reference is notified. Manual dividend schedules are stored by SymbolKey, so a later switch to
 * manual can reload them.
 */
package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestSeries;
import com.ib.jolt.ref.interest.RateCurve;
import com.ib.jolt.util.LogWriter;

import feature.dividends.UnderlyingSchedule;

import ia.jalvatra.RiskSink;

import com.ib.nia.refstore.ChannelType;
import com.ib.nia.service.NavResultVisitor;

import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

class ReferenceDataListener extends NavResultVisitor {
	final OptionPricer model;

	private ReferenceDataListener(OptionPricer model) { 
		this.model = model; 
	}
	
	@Override
	public void onInterest(InterestSeries curve, ChannelType channel) {
		LogWriter.Info(this, "Interest Arrive", curve, channel);
		String currency = curve.getCurrency().toString();
		// The schedule is built before the channel is checked, because the manual and automatic
		// maps both store it.
		DividendSchedule2 schedule = OptionPricer.createInterestSchedule(model, curve);
		// remember a manually entered schedule
		if (ChannelType.MANUAL.equals(channel)) { 
			synchronized (OptionPricer.interestSchedules(model)) {
				OptionPricer.interestSchedules(model).put(currency, schedule);
			}
			OptionPricer.notifyInterestChanged(model);
		}  
		// place this quant in the collection of 'pending' interest rates to be announced 
		if (ChannelType.AUTO.equals(channel)) { 
			OptionPricer.pendingInterests(model).put(currency, schedule);
		}
		
		// If the channel is not the one in effect, the method returns here. The schedule stays
		// stored but no curve is applied and no sink is refreshed.
		RateCurve rateCurve = schedule.toRateCurve();
		// only data from the channel currently in effect is applied
		ChannelType prevailing = OptionPricer.channelTypeOf(model, curve.getCurrency());
		if (prevailing.equals(channel)) { 
			OptionPricer.rateCurves(model).put(currency, rateCurve);
		} else return;
		// Only the first sink, if any, is refreshed for this currency.
		OptionPricer.sinks(model).findFirst().ifPresent(p -> p.refresh(currency));
		
		// make sure all channel switches are known
		OptionPricer.notifyReference(model, currency);
	}

	@Override
	public void onDividend(DividendSeries series, ChannelType channel) {
		LogWriter.Info(this, "Dividend Arrive", series, channel);
		
		// A manual series is converted to payments and passed to the dividend service with the
		// manual flag set. Any other channel clears the service schedule with null and false.
		if (ChannelType.MANUAL.equals(channel)) {
			Vector payments = OptionPricer.createDividendVector(model, series);
			// update the underlying service schedule
			UnderlyingSchedule schedule = OptionPricer.dividendService(model).setSchedule(series.getContract(), payments, true);
			// and remember it
			if (schedule != null) 
				OptionPricer.dividendSchedules(model).put(
						new SymbolKey(null, series.getContract().getConid()), 
						schedule);
		}
		else OptionPricer.dividendService(model).setSchedule(series.getContract(), null, false);
	}
	
	@Override
	public void onDividendChannel(ContractID instrument, ChannelType channel) {
		LogWriter.Info(this, "Dividend Channel switch", instrument, channel);
		// notify the underlying service if the user has switched data streams for this instrument
		boolean manual = ChannelType.MANUAL.equals(channel);
		OptionPricer.dividendService(model).setManual(instrument, manual);
		
		// update the data channel indicator
		SymbolKey key = new SymbolKey(null, instrument.getConid());
		synchronized (OptionPricer.channelLabels(model)) {
			Map<SymbolKey, String> labels = OptionPricer.channelLabels(model);
			// Holding the lock on the labels map keeps the put consistent with other synchronized
			// users of that map.
			labels.put(key, manual? "Manual": "Auto");
		}
		if (manual) { 
			// load a previously entered manual schedule
			UnderlyingSchedule schedule = (UnderlyingSchedule) OptionPricer.dividendSchedules(model).get(key);
			if (schedule != null) 
				OptionPricer.dividendService(model).setSchedule(instrument, schedule.getPayments(), true);
		} else OptionPricer.dividendService(model).setSchedule(instrument, null, false);
	}
	
	@Override
	public void onInterestChannel(Currency currency, ChannelType channel) {
		LogWriter.Info(this, "Interest Channel switch", currency, channel);
		// The new channel is recorded for the currency before a schedule is chosen, whether or not
		// a schedule exists.
		OptionPricer.currencyChannels(model).put(currency, channel);
		DividendSchedule2 schedule = null;
		// check to see if new channel is manual and if manualy setting exists
		if (ChannelType.MANUAL.equals(channel)) { 
			synchronized (OptionPricer.interestSchedules(model)) {
				schedule = OptionPricer.interestSchedules(model).get(currency.toString());
			}
		} else {
			// otherwise take the schedule pending from the automatic channel
			schedule = OptionPricer.pendingInterests(model).get(currency.toString());
		}
		
		// With no stored or pending schedule, the current rate curve is left as it is.
		if (schedule == null) return;
		
		RateCurve rateCurve = schedule.toRateCurve();
		OptionPricer.rateCurves(model).put(currency.toString(), rateCurve);
		
		OptionPricer.sinks(model).findFirst().ifPresent(p -> p.refresh(currency.toString()));
		
		// make sure all channel switches are known
		OptionPricer.notifyReference(model, currency.toString());
	}
	
	@Override
	public void onPriceChannel(ContractID instrument, ChannelType channel) { 
		LogWriter.Info(this, "Price channel changed", instrument, channel); // just log the action
	}
	
	@Override
	public void onReferenceSelected(Map<ContractID, ContractID> mappedContracts) {
		LogWriter.Info(this, "Reference contract selected", 
				Arrays.toString(mappedContracts.keySet().toArray()),
				Arrays.toString(mappedContracts.values().toArray()));
		
		for (ContractID future : mappedContracts.keySet()) {
			ContractID chosen = mappedContracts.get(future);
			// If no valid contract was chosen, or the key maps to itself, the future goes back to
			// the automatic price channel. Its row, if found, has its reference contract cleared
			// and its records refreshed.
			if (ContractID.INVALID_CONID.equals(chosen) ||
					future.equals(chosen)) {
				OptionPricer.channelSwitcher(model).switchTo(future, ChannelType.AUTO);
				Instrument2 futureRow = OptionPricer.sinks(model).getLookup().find(future);
				if (futureRow != null) {
					futureRow.getRecords().get(KeepAlivePreference.AS_IS).
						referenceContract().set(null);
					futureRow.getRecords().refresh();
				}
			}
			else { // allow the snapshot to be taken
				// Otherwise a rollover handler is built for the pair and contract details are
				// requested for the future's conid.
				ContractRollover rov = new ContractRollover(this, future, chosen);
				OptionPricer.session().getServices().contractDetails().
					request(future.getConid(), rov, null);
			}
		}
		
	}
}
