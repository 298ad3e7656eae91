/*
 * Caches the latest option model data, implied-volatility data, greeks and bid/ask volatilities
 * for one instrument, and serves them to callers, with Double.MAX_VALUE returned when a value is
 * missing or unusable. subscribe() registers and activates three service subscriptions under the
 * object's monitor, and unsubscribe() and destroy() release them and clear state. Package-private
 * static setters at the end write the volatile fields, and the accessors read each field once into
 * a local. getGreeks() is a small state machine guarded by greeksLock: an invalid model starts a
 * 30-second wait, then is marked expired until a valid model resets it.
 */
package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.ImpliedVolatilityData;
import com.ib.nia.model.data.ModelData;
import com.ib.nia.model.data.ModelVolatility;
import com.ib.nia.model.data.VolatilityData;

import jccp.MarketDataType;

import jclient.TopView;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.KeepAlivePreference;
import jclient.record.PriceRecord;

import jutils.Log;

/**
 * Represents a combination of objects required to calculate an options theoretical price and greeks.
 *
 * Flows:
 * an external method calls this object
 *   - it checks the isValid flag. if valid, it returns its contents
 *   - if not valid, it throws. If no valid model arrived within 30 seconds, the model is marked as expired.
 */

public class OptionModelCache extends BaseMarketPrice {

	/** Time to wait for a valid model calculation before the model is marked as expired. */
	private static final int MAX_AGE_MS = 30000;

	/**
	 * Guarded by this; subscribe() checks it so a second call while active registers nothing new.
	 */
	private boolean active;
	/** set while {@link #refreshGreeks()} reads the greeks */
	private boolean calculating;

	/**
	 * Conid of the underlying, set in the constructor or via setContractId; stays null when the
	 * snapshot, instrument or underlier is missing, which toString prints as "n/a".
	 */
	private ContractID contractId;

	/**
	 * Double.MAX_VALUE until setBidVolatility or setAskVolatility writes a value, so an unset side
	 * reads the same as any other missing value.
	 */
	private double bidVolatility = Double.MAX_VALUE;
	private double askVolatility = Double.MAX_VALUE;

	/** Latest implied volatility data. */
	private volatile ImpliedVolatilityData impliedVolData;

	/** Latest model data. For performance a simple immutable data pointer is used. */
	private volatile ModelData modelData;
	/**
	 * Starts as an empty set and is replaced, not mutated, by unsubscribe() and setGreeks, so
	 * readers holding the old reference keep a consistent set.
	 */
	private volatile GreekSet greeks = new GreekSet();
	/** Guards the expiry flag and clock in {@link #getGreeks()}. */
	private final Object greeksLock = new Object();

	/**
	 * Each subscription is created lazily in subscribe() and set back to null by
	 * releaseSubscriptions(), so the next subscribe() registers a fresh one.
	 */
	private com.ib.nia.service.ModelSubscription modelSubscription;
	private com.ib.nia.service.PriceSubscription priceSubscription;
	private com.ib.nia.service.GreeksSubscription greeksSubscription;

	/** Set when a subscription is started. */
	private volatile boolean calcPending;
	/** Start of the current wait for a valid model, Long.MAX_VALUE if no wait is running. */
	private volatile long lastCalcTime = Long.MAX_VALUE;

	/**
	 * Once true, getGreeks() throws straight away without logging, until a call finds a valid
	 * model and clears it.
	 */
	private volatile boolean expired;

	//---------------------------------------------------------------------------------------------------------------

	/** Returns implied vol data */
	public ImpliedVolatilityData getImpliedVolData() {
		// Returns the reference as stored; null before the first volatility update and after
		// destroy().
		return impliedVolData;
	}

	/** Returns model volatility data */
	public ModelData getModelData() {
		// Null before the first model update and after unsubscribe() or destroy().
		return modelData;
	}

