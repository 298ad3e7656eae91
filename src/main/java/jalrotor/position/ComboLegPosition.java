/*
 * Represents one leg of a combo position for the portfolio and trades views. It keeps the leg size
 * in BasePosition, a back link to the owning combo, and a PnLInputs that refreshState fills from
 * the leg's security definition. Leg contract data is looked up on each call through the combo
 * contract's legs by conid, so bounds, last price and labels follow the combo's current
 * definition. A DailyPnLCalculator is created lazily by the first fill, by setPositionPnl in the
 * portfolio view, or by initDailyPnLCalculator. Later fills, price updates and PnL queries go
 * through that calculator, and while it is absent the PnL getters return Double.MAX_VALUE.
 */
package jalrotor.position;

import feature.combo.position.ComboPosition;
import feature.combo.position.ComboPositionAggregation;
import feature.combo.position.TradeEngine;
import feature.evrule.CalculationError;
import feature.evrule.EconomicValue$ConvertionType;
import feature.evrule.EvalError;
import feature.evrule.EconomicValueBuilder;
import feature.evrule.EconomicValueContext;
import feature.pnl.DailyPnLCalculator$Owner;
import feature.pnl.DailyPnLCalculator;
import feature.pnl.PnLDataSource;
import feature.pnl.PnLContext;

import feature.derivatives.PriceRange;

import brokerage.PnLInputs;
import brokerage.PriceUtils;

import jalrotor.def.AccountSpec;

import java.util.List;

import jclient.Instrument2;
import jclient.ClientApp;
import jclient.ContractKey;
import jclient.record.KeepAlivePreference;

import jcolumn.UnrPnLColumn;
import jcolumn.portfolio.PositionView;
import jcolumn.style.StyleDecoratedRenderer;

import jalrorio.ComboLeg;

import talrenex.ContractPnLCalc;
import talrenex.calc.CalcInput;
import talrenex.calc.Price;
import talrenex.AccountTradingSummary;

import jfix.SecurityType;

import elrelin.BatchDefinition;

import jtable.row.AccountSummaryLookup;

import jutils.Log;

import portfolio.PortfolioItem;

import trader.common.PnLCalculations;

/**
 * Orders itself against other legs through compareTo: by leg index inside a shared combo contract,
 * otherwise by conid.
 */
public class ComboLegPosition extends BasePosition implements PortfolioItem<ComboLegPosition> {

    /**
     * unique string that identifies single leg position
     */
    private final String positionKey;

    /**
     * back link to our container position
     */
    private final ComboPosition comboPosition;

    /**
     * label to display in portfolio view
     */
    private String label;
    /**
     * Created once and never replaced; refreshState copies sec type, currency, multiplier,
     * exchange and price unit into it, and every calculator built here takes its multiplier and
     * PnL currency from it.
     */
    private final PnLInputs pnlValues = new PnLInputs();

    /**
     * display name to use in executions view
     */
    private String displayName;

    /**
     * util to calc daily pnl per single leg
     */
    private DailyPnLCalculator dailyPnl;

    @Override
    public String getKey() {
        return positionKey;
    }

    /** The leg contract on the exchange of its security definition, as the portfolio keys it. */
    @Override
    public ContractKey getContractKey() {
        return new ContractKey(getConid(), pnlValues.getExchange());
    }

    @Override
    public String getDisplayName() {
        // Falls back to the combo's name until refreshState has found a security definition for
        // this leg.
        return displayName != null ? displayName : comboPosition.getName();
    }

    @Override
    public int getPositionSize() {
        // Converts the double position held by BasePosition through PriceUtils.toInt; the value
        // and percentage formulas below multiply by this int.
        return PriceUtils.toInt(getPosition());
    }

