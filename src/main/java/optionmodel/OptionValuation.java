/*
 * Reads option-model results for one instrument (base, adjusted and derived values, per-quote
 * volatility, delta, gamma, vega, theta and option prices, and greek sets) from the model cache
 * that the instrument's symbol snapshot holds for a given TopView. Most getters return
 * Double.MAX_VALUE as a no-value result when the cache is missing or invalid, but the null and
 * validity guards run only for the Expiry state value each getter checks. The format methods scale
 * a greek value by a quantity and pass it to GreekValueFormat. onRecordChanged probes the bid, ask
 * and last computations through isValidValue and hands each outcome to fireChanges, which adds
 * change flags to the option quote record or drops them from the caller's remove set.
 */
package optionmodel;

import brokerage.GreekFormatters$DisplayMode;
import brokerage.GreekValueFormat;

import java.util.Set;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordChangeEnum;

import jutils.Log;

public class OptionValuation implements OptionValueSource
{
  /**
   * Source of both the record provider and the symbol snapshot; every cache lookup goes through it
   * again on each call, so nothing from the cache is held between calls.
   */
  private final Instrument2 context;
  /**
   * Passed both to the record provider when fetching the quote record and to the cache when
   * reading the preference value.
   */
  private final KeepAlivePreference keepAlive;

  /**
   * Fetches the quote record anew on each call rather than caching it, so onRecordChanged always
   * writes its change flags to the record the provider currently returns.
   */
  private OptionQuote getOptionRecord()
  {
    return this.context.getRecordProvider().getRecord(this.keepAlive);
  }

  private SymbolSnapshot getPricingHost()
  {
    return this.context.getSymbolSnapshot();
  }

  /**
   * Reaches the same getModelCache call as getPricingHost, just in one expression.
   */
  private OptionModelCache getComputation(TopView view)
  {
    return this.context.getSymbolSnapshot().getModelCache(view);
  }

  public OptionValuation(Instrument2 contextA, KeepAlivePreference keepAlive)
  {
    this.context = contextA;
    this.keepAlive = keepAlive;
  }