	/** Returns the start of the current wait for a valid model. If no wait is running, it starts now. */
	private long startTimeOrNow() {
		// Long.MAX_VALUE marks "no wait running"; the first failing getGreeks() call stamps the
		// current time, and later calls keep that start so the 30-second window is measured from
		// the first failure.
		if (lastCalcTime == Long.MAX_VALUE)
			lastCalcTime = System.currentTimeMillis();

		return lastCalcTime;
	}

	//---------------------------------------------------------------------------------------------------------------
	//---- subscriptions ------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------

	public OptionModelCache(SymbolSnapshot pSymbolSnapshot, MarketDataType marketDataType) {
		// expired is reset here, and the early returns below leave contractId null rather than
		// failing on a snapshot without an instrument or an instrument without an underlier.
		super(pSymbolSnapshot, marketDataType);

		this.expired = false;
		if (pSymbolSnapshot == null)
			return;

		Instrument2 undDerivative = pSymbolSnapshot.getInstrument();
		if (undDerivative == null)
			return;

		Instrument2 underlier = undDerivative.getUnderlying();
		if (underlier != null) {
			this.contractId = new ContractID(underlier.getConid());
		}
	}


	/** The cache's values are calculated paced. */
	@Override
	protected EquityOptionModel.CalculationMode getCalculationMode() {
		// toString reports this mode with its fixed "/PACED" suffix.
		return EquityOptionModel.CalculationMode.PACED;
	}

	/**
	 * Runs the base subscription first, then skips the service subscriptions for non-underlying
	 * instruments that report no option model.
	 */
	@Override
	public void subscribe() {
		super.subscribe();

		// instruments without an option model need no subscription
		if (!Instrument2.isUnderlying(getInstrument()) && getInstrument().hasNoOptionModel())
			return;

		// The labelled break leaves the monitor early when already active, so repeated calls
		// neither re-register nor re-activate.
		syncblock: synchronized (this) {
			if (active)
				break syncblock;

			active = true;
			calcPending = true;

			if (modelSubscription == null) {
				// Each handler is given this cache, and the cast relies on register returning the
				// matching subscription type for that handler.
				modelSubscription = (com.ib.nia.service.ModelSubscription) brokerage.AppContext.getInstance().getNiaClient().service().register(new ModelUpdateHandler2(this));
			}

			if (greeksSubscription == null) {
				greeksSubscription = (com.ib.nia.service.GreeksSubscription) brokerage.AppContext.getInstance().getNiaClient().service().register(new OptionPriceUpdater(this, new ContractID(getQuantity())));
				greeksSubscription.setContract(new ContractID(getInstrument().getConid()));
			}
			if (priceSubscription == null) {
				priceSubscription = (com.ib.nia.service.PriceSubscription) brokerage.AppContext.getInstance().getNiaClient().service().register(new PriceUpdateHandler(this, new ContractID(getQuantity())));
				priceSubscription.setContract(new ContractID(getInstrument().getConid()));
			}
			// activate all subscriptions
			modelSubscription.activate();
			// All three are activated even when they already existed, since a prior unsubscribe()
			// only releases and nulls them.
			priceSubscription.activate();
			greeksSubscription.activate();
		}
	}


	/**
	 * Clears modelData and greeks but leaves impliedVolData, so volatility and price accessors
	 * keep returning the last implied data after unsubscribing.
	 */
	@Override
	public void unsubscribe() {
		super.unsubscribe();

		synchronized (this) {
			// release all subscriptions
			active = false;
			// Done while holding this, the same monitor subscribe() uses, so a subscribe and
			// unsubscribe cannot interleave their field writes.
			releaseSubscriptions();

			// make all states invalid
			modelData = null;
			greeks = new GreekSet();
		}
	}

	//---------------------------------------------------------------------------------------------------------------
	//---- accessor methods based on impliedVolData or modelData ------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------