    private PnLInputs getPnlValues() {
        return pnlValues;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public List<? extends ComboLegPosition> getLegs() {
        return comboPosition.getLegPositions();
    }

    public ComboPosition getComboPosition() {
        return comboPosition;
    }

    protected static ClientApp getTradingSession() {
        return ClientApp.instance();
    }

    private static final TradeEngine getTradeEngine() {
        return getTradingSession().getComboServices().getTradeEngine();
    }

    public ComboLegPosition(ComboPosition comboPosition, int legConid, double position) {
        // The key and the first label are the conid as decimal text, so conid 12345 gives key
        // "12345". refreshState runs last because it reads comboPosition, which must already be
        // assigned.
        super(legConid, Double.MAX_VALUE, Double.MAX_VALUE, position, false);
        this.comboPosition = comboPosition;
        positionKey = Integer.toString(legConid);
        label = positionKey;
        refreshState();
    }

    public ComboLegPosition withComboPosition(ComboPosition newComboPosition) {
        // Builds a fresh leg with the same conid and position bound to another combo; refreshState
        // reruns against the new combo, and the daily PnL calculator is not carried over.
        return new ComboLegPosition(newComboPosition, getConid(), getPosition());
    }

    public void applyFill(double fillQty, double fillPrice) {
        // The first fill creates the calculator with a default PnLDataSource and the current
        // position as its start; each later fill first updates the calculator with the current
        // position.
        if (dailyPnl == null) {
            dailyPnl = new DailyPnLCalculator(comboPosition.getPnlKey(), new PnLDataSource(), getPosition(), getConid(),
                    pnlValues.getMultiplier(), pnlValues.getPnlCurrency(), DailyPnLCalculator$Owner.ComboLegPosition);
        } else {
            dailyPnl.update(getPosition());
        }

        // The fill is booked as negative cost, so buying 10 at 2.5 adds -25 and selling 10 at 2.5
        // adds +25.
        dailyPnl.addCost(-fillQty * fillPrice);
    }

    public void adjustDailyPnl(double delta) {
        // Does nothing before a calculator exists, so adjustments that arrive before the first
        // fill are dropped.
        if (dailyPnl == null) {
            return;
        }
        // The delta is subtracted as cost, so a delta of 5 adds -5.
        dailyPnl.addCost(-delta);
    }

    @Override
    public void updatePrice(double marketPrice) {
        // The base price is always updated first; the calculator only gets the price when it
        // exists and Log.isValid rejects its start position.
        super.updatePrice(marketPrice);
        if (dailyPnl == null || Log.isValid(dailyPnl.getStartPosition())) return;
        dailyPnl.update(marketPrice);
    }

    @Override
    public double getUnrealizedPnl(CalcInput empty) {
        // A trade engine error takes precedence over every other outcome and is copied into empty
        // unless CalcInput.isNull reports it as absent.
        if (isPnlEnabled() && getTradeEngine().getError() != null) {
            if (CalcInput.isNull(empty)) return Double.MAX_VALUE;
            empty.setError(getTradeEngine().getError());
            return Double.MAX_VALUE;
        }
        // With daily PnL switched on in settings but PnL disabled in config, no value is reported.
        if (getTradingSession().getSettings().isDailyPnlActive() && !isPnlEnabled()) {
            return Double.MAX_VALUE;
        }
        return dailyPnl == null ? Double.MAX_VALUE : dailyPnl.getDailyPnl();
    }

    /**
     * Returns Double.MAX_VALUE when PnL is disabled, the leg instrument is empty, no calculator
     * exists, or the cached last price is invalid; otherwise it hands that price to the calculator
     * with no PnLContext.
     */
    public double computePnlWithRefresh(boolean first, CalcInput empty) {
        if (isPnlEnabled()) {
            double price = Double.MAX_VALUE;
            Instrument2 leg = getLegData();
            if (getTradeEngine().getError() != null) {
                if (CalcInput.isNull(empty)) return Double.MAX_VALUE;
                empty.setError(getTradeEngine().getError());
                return Double.MAX_VALUE;
            }

            if (!Instrument2.isEmpty(leg)) {
                if (dailyPnl != null) {
                    // CACHE_IS_OK lets the snapshot come from cache, so the price may lag the live
                    // market.
                    price = leg.getMarketData().getSnapshot(KeepAlivePreference.CACHE_IS_OK).getLastPrice();
                    if (Log.isValid(price)) {
                        return dailyPnl.calculate(price, first, empty, null);
                    }
                }
            }
        }
        return Double.MAX_VALUE;
    }

    /**
     * Yields NONE until refreshState has set a sec type from the leg definition.
     */
    public SecurityType getCostBasisType() {
        if (pnlValues == null) {
            return SecurityType.NONE;
        }
        SecurityType st = pnlValues.getSecType();
        if (st != null) {
            st = pnlValues.getSecType();
        } else {
            st = SecurityType.NONE;
        }
        return st;
    }

    public String getPositionLabel() {
        // Uses the display contract, which findLegData returns when allowTemp is true, and shows
        // the bare conid while that contract is unresolved.
        Instrument2 leg = getLegDataDisplay();
        return Instrument2.isUnresolved(leg) ? String.valueOf(getConid()) : leg.getDisplayText();
    }

    protected boolean isPnlEnabled() {
        return getTradingSession().getConfig().getPnlConfig().isEnabled();
    }

    @Override
    public double computeDailyPnl(double marketPrice, boolean firstCalc, CalcInput empty, PnLContext histData) {
        if (isPnlEnabled()) {
            if (getTradeEngine().getError() != null) {
                if (!CalcInput.isNull(empty)) {
                    empty.setError(getTradeEngine().getError());
                }
                return Double.MAX_VALUE;
            }
            // Passes histData through to the calculator, unlike computePnlWithRefresh, which
            // always passes null.
            return dailyPnl == null ? Double.MAX_VALUE : dailyPnl.calculate(marketPrice, firstCalc, empty, histData);
        }
        return Double.MAX_VALUE;
    }

    /**
     * updates leg label, display name and pnl inputs from the combo leg definition
     */
    public void refreshState() {
        // With no combo contract the method returns at once, keeping the previous label, display
        // name and PnL inputs.
        final Instrument2 container = comboPosition.getComboContract();
        if (Instrument2.isEmpty(container)) return;

        ComboLeg leg = container.getLegs().findByConid(getConid()); // find leg by conid
        BatchDefinition batchDefinition = leg == null ? null : leg.getSecDef();
        label = describeContract(batchDefinition, leg);
        // describeContract returns Log.EMPTY without a definition, so the label then reverts to
        // the conid key.
        if (Log.isEmpty(label)) {
            label = positionKey;
        }
        displayName = batchDefinition == null ? null : PriceUtils.describe(batchDefinition, false);

        // A leg with no definition counts with ratio 1, though the PnL inputs are only set when a
        // definition exists.
        double ratio = batchDefinition == null ? 1. : batchDefinition.getRatio();
        // A conid missing from the combo's legs leaves the PnL inputs and the calculator
        // untouched.
        if (leg == null) {
            return;
        } else if (leg.getSecDef() != null) {
            getPnlValues().setSecType(leg.getSecType());
            getPnlValues().setCurrency(leg.getSecDef().getCurrency());
            // The multiplier combines the leg ratio, sec type, bond face value (Double.MAX_VALUE
            // when the definition has no bond details) and price unit.
            getPnlValues().setMultiplier(PnLCalculations.calcMultiplier(
                    ratio,
                    leg.getSecType(),
                    leg.getSecDef().getBondDetails() == null ? Double.MAX_VALUE : leg.getSecDef().getBondDetails().getFaceValue(),
                    leg.getSecDef().getPriceUnit()));
            getPnlValues().setExchange(leg.getSecDef().getExchange());
            getPnlValues().setPriceUnit(leg.getSecDef().getPriceUnit());
            getPnlValues().setLive(false);
            if (dailyPnl == null) {
                return;
            } else {
                // An existing calculator is given the new multiplier and currency so that later
                // PnL follows a changed leg definition; a missing calculator picks them up when it
                // is created.
                dailyPnl.setMultiplier(getPnlValues().getMultiplier());
                dailyPnl.setPnlCurrency(getPnlValues().getPnlCurrency());
            }
        }
    }

    protected String describeContract(BatchDefinition securityDefinition, ComboLeg leg) {
        // Returning Log.EMPTY here is what triggers the positionKey fallback in refreshState.
        if (securityDefinition == null) {
            return Log.EMPTY;
        }
        return StyleDecoratedRenderer.getTextContractDesc(securityDefinition);
    }

    @Override
    public double getLowerBound() {
        // The low of the leg instrument's range data; Double.MAX_VALUE when the leg instrument or
        // the range is missing. getUnrealizedValue uses this as the portfolio market price.
        final Instrument2 contractData = getLegData();
        if (Instrument2.isEmpty(contractData)) {
            return Double.MAX_VALUE;
        }

        final PriceRange displayRange = contractData.getRangeData().getRange();
        return displayRange == null ? Double.MAX_VALUE : contractData.getRangeData().getRange().getLow();
    }

    @Override
    public double getUpperBound() {
        // Same lookup as getLowerBound but reads the range high.
        final Instrument2 contractData = getLegData();
        if (Instrument2.isEmpty(contractData)) {
            return Double.MAX_VALUE;
        }

        final PriceRange displayRange = contractData.getRangeData().getRange();
        return displayRange == null ? Double.MAX_VALUE : contractData.getRangeData().getRange().getHigh();
    }

    @Override
    public double getCostBasis() {
        // Cost basis comes from the session's execution prices for this conid; Double.MAX_VALUE
        // when none is recorded.
        final PriceUtils executionPrice = getTradingSession().getExecutionPrices()
                .find(getConid());
        return executionPrice == null ? Double.MAX_VALUE : executionPrice.getPrice();
    }

    private Instrument2 getLegData() {
        return findLegData(false);
    }

    private Instrument2 getLegDataDisplay() {
        return findLegData(true);
    }

    /**
     * allowTemp picks the leg's display contract rather than its instrument; Instrument2.EMPTY
     * comes back when the combo contract is empty or does not list this conid.
     */
    private Instrument2 findLegData(boolean allowTemp) {
        final Instrument2 container = comboPosition.getComboContract();
        if (Instrument2.isEmpty(container)) return Instrument2.EMPTY;

        ComboLeg leg;
        if ((leg = container.getLegs().findByConid(getConid())) != null) {
            if (allowTemp) {
                return leg.getDisplayContract();
            } else {
                return leg.getInstrument();
            }
        }

        return Instrument2.EMPTY;
    }

    @Override
    public double getBackoutValue(ComboPositionAggregation contextToApply) {
        if (contextToApply == ComboPositionAggregation.BACKOUT) {
            // In BACKOUT aggregation the backout value is simply the raw leg position.
            return super.getPosition();
        }

        Log.error("Invalid context:" + contextToApply);
        return Double.MAX_VALUE;
    }

    @Override
    public Price getEconomicValue() {
        // With an evaluation context, the evaluator converts the average cost from a monetary
        // value to a quote value using the sec type, valuation data and multiplier.
        final EconomicValueContext evalContext = getPnlValues().getEvalContext();
        if (!EconomicValueContext.isEmpty(evalContext)) {
            EconomicValueBuilder evrResult = new EconomicValueBuilder();
            evrResult.setMonetaryValue(getAvgCost());
            evrResult.setConversionType(EconomicValue$ConvertionType.MONETARY_TO_QUOTE_VALUE);
            getTradingSession().getComboServices().getValueEvaluator()
                    .evaluate(getPnlValues().getSecType(), getPnlValues().getValuationData(), evalContext, evrResult, getPnlValues().getMultiplier());
            return new Price(evrResult);
        }
        if (!Log.isValid(getAvgCost())) {
            return Price.EMPTY;
        }
        // Without a context the quote is the average cost per unit of multiplier, so an average
        // cost of 250 with multiplier 100 gives 2.5.
        final double evalResult = getAvgCost() / getPnlValues().getMultiplier();
        EconomicValueBuilder valueBuilder = new EconomicValueBuilder();
        valueBuilder.setConversionType(EconomicValue$ConvertionType.MONETARY_TO_QUOTE_VALUE);
        valueBuilder.setQuoteValue(evalResult);
        return new Price(valueBuilder);
    }

    @Override
    public Price getUnrealizedValue(ComboPositionAggregation contextToApply, PositionView sourceView) {
        if (contextToApply != ComboPositionAggregation.BACKOUT) {
            Log.error("Invalid context:" + contextToApply);
            return Price.EMPTY;
        }

        // A flat leg reports zero before any market data is read.
        if (PriceUtils.isZero(getPosition())) {
            return Price.ZERO;
        }
        double multiplier = getPnlValues().getMultiplier();
        double marketPrice = Double.MAX_VALUE;
        Price referenceValue = null;
        final EconomicValueContext evalContext = getPnlValues().getEvalContext();
        if (!EconomicValueContext.isEmpty(evalContext)) {
            // Portfolio view with an evaluation context takes the lower bound as a quote and
            // converts it through evaluateFromQuote; an evaluator error becomes the result instead
            // of a price.
            if (sourceView == PositionView.PORTFOLIO) {
                if (getPnlValues() == null) {
                    referenceValue = new Price(new EconomicValueBuilder(new EvalError(CalculationError.ErrorType.MISSING_LEG_DATA)));
                } else {
                    final double quotePrice = getLowerBound();
                    if (Log.isValid(quotePrice)) {
                        EconomicValueBuilder evrResult = new EconomicValueBuilder();
                        evrResult.setQuoteValue(quotePrice);
                        getTradingSession().getComboServices().getValueEvaluator()
                                .evaluateFromQuote(getPnlValues().getSecType(), getPnlValues().getValuationData(), evalContext, evrResult, getPnlValues().getMultiplier());
                        multiplier = getPnlValues().getMultiplier();
                        if (evrResult.hasError()) {
                            referenceValue = new Price(evrResult);
                        } else {
                            marketPrice = evrResult.getValue();
                        }
                    }
                }
            } else if (sourceView == PositionView.TRADES) {
                // Trades view uses the cached last price of the leg instrument whether or not an
                // evaluation context exists.
                final Instrument2 container = getLegData();
                marketPrice = Instrument2.isEmpty(container) ? Double.MAX_VALUE
                        : container.getMarketData().getSnapshot(KeepAlivePreference.CACHE_IS_OK).getLastPrice();
            } else {
                Log.error("Unexpected view:" + sourceView);
            }
        } else {
            // Without an evaluation context the portfolio view uses the lower bound directly as
            // the market price.
            if (sourceView == PositionView.PORTFOLIO) {
                marketPrice = getLowerBound();
            } else if (sourceView == PositionView.TRADES) {
                final Instrument2 container = getLegData();
                marketPrice = Instrument2.isEmpty(container) ? Double.MAX_VALUE
                        : container.getMarketData().getSnapshot(KeepAlivePreference.CACHE_IS_OK).getLastPrice();
            } else {
                Log.error("Unexpected view:" + sourceView);
            }
        }

        // referenceValue is set only by the missing-data and evaluator-error branches; otherwise
        // the value is computed here.
        if (referenceValue == null) {
            final double position = getPosition();
            if (!Log.isValid(marketPrice)) {
                // not ready yet
                return Price.EMPTY;
            }
            if (!PriceUtils.isValid(position)) {
                return Price.EMPTY;
            }
            // Value is price times multiplier times int size, so 2.5 × 100 × 3 gives 750.
            return PriceUtils.isNonZero(position)
                    ? new Price(marketPrice * multiplier * getPositionSize()) : Price.ZERO;
        }

        return referenceValue;
    }

    @Override
    public Price getPositionValue(
            ComboPositionAggregation contextToApply, PositionView sourceView, UnrPnLColumn.ShowState contextToDisplay) {
        if (contextToApply != ComboPositionAggregation.BACKOUT) {
            Log.error("Invalid context:" + contextToApply);
            return Price.EMPTY;
        }

        // A flat leg is worth zero without asking for the unrealized value.
        if (PriceUtils.isZero(getPosition())) {
            return Price.ZERO;
        }

        Price unrealizedValue = getUnrealizedValue(contextToApply, sourceView);
        // Errors from getUnrealizedValue are returned unchanged so the view can show them.
        if (unrealizedValue.hasError()) {
            // we have error
            return unrealizedValue;
        }

        int positionSize = getPositionSize();
        final double costBasis = getAvgCost();
        double value = Double.MAX_VALUE;
        // Size, unrealized value and average cost must all be valid; otherwise, or for any other
        // show state, the result stays Double.MAX_VALUE.
        if (PriceUtils.isValid(positionSize) && Log.isValid(unrealizedValue.getValue()) && Log.isValid(costBasis)) {

            if (contextToDisplay == UnrPnLColumn.ShowState.SHOW_VALUE) {
                // Unrealized value minus total cost: a value of 800 with average cost 250 and size
                // 3 gives 800 - 750 = 50.
                value = (PriceUtils.isNonZero(positionSize)) ?
                        (unrealizedValue.getValue() - costBasis * positionSize) : 0.;
            } else if (contextToDisplay == UnrPnLColumn.ShowState.SHOW_PERCENTAGE) {
                // The same difference as a percent of total cost: 100 × 50 / 750 is about 6.67.
                value = PriceUtils.isNonZero(positionSize)
                        ? (100. * (unrealizedValue.getValue() - costBasis * positionSize)
                                /(costBasis * positionSize))
                        : 0.;
            }

        }

        return new Price(value);
    }

    public ContractPnLCalc initDailyPnLCalculator(
            PnLDataSource ds, PositionView viewType, AccountSpec account, String originator) {

        // Always replaces any existing calculator with one fed by ds, dropping costs booked on the
        // previous one.
        dailyPnl = new DailyPnLCalculator(comboPosition.getPnlKey(), ds, getPosition(), getConid(),
                pnlValues.getMultiplier(), pnlValues.getPnlCurrency(), DailyPnLCalculator$Owner.ComboLegPosition);

        ContractPnLCalc ret = null;
        // Only the trades view attaches contract trades; other views get null back, as do failed
        // lookups, which are logged.
        if (viewType == PositionView.TRADES) {
            final AccountTradingSummary t = AccountSummaryLookup.find(account);
            if (t == null) {
                Log.error("initDailyPnLCalculator: AccountTradingSummary was not resolved for account " + account);
                return ret;
            }

            ret = t.getContractTrades(getConid());
            if (ret == null) {
                Log.error("initDailyPnLCalculator: ContractTrades was not resolved for conid "
                        + getConid());
                return ret;
            }

            // The data source and originator are attached only after both the account summary and
            // the contract trades have resolved.
            ret.attach(ds, originator);
        }

        return ret;
    }

    public void setPositionPnl(double val, PositionView view) {
        // Invalid values are ignored. The portfolio view creates the calculator if needed, while
        // other views set the value only on a calculator that already exists.
        if (Log.isValid(val)) {
            DailyPnLCalculator ref;
            if (view == PositionView.PORTFOLIO) {
                if (dailyPnl == null) {
                    dailyPnl = new DailyPnLCalculator(comboPosition.getPnlKey(), new PnLDataSource(), getPosition(), getConid(),
                            pnlValues.getMultiplier(), pnlValues.getPnlCurrency(), DailyPnLCalculator$Owner.ComboLegPosition);
                }
                ref = dailyPnl;
            } else {
                ref = dailyPnl;
            }

            if (ref != null) {
                ref.setPositionPnl(val);
            }
        }
    }

    public void closeDailyPnl() {
        // Safe to call before any calculator exists; it is then a no-op.
        if (dailyPnl != null) dailyPnl.close();
    }

    public void updatePnlAt(double markPrice, String performanceReport) {
        // Forwards the mark price and report to the calculator, or does nothing if none exists
        // yet.
        if (dailyPnl != null) dailyPnl.updateAt(markPrice, performanceReport);
    }

    @Override
    public Price getDisplayPnl(ComboPositionAggregation contextToApply, PositionView parentViewType) {
        // In BACKOUT aggregation, views other than portfolio show the average cost; the portfolio
        // view logs an error and shows an empty price.
        if ((contextToApply == ComboPositionAggregation.BACKOUT)) {
            if (parentViewType == PositionView.PORTFOLIO) {
                Log.error("Unexpected context");
                return Price.EMPTY;
            } else {
                return new Price(getAvgCost());
            }
        }

        Log.error("Invalid context:" + contextToApply);
        return Price.EMPTY;
    }

    @Override
    public boolean acceptsLeg(Instrument2 legItem) {
        // A leg item must be loaded and must also pass the owning combo's leg filter by leg key.
        return legItem.isLoaded()
                && comboPosition.getLegFilter().accepts(legItem.getLegKey());
    }

    @Override
    public int compareTo(ComboLegPosition other) {
        // Compares combo contracts by reference. When both legs share one, the order follows leg
        // indexes, so indexes 0 and 2 give -2; otherwise the conid difference decides.
        if (!Instrument2.isEmpty(comboPosition.getComboContract()) && comboPosition.getComboContract() == other.comboPosition.getComboContract()) {
            // same container
            return comboPosition.getComboContract().getLegs().indexOf(getConid())
                    - comboPosition.getComboContract().getLegs().indexOf(other.getConid());
        }
        return getConid() - other.getConid();
    }
}