  @Override
  public double getBaseValue(TopView tv)
  {
    OptionModelCache cache = getPricingHost().getModelCache(tv);
    // The guards below run only when primaryState returns 0; then a null cache or one whose
    // isValid is false yields Double.MAX_VALUE, and any other state reads the cache directly.
    int state = Expiry.primaryState();
    if (state == 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state == 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getBaseValue();
  }

  @Override
  public boolean isMetricFlagSet(TopView tv)
  {
    // Traced: with a nonzero state, a null cache gives true, an invalid cache gives true and a
    // valid cache gives its isFlagged result; with state 0 the result is just cache.isValid().
    int state = Expiry.secondaryState();
    OptionModelCache cache = getPricingHost().getModelCache(tv);
    if (state != 0)
      if (cache == null)
        return true;
    boolean valid = cache.isValid();
    if (state == 0)
      return valid;
    if (valid)
      return cache.isFlagged();
    return true;
  }

  @Override
  public double getPreferenceValue(TopView view)
  {
    // Unlike getBaseValue, this getter guards only when secondaryState is nonzero, the pattern
    // shared by every getter that reads secondaryState.
    int state = Expiry.secondaryState();
    OptionModelCache cache = getPricingHost().getModelCache(view);
    if (state != 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state != 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    // The only getter that passes the view and keepAlive through to the cache.
    return cache.getValue(view, this.keepAlive);
  }

  @Override
  public double getAdjustedValue(TopView view)
  {
    int state = Expiry.secondaryState();
    OptionModelCache cache = getPricingHost().getModelCache(view);
    if (state != 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state != 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getAdjustedValue();
  }

  @Override
  public double getVolatilityPrice(Instrument2 instrument, VolatilityPriceMethod volatilityPriceMethod, TopView view)
  {
    int state = Expiry.secondaryState();
    OptionModelCache cache = getPricingHost().getModelCache(view);
    if (state != 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state != 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getVolatility(volatilityPriceMethod);
  }

  @Override
  public String formatBid(TopView view, int precision, double quantity, GreekFormatters$DisplayMode mode)
  {
    // Returns null rather than a formatted string when getGreekSet yields nothing, for example
    // when the view is TopView.NONE.
    GreekSet greeks = getGreekSet(view);
    if (greeks != null) {
      // The greek value is multiplied by quantity before formatting, so a bid value of 0.45 with
      // quantity 10 is formatted as 4.5 at the given precision.
      return GreekValueFormat.format(quantity * greeks.getBidValue(), precision, mode);
    }
    return null;
  }

  @Override
  public String formatAsk(TopView view, int precision, double quantity, GreekFormatters$DisplayMode mode)
  {
    GreekSet greeks = getGreekSet(view);
    if (greeks != null) {
      // Ask values go through formatAlternate while bid values go through format; both take the
      // same scaled value, precision and mode.
      return GreekValueFormat.formatAlternate(quantity * greeks.getAskValue(), precision, mode);
    }
    return null;
  }

  @Override
  public String formatLast(TopView view, int precision, double quantity, GreekFormatters$DisplayMode mode)
  {
    GreekSet greeks = getGreekSet(view);
    if (greeks != null) {
      // This overload also receives the instrument context, unlike the bid formatting call.
      return GreekValueFormat.format(this.context, quantity * greeks.getLastValue(), precision, mode);
    }
    return null;
  }

  @Override
  public String formatVolume(TopView view, int precision, double quantity, GreekFormatters$DisplayMode mode)
  {
    GreekSet greeks = getGreekSet(view);
    if (greeks != null) {
      // Combines the alternate formatter with the instrument context, the fourth of the formatter
      // variants used above.
      return GreekValueFormat.formatAlternate(this.context, quantity * greeks.getVolumeValue(), precision, mode);
    }
    return null;
  }

  @Override
  public GreekSet getGreekSet(TopView view)
  {
    // The greek set stays null unless cache.getGreekSet returns normally, so every early return or
    // caught exception below yields null.
    int state = Expiry.secondaryState();
    GreekSet greeks = null;
    try
    {
      // TopView.NONE skips the cache lookup entirely and returns null.
      if (view != TopView.NONE)
      {
        OptionModelCache cache = getPricingHost().getModelCache(view);
        if (state != 0)
          if (cache == null)
            return greeks;
        if (state != 0)
          if (!cache.isValid())
            return greeks;
        greeks = cache.getGreekSet();
      }
    }
    catch (PricingException e)
    {
      // no greeks available; fall through with null
    }
    catch (Exception e) {
      // Any failure other than PricingException is logged before the method returns null;
      // PricingException is swallowed without logging.
      Log.error(e);
    }
    return greeks;
  }

  @Override
  public double getComputedBaseValue(TopView view)
  {
    // From here on the per-quote getters fetch the cache through getComputation; each guards under
    // either primaryState == 0 or secondaryState != 0, and that choice varies from getter to
    // getter even within one quote side.
    OptionModelCache cache = getComputation(view);
    int state = Expiry.primaryState();
    if (state == 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state == 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getBaseValue();
  }

  @Override
  public double getExtraValue(TopView view)
  {
    int state = Expiry.secondaryState();
    OptionModelCache cache = getComputation(view);
    if (state != 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state != 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getExtraValue();
  }

  @Override
  public double getDerivedValue(TopView view) {
    int state = Expiry.primaryState();
    OptionModelCache cache = getComputation(view);
    if (state == 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state == 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getDerivedValue();
  }

  @Override
  public double getBidVolatility(TopView view) {
    int state = Expiry.primaryState();
    OptionModelCache cache = getComputation(view);
    if (state == 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state == 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    // The VolatilityPriceMethod constant selects which quote side (BID, ASK, LAST or MID) the
    // cache computes from.
    return cache.getVolatility(VolatilityPriceMethod.BID);
  }

  @Override
  public double getBidDelta(TopView view) {
    int state = Expiry.secondaryState();
    OptionModelCache cache = getComputation(view);
    if (state != 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state != 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getDelta(VolatilityPriceMethod.BID);
  }

  @Override
  public double getBidGamma(TopView view) {
    int state = Expiry.primaryState();
    OptionModelCache cache = getComputation(view);
    if (state == 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state == 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getGamma(VolatilityPriceMethod.BID);
  }

  @Override
  public double getBidVega(TopView view) {
    int state = Expiry.primaryState();
    OptionModelCache cache = getComputation(view);
    if (state == 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state == 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getVega(VolatilityPriceMethod.BID);
  }

  @Override
  public double getBidTheta(TopView view) {
    int state = Expiry.secondaryState();
    OptionModelCache cache = getComputation(view);
    if (state != 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state != 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getTheta(VolatilityPriceMethod.BID);
  }

  @Override
  public double getBidOptionPrice(TopView view) {
    int state = Expiry.primaryState();
    OptionModelCache cache = getComputation(view);
    if (state == 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state == 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getOptionPrice(VolatilityPriceMethod.BID);
  }

  @Override
  public double getAskVolatility(TopView view) {
    OptionModelCache cache = getComputation(view);
    int state = Expiry.primaryState();
    if (state == 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state == 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getVolatility(VolatilityPriceMethod.ASK);
  }

  @Override
  public double getAskDelta(TopView view) {
    int state = Expiry.primaryState();
    OptionModelCache cache = getComputation(view);
    if (state == 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state == 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getDelta(VolatilityPriceMethod.ASK);
  }

  @Override
  public double getAskGamma(TopView view) {
    int state = Expiry.secondaryState();
    OptionModelCache cache = getComputation(view);
    if (state != 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state != 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getGamma(VolatilityPriceMethod.ASK);
  }

  @Override
  public double getAskVega(TopView view) {
    OptionModelCache cache = getComputation(view);
    int state = Expiry.primaryState();
    if (state == 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state == 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getVega(VolatilityPriceMethod.ASK);
  }

  @Override
  public double getAskTheta(TopView view) {
    int state = Expiry.primaryState();
    OptionModelCache cache = getComputation(view);
    if (state == 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state == 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getTheta(VolatilityPriceMethod.ASK);
  }

  @Override
  public double getAskOptionPrice(TopView view) {
    OptionModelCache cache = getComputation(view);
    int state = Expiry.secondaryState();
    if (state != 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state != 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getOptionPrice(VolatilityPriceMethod.ASK);
  }

  @Override
  public double getLastVolatility(TopView view) {
    int state = Expiry.primaryState();
    OptionModelCache cache = getComputation(view);
    if (state == 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state == 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getVolatility(VolatilityPriceMethod.LAST);
  }

  @Override
  public double getLastDelta(TopView view) {
    OptionModelCache cache = getComputation(view);
    int state = Expiry.secondaryState();
    if (state != 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state != 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getDelta(VolatilityPriceMethod.LAST);
  }

  @Override
  public double getLastGamma(TopView view) {
    int state = Expiry.primaryState();
    OptionModelCache cache = getComputation(view);
    if (state == 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state == 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getGamma(VolatilityPriceMethod.LAST);
  }

  @Override
  public double getLastVega(TopView view) {
    OptionModelCache cache = getComputation(view);
    int state = Expiry.secondaryState();
    if (state != 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state != 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getVega(VolatilityPriceMethod.LAST);
  }

  @Override
  public double getLastTheta(TopView view) {
    int state = Expiry.primaryState();
    OptionModelCache cache = getComputation(view);
    if (state == 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state == 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getTheta(VolatilityPriceMethod.LAST);
  }

  @Override
  public double getLastOptionPrice(TopView view) {
    int state = Expiry.primaryState();
    OptionModelCache cache = getComputation(view);
    if (state == 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state == 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getOptionPrice(VolatilityPriceMethod.LAST);
  }

  @Override
  public double getMidVolatility(TopView view) {
    int state = Expiry.secondaryState();
    OptionModelCache cache = getComputation(view);
    if (state != 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state != 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getVolatility(VolatilityPriceMethod.MID);
  }

  @Override
  public double getMidOptionPrice(TopView view) {
    OptionModelCache cache = getComputation(view);
    int state = Expiry.secondaryState();
    if (state != 0)
      if (cache == null)
        return 1.7976931348623157E+308D;
    if (state != 0)
      if (!cache.isValid())
        return 1.7976931348623157E+308D;
    return cache.getOptionPrice(VolatilityPriceMethod.MID);
  }

  // Reports the given changes when values are available (filtered by removeSet if present),
  // otherwise clears them from removeSet.
  protected final void fireChanges(boolean hasValues, int priceLevel, OptionQuote record, Set<RecordChangeEnum> addSet, Set<RecordChangeEnum> removeSet, RecordChangeEnum... changes)
  {
    // A single state read decides every branch in this method.
    int state = Expiry.primaryState();

    // With state 0 and values present, each change is added to the record (all of them when
    // removeSet is null, otherwise only those already in removeSet), and the method then returns
    // without touching removeSet.
    if (hasValues) {
      for (RecordChangeEnum change : changes) {
        // With a nonzero state the loop returns on its first change before adding anything; only
        // an empty changes array reaches the removal loop below.
        if (state != 0)
          return;
        if (state == 0 && removeSet == null) {
          record.addChange(priceLevel, addSet, change);
        } else if (removeSet.contains(change)) {
          record.addChange(priceLevel, addSet, change);
        }
      }
      if (state == 0)
        return;
    }
    // Reached when no values are present (or changes is empty); each change is taken out of
    // removeSet, but with a nonzero state the loop stops after the first removal.
    if (removeSet != null)
      for (RecordChangeEnum change : changes) {
        removeSet.remove(change);
        if (state != 0)
          break;
      }
  }

  @Override
  public void onRecordChanged(int level, TopView topView, Set<RecordChangeEnum> addSet, Set<RecordChangeEnum> removeSet)
  {
    // The per-side probing runs only for a nonzero secondaryState and a non-null cache; every
    // other case falls through to clearing all three computation changes.
    int state = Expiry.secondaryState();
    if (state != 0)
    {
      if (getComputation(topView) != null)
      {
        // The || chain stops at the first usable value, so later getters on this side are not
        // called once one value passes isValidValue.
        boolean bidValid = isValidValue(getBidVolatility(topView))
            || isValidValue(getBidDelta(topView))
            || isValidValue(getBidGamma(topView))
            || isValidValue(getBidVega(topView))
            || isValidValue(getBidTheta(topView));
        // Each side is reported separately, so a usable bid computation can be flagged while ask
        // and last are cleared from removeSet.
        fireChanges(bidValid, level, getOptionRecord(), addSet, removeSet, RecordChangeEnum.BID_OPTION_COMPUTATION);

        boolean askValid = isValidValue(getAskVolatility(topView))
            || isValidValue(getAskDelta(topView))
            || isValidValue(getAskGamma(topView))
            || isValidValue(getAskVega(topView))
            || isValidValue(getAskTheta(topView));
        fireChanges(askValid, level, getOptionRecord(), addSet, removeSet, RecordChangeEnum.ASK_OPTION_COMPUTATION);

        boolean lastValid = isValidValue(getLastVolatility(topView))
            || isValidValue(getLastDelta(topView))
            || isValidValue(getLastGamma(topView))
            || isValidValue(getLastVega(topView))
            || isValidValue(getLastTheta(topView));
        fireChanges(lastValid, level, getOptionRecord(), addSet, removeSet, RecordChangeEnum.LAST_OPTION_COMPUTATION);
        return;
      }
    }
    // Passing hasValues false sends all three computation changes down the removal path of
    // fireChanges, which acts only when removeSet is non-null.
    fireChanges(false, level, getOptionRecord(), addSet, removeSet, RecordChangeEnum.BID_OPTION_COMPUTATION, RecordChangeEnum.ASK_OPTION_COMPUTATION, RecordChangeEnum.LAST_OPTION_COMPUTATION);
  }

  // A value is usable unless it is the Double.MAX_VALUE placeholder, NaN or infinite.
  private boolean isValidValue(double value) {
    int state = Expiry.secondaryState();
    // Three-way comparison against Double.MAX_VALUE: 1 when above it (only positive infinity), 0
    // when equal to it, and -1 otherwise, including NaN.
    int result = value > 1.7976931348623157E+308D ? 1 : value == 1.7976931348623157E+308D ? 0 : -1;
    if (state != 0)
    {
      // With a nonzero state, the MAX_VALUE placeholder is rejected first, then NaN and then
      // infinities; for example 0.25 gives -1, not NaN (0), not infinite (0), so the method
      // returns true.
      if (result == 0)
        return false;
      result = Double.isNaN(value) ? 1 : 0;
    }
    if (state != 0)
    {
      if (result != 0)
        return false;
      result = Double.isInfinite(value) ? 1 : 0;
    }
    // With state 0 only the comparison result is used: -1 & 1 and 1 & 1 are both 1, so every value
    // except exactly Double.MAX_VALUE returns true.
    if (state == 0)
      return (result & 1) != 0;
    return result == 0;
  }

  /**
   * Returns its argument as is, without wrapping it.
   */
  private static PricingException wrapException(PricingException cause)
  {
    return cause;
  }
}