	public double getModelPrice() {
		// The volatile field is read once so the check and the read below use the same object even
		// if an update replaces it meanwhile.
		ModelData pModelData = this.modelData;
		if (!this.hasUsableValue(pModelData))
			return Double.MAX_VALUE;

		double value = pModelData.getModelPrice();
		Instrument2 i_Instrument2 = getInstrument();
		// Only option-like types that use a multiplier are scaled: a model price of 2.5 with
		// multiplier 100 yields 250, while an underlier returns the raw price.
		if (!Instrument2.isUnderlying(i_Instrument2) && i_Instrument2.getTypeInfo().usesMultiplier())
			value *= i_Instrument2.getMultiplier();

		return value;
	}

	/**
	 * The sign of the result carries a flag: for an underlier the last value is always negated,
	 * and for other instruments it is positive only when the chosen quote price is set, derived or
	 * overridden.
	 */
	public double getPriceForView(TopView pView, KeepAlivePreference preference) {
		ImpliedVolatilityData pData = this.impliedVolData;

		if (!this.hasUsableSize(pData))
			return Double.MAX_VALUE;

		Instrument2 inst = getInstrument();
		if (Instrument2.isUnderlying(inst))
			return pData.getLast() * -1;

		// The preference picks the quote, and the view picks its frozen or live price record;
		// every view other than FROZEN uses the live price.
		OptionQuote optionQuote = inst.getQuoteBook().getQuote(preference);

		PriceRecord price;
		if (pView == TopView.FROZEN)
			price = optionQuote.getFrozenPrice();
		else
			price = optionQuote.getLivePrice();

		// For example, a last of 0.35 with a live price that is none of set, derived or override
		// returns -0.35.
		int factor = price.isSet() || price.isDerived() || price.isOverride() ? 1 : -1;
		return pData.getLast() * factor;
	}

	public double getImpliedPrice() {
		ImpliedVolatilityData pData = this.impliedVolData;
		return this.hasUsableSize(pData) ? pData.getLast() : Double.MAX_VALUE;
	}

	//---------------------------------------------------------------------------------------------------------------
	//---- Methods for volatility ---------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------

	public double getVolatility(VolatilityPriceMethod pVolatilityMethod) {
		ImpliedVolatilityData pData = this.impliedVolData;
		if (!this.hasUsableSize(pData))
			return Double.MAX_VALUE;

		// BID and ASK come from the cached fields rather than from pData, yet still return
		// Double.MAX_VALUE when the implied data is unusable; any enum constant not listed falls
		// through to Double.MAX_VALUE.
		switch (pVolatilityMethod) {
			case IMPLIED:	return pData.getImplied();
			case THEO:		return pData.getTheo();
			case LAST:		return pData.getLast();
			case MODEL_VOL:	return pData.getModelVol();
			case BID:		return bidVolatility;
			case ASK:		return askVolatility;
		}

		return Double.MAX_VALUE;
	}

	public double getVolatilityMin(VolatilityPriceMethod method) {
		ImpliedVolatilityData pData = this.impliedVolData;
		if (!this.hasUsableSize(pData))
			return Double.MAX_VALUE;

		// Only IMPLIED, THEO and MODEL_VOL have ranges; LAST, BID, ASK and any others give
		// Double.MAX_VALUE, and the three methods below follow the same pattern.
		switch (method) {
			case IMPLIED:	return pData.getImpliedRange().getMin();
			case THEO:		return pData.getTheoRange().getMin();
			case MODEL_VOL:	return pData.getModelVolRange().getMin();
		}

		return Double.MAX_VALUE;
	}

	public double getVolatilityMax(VolatilityPriceMethod method) {
		ImpliedVolatilityData pData = this.impliedVolData;
		if (!this.hasUsableSize(pData))
			return Double.MAX_VALUE;

		switch (method) {
			case IMPLIED:	return pData.getImpliedRange().getMax();
			case THEO:		return pData.getTheoRange().getMax();
			case MODEL_VOL:	return pData.getModelVolRange().getMax();
		}

		return Double.MAX_VALUE;
	}

