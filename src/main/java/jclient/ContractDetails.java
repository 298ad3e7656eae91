package jclient;

import trader.common.data.DefinitionCallback;
import trader.common.data.InstrumentListener;

/**
 * The details of an instrument as the client holds them: its definition from the contract
 * lookup, its underlying, description and price rules, and a wait for the details to load.
 */
public class ContractDetails
{
	private final Instrument2 instrument;

	public ContractDetails(Instrument2 instrument) {
		this.instrument = instrument;
	}

	/**
	 * Hands the instrument's definition to the callback from the contract lookup, or the reason
	 * why the lookup does not know it.
	 */
	public void addListener(DefinitionCallback callback) {
		instrument.definition().request(callback);
	}

	/**
	 * Runs the task once the instrument's details are loaded: now, when they already are, else on
	 * the first change that leaves the instrument loaded.
	 */
	public void whenLoaded(final Runnable task) {
		if (instrument.isLoaded()) {
			task.run();
			return;
		}
		instrument.addInstrumentListener(new InstrumentListener() {
			@Override
			public void instrumentChanged(Instrument2 contract) {
				if (contract.isLoaded()) {
					contract.removeInstrumentListener(this);
					task.run();
				}
			}
		});
	}

	/**
	 * The next dividend of the instrument as its dividend data has it; null for an instrument that
	 * pays none, or while no dividend has come.
	 */
	public torlerel.NextDividend getPortfolio() {
		jcolumn.dividends.DividendData dividends = instrument.getDividends();
		return dividends == null ? null : jcolumn.dividends.DividendRegistry.toRecord(dividends);
	}

	public Instrument2 getUnderlying() {
		return instrument.getUnderlying();
	}

	public String getDescription() {
		return instrument.getDescription();
	}

	/**
	 * Whether the instrument has price rules of its own to format its prices with, rather than
	 * the default ones.
	 */
	public boolean hasPriceFormat() {
		return instrument.getMarketRules() != null;
	}

	/** How the instrument settles when exercised: options on an index settle in cash. */
	public elrelin.SettlementMethod getSettlementMethod() {
		Instrument2 underlying = instrument.getUnderlying();
		return underlying != null && underlying.getSecType() == jfix.SecurityType.IND
				? elrelin.SettlementMethod.CASH_BALANCE : elrelin.SettlementMethod.PHYSICAL;
	}

	/** Tells the listener once the instrument's option details are loaded: now, when they already are. */
	public void addOptionsListener(final feature.company.OptionsLoadListener listener) {
		whenLoaded(() -> listener.optionsLoaded(instrument));
	}

	/** Whether dividend data is kept for the instrument. */
	public boolean hasDividends() {
		return instrument.getDividends() != null;
	}

	/** Runs the task once the instrument's details are loaded, as whenLoaded does. */
	public void enqueue(Runnable task) {
		whenLoaded(task);
	}

	/** The details as the preference keeps them: the client holds one set of details an instrument. */
	public ContractDetails get(jclient.record.KeepAlivePreference preference) {
		return this;
	}

	/**
	 * 1 when the instrument's details let orders be sized by a cash amount, unset
	 * (Integer.MAX_VALUE) when its cash quantity is disabled.
	 */
	public int getCashQuantity() {
		return Instrument2.isCashQuantityDisabled(instrument) ? Integer.MAX_VALUE : 1;
	}

	// (fund3) the fundamentals report's financial summary styles its values only for the company's contract
	/** These details when the instrument is the contract of the id; the details of no contract otherwise. */
	public ContractDetails forId(int conid) {
		return instrument.getConid() == conid ? this : new ContractDetails(Instrument2.NONE);
	}

	/** Whether the details of the instrument are loaded. */
	public boolean isAvailable() {
		return !Instrument2.isEmpty(instrument) && instrument.isLoaded();
	}
}