	public double getVolatilityMid(VolatilityPriceMethod method) {
		ImpliedVolatilityData pData = this.impliedVolData;
		if (!this.hasUsableSize(pData))
			return Double.MAX_VALUE;

		switch (method) {
			case IMPLIED:	return pData.getImpliedRange().getMid();
			case THEO:		return pData.getTheoRange().getMid();
			case MODEL_VOL:	return pData.getModelVolRange().getMid();
		}

		return Double.MAX_VALUE;
	}

	public double getVolatilitySpread(VolatilityPriceMethod method) {
		ImpliedVolatilityData pData = this.impliedVolData;
		if (!this.hasUsableSize(pData))
			return Double.MAX_VALUE;

		switch (method) {
			case IMPLIED:	return pData.getImpliedRange().getSpread();
			case THEO:		return pData.getTheoRange().getSpread();
			case MODEL_VOL:	return pData.getModelVolRange().getSpread();
		}

		return Double.MAX_VALUE;
	}

	//---------------------------------------------------------------------------------------------------------------
	//---- Methods for prices -------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------

	public double getPriceByMethod(VolatilityPriceMethod pPriceMethod) {
		ImpliedVolatilityData pData = this.impliedVolData;
		// Unlike getModelPrice, the multiplier is applied whenever the type uses one, without an
		// underlier check: an implied price of 1.2 with multiplier 100 returns 120.
		double factor = getInstrument().getTypeInfo().usesMultiplier() ? getInstrument().getMultiplier() : 1.0;
		if (!this.hasUsableSize(pData))
			return Double.MAX_VALUE;

		switch (pPriceMethod) {
			case IMPLIED:	return pData.getImpliedPrice() * factor;
			case THEO:		return pData.getTheoPrice() * factor;
			case LAST:		return pData.getLastPrice() * factor;
			case MODEL_VOL:	return pData.getModelVolPrice() * factor;
		}

		return Double.MAX_VALUE;
	}


	//---------------------------------------------------------------------------------------------------------------
	//---- Greeks with invalidation after timeout -------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------

	public GreekSet getGreeks() throws PricingException {
		// The lock makes the validity check and the expiry flag and clock updates one step across
		// threads.
		synchronized (greeksLock) {
			boolean ok = isValid();
			if (!ok) {
				// if already in expired state, it means we have tried to calculate it once. No need
				// to do it again and again.
				if (this.expired)
					throw new PricingException();
				if (!this.calculating) {
					// Trace: first failure at t=1000 stores 1000; a call at t=20000 tests 31000 <
					// 20000, false, so it is not yet expired; a call at t=32000 sets expired and
					// every later failure throws without logging.
					ok = startTimeOrNow() + MAX_AGE_MS < System.currentTimeMillis();
					this.expired = ok;
					Log.warning("Model is not valid: " + this);
				}
				// an invalid model never returns greeks
				throw new PricingException();
			}

			// A valid model after a failed wait resets both the expiry flag and the clock, so the
			// next failure starts a new 30-second window.
			if (lastCalcTime < Long.MAX_VALUE) {
				// object has become valid
				this.expired = false;
				lastCalcTime = Long.MAX_VALUE;
			}

			return greeks;
		}
	}


	/**
	 * With calculating set, an invalid model throws without starting the wait clock, advancing
	 * expiry or logging; the flag is cleared in finally, so a thrown PricingException also resets
	 * it.
	 */
	public GreekSet refreshGreeks() throws PricingException {
		try {
			calculating = true;
			return getGreeks();
		} finally {
			calculating = false;
		}
	}

	//---------------------------------------------------------------------------------------------------------------
	//---- more model information ---------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------

	public double getModelVolatilityValue() {
		// Checks validity against the local copy rather than calling isValid(), so the validity
		// test and the volatility read see the same model data.
		ModelData pModelData = modelData;
		if (!isModelValid(getMarketDataType(), pModelData))
			return Double.MAX_VALUE;

		if (pModelData.getVolatility() == null)
			return Double.MAX_VALUE;

		double volatility = pModelData.getVolatility().getValue();
		return volatility;
	}

	/** Return TRUE, if the model is calculated with the implied volatility. */
	/** The volatility of the current model data, null while there is none. */
	public com.ib.nia.model.data.ModelSnapshot getModelSnapshot() {
		ModelData pModelData = modelData;
		// Builds a new snapshot around the current volatility on every call.
		return pModelData == null ? null : new com.ib.nia.model.data.ModelSnapshot(pModelData.getVolatility());
	}

	/**
	 * False when there is no model data or no volatility; otherwise true only when the volatility
	 * source is IV.
	 */
	public boolean isImpliedVolatilitySource() {
		ModelData pModelData = modelData;
		if (pModelData != null && pModelData.getVolatility() != null)
			return ModelVolatility.VolSource.IV.equals(pModelData.getVolatility().getSource());
		return false;
	}

	/** Reset all states */
	@Override
	public synchronized void destroy() {
		// Synchronized on this like subscribe(), and clears both data fields; greeks are left as
		// they are.
		releaseSubscriptions();

		// make all states invalid
		modelData = null;
		impliedVolData = null;
	}

	/** Release this object from the model service. No updates any more. */
	private void releaseSubscriptions() {
		// Each subscription is released then nulled, so calling this again, or after a partial
		// subscribe, skips what is already gone.
		if (greeksSubscription != null) {
			greeksSubscription.release();
			greeksSubscription = null;
		}
		if (priceSubscription != null) {
			priceSubscription.release();
			priceSubscription = null;
		}
		if (modelSubscription == null)
			return;

		modelSubscription.release();
		modelSubscription = null;
	}

	public double getModelOptionPrice() {
		ModelData pModelData = this.modelData;
		// Needs both a valid model for the current market data type and a usable value, so it can
		// return Double.MAX_VALUE where getModelPrice would not.
		if (!isValid() || !this.hasUsableValue(pModelData))
			return Double.MAX_VALUE;

		return pModelData.getOptionPrice();
	}

	public double getTheoreticalValue() {
		ImpliedVolatilityData pData = this.impliedVolData;
		return this.hasUsableSize(pData) ? pData.getTheoreticalValue() : Double.MAX_VALUE;
	}

	//---------------------------------------------------------------------------------------------------------------
	//---- greeks accessors ---------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------

	public double getDelta() throws PricingException {
		// These four go through getGreeks(), so an invalid model can start or advance the expiry
		// wait and throws PricingException.
		return getGreeks().getDelta();
	}

	public double getGamma() throws PricingException {
		return getGreeks().getGamma();
	}

	public double getTheta() throws PricingException {
		return getGreeks().getTheta();
	}

	public double getVega() throws PricingException {
		return getGreeks().getVega();
	}

	public double getCachedDelta() throws PricingException {
		// Goes through refreshGreeks(), so an invalid model throws without touching the expiry
		// state; a null set, possible via setGreeks, returns Double.MAX_VALUE.
		GreekSet pGreeks = this.refreshGreeks();
		return pGreeks != null ? pGreeks.getDelta() : Double.MAX_VALUE;
	}

	public double getCachedGamma() throws PricingException {
		GreekSet pGreeks = this.refreshGreeks();
		return pGreeks != null ? pGreeks.getGamma() : Double.MAX_VALUE;
	}

	public double getCachedTheta() throws PricingException {
		GreekSet pGreeks = this.refreshGreeks();
		return pGreeks != null ? pGreeks.getTheta() : Double.MAX_VALUE;
	}

	public double getCachedVega() throws PricingException {
		GreekSet pGreeks = this.refreshGreeks();
		return pGreeks != null ? pGreeks.getVega() : Double.MAX_VALUE;
	}

	//---------------------------------------------------------------------------------------------------------------
	//---- alternative model values -------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------

	public double getModelPriceAlt() {
		ModelData pModelData = this.modelData;
		if (!this.isValid() || !this.hasUsableValue(pModelData))
			return Double.MAX_VALUE;

		return pModelData.getAltPrice();
	}

	public double getImpliedVolatilityAlt() {
		ImpliedVolatilityData pData = this.impliedVolData;
		return this.hasUsableSize(pData) ? pData.getAltImpliedVol() : Double.MAX_VALUE;
	}

	//---------------------------------------------------------------------------------------------------------------
	//---- checks ------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------

	/** Checks all pre-conditions for an valid object: TYPE must match and computed model prices must be available */
	public boolean isValid() {
		// Reads modelData directly; callers that also read modelData afterwards may see a newer
		// object than the one checked here.
		return isModelValid(getMarketDataType(), modelData);
	}


	/**
	 * Valid means the model matches the frozen state for the given market data type and its price
	 * input is a number accepted by isValidNumber.
	 */
	private static boolean isModelValid(MarketDataType pType, ModelData pModelData) {
		if (!matchesFrozenState(pType, pModelData))
			return false;

		double value = pModelData.getPriceInput().getValue();
		return isValidNumber(value);
	}

	@Override
	public String toString() {
		// The four greeks printed are taken from one set even if an update swaps the field while
		// the string is built.
		GreekSet data = greeks;						// locally cache this for the toString()
		String s = "Active:" + active + " " + super.toString() + " " + getMarketDataType() + "/PACED" + " isApplcbl=" + this.hasUsableValue(this.modelData) + " ref=" + (contractId == null ? "n/a" : contractId)
			+ " befCalc=" + calcPending + " isValid=" + isValid() + " greeks=" + data.getDelta() + "/" + data.getGamma() + "/" + data.getTheta() + "/" + data.getVega() + " mdlVol="
			+ (modelData == null ? "NULL" : modelData.getName() + ": " + getModelVolatilityValue()) + " impVol="
			+ (impliedVolData == null ? "NULL" : (impliedVolData.getName() + ": " + getImpliedPrice() + "/" + getVolatility(VolatilityPriceMethod.BID) + "/"
				+ getVolatility(VolatilityPriceMethod.ASK)));
		return s;
	}

	//---------------------------------------------------------------------------------------------------------------
	//---- for the update handlers and the reference contract listener --------------------------------------------------
	//---------------------------------------------------------------------------------------------------------------

	static ContractID getContractId(OptionModelCache cache) {
		return cache.contractId;
	}

	/**
	 * Package-private static accessors let other code in this package read and replace the cache's
	 * state without public setters.
	 */
	static void setContractId(OptionModelCache cache, ContractID contractId) {
		cache.contractId = contractId;
	}

	/** The volatility updates of an option model cache carry its implied volatility data; null clears it. */
	static void setImpliedVolData(OptionModelCache cache, VolatilityData data) {
		// The cast throws ClassCastException for any VolatilityData that is not
		// ImpliedVolatilityData, while null passes through and clears the field.
		cache.impliedVolData = (ImpliedVolatilityData) data;
	}

	static void setModelData(OptionModelCache cache, ModelData modelData) {
		cache.modelData = modelData;
	}

	static void setGreeks(OptionModelCache cache, GreekSet greeks) {
		cache.greeks = greeks;
	}

	/**
	 * Only toString reads this flag, as "befCalc"; subscribe() sets it to true.
	 */
	static void setCalcPending(OptionModelCache cache, boolean calcPending) {
		cache.calcPending = calcPending;
	}

	static double getBidVolatility(OptionModelCache cache) {
		return cache.bidVolatility;
	}

	static void setBidVolatility(OptionModelCache cache, double volatility) {
		cache.bidVolatility = volatility;
	}

	static double getAskVolatility(OptionModelCache cache) {
		return cache.askVolatility;
	}

	static void setAskVolatility(OptionModelCache cache, double volatility) {
		cache.askVolatility = volatility;
	}

}
