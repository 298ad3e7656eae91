/*
 * Models one execution report as the execution tables show it: update copies an ExecSource, or in
 * the second overload a trade report, into plain fields and into two held parts, a ClearingState
 * and a ContractDetail, and most getters delegate to those parts. A report is a combo parent when
 * it has a combo key or a positive cumulative quantity and its remaining quantity is -1. It is a
 * combo leg when the same holds with any other remaining quantity. A parent derives its prices,
 * leg model and leg totals from the leg rows of the row group under its secondary key in the
 * executions model, caching the model and totals behind two AtomicBooleans that
 * invalidateLegCaches clears. Setters post tasks to the executions model rather than calling
 * listeners, and the delegating getters need clearingState and contract set first, by update or by
 * initBlank.
 */
package talrenex;

import feature.evrule.CalculationError;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;
import norrivio.attribs.MonetaryValueShares;
import norrivio.attribs.OneToOneComboExecPrice;
import norrivio.attribs.RatioFactor;
import norrivio.attribs.exercise.OptionExerciseVenue;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.slb.SLBOrderTypeEnum;
import norrivio.attribs.slb.SLBRepriceStatusEnum;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.ClientApp;
import jclient.OpenOrder;

import jalrorio.ConidExchangeComboKey;

import jfix.ConidExchangePair;
import jfix.FixCrossType;
import jfix.FixOptionExercise;
import jfix.AccountValuesReport;
import jfix.StructuredProductsType;
import jfix.TrailingKey;

import ji18n.Language;
import twslaunch.trader.common.AccountSearchListener;

public class ExecReportElement extends ExecReportBase implements jfix.ExecFields, ExecReportView, feature.activityevent.ActivitySource, AccountSearchListener {

    public boolean isSettled() {
        return clearingState.isSettled();
    }

    /** A settled report whose quantity is a cash amount. */
    public boolean isSettledCash() {
        return clearingState.isSettled() && clearingState.isCashQuantity();
    }

    public String getClearingAccount() {
        return clearingAccount;
    }

    public String getClearingFirm() {
        return clearingFirm;
    }

    public String getClearingCode() {
        return clearingCode;
    }

    public boolean isMarginable() {
        return clearingState.isMarginable();
    }

    public long getOrderQty() {
        return clearingState.getOrderQty();
    }

    public boolean isCancelable() {
        return clearingState.isCancelable();
    }

    public boolean isClosing() {
        return clearingState.isClosing();
    }

    public String getClearingAccountCode() {
        return clearingState.getClearing().getCode();
    }

    public Clearing getClearing() {
        return clearingState.getClearing();
    }

    public long getSequence() {
        return clearingState.getSequence();
    }

    public String getSettlementType() {
        return clearingState.getSettlementType();
    }

    public double getPriceDiff() {
        return clearingState.getPriceDiff();
    }

    public double getPriceTotal() {
        return clearingState.getPriceTotal();
    }

    public String getSubAccount() {
        return clearingState.getSubAccount();
    }

    public String getLegAccount() {
        return clearingState.getLegAccount();
    }

    public String getRoute() {
        return clearingState.getRoute();
    }

    public String getSideText() {
        return clearingState.getSideText();
    }

    public FixCrossType getCrossType() {
        return clearingState.getCrossType();
    }

    public TrailingKey getTrailingKey() {
        return clearingState.getTrailingKey();
    }

    public String getTimeText() {
        return jutils.Log.formatTimestamp(clearingState.getTimestamp());
    }

    public String getRoutingKey() {
        return clearingState.getRoutingKey();
    }

    public int getPositionSide() {
        return clearingState.getPositionSide();
    }

    public String getCurrency() {
        return contract.getCurrency();
    }

    public jibtypes.AlgoType getAlgoType() {
        return clearingState.getAlgoType();
    }

    public boolean isLate() {
        return clearingState.isLate();
    }

    public String getKey() {
        return clearingState.getKey();
    }

    @Override
    public String getSymbolKey() {
        return symbolKey;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public int getLegCount() {
        return clearingState.getLegCount();
    }

    public boolean isReversed() {
        return clearingState.isReversed();
    }

    public double getRate() {
        return clearingState.getRate();
    }

    public String getPortfolio() {
        return clearingState.getPortfolio();
    }

    public boolean isFrozen() {
        return clearingState.isFrozen();
    }

    public boolean isBlocked() {
        return clearingState.isBlocked();
    }

    public feature.softdollar.SoftDollar getSoftDollar() {
        return clearingState.getSoftDollar();
    }

    public double getAverageFee() {
        return clearingState.getAverageFee();
    }

    public SLBOrderTypeEnum getOrderKind() {
        return clearingState.getOrderKind();
    }

    /**
     * Only a combo parent can answer true, and only when getPriceRatio differs from exactly 1.0. A
     * parent with no combo key, or with the ratio setting off, gets 1.0 and so false; a parent
     * whose key holds a ratio of 2.0 answers true.
     */
    public boolean hasPriceRatio() {
        return isComboParent() && getPriceRatio() != 1.0;
    }

    /**
     * Returns the price ratio of the combo key, or 1.0 when it does not apply.
     */
    public double getPriceRatio() {
        // The application setting is read on every call, so switching price ratios off makes every
        // parent answer 1.0 at once without any update to the report.
        if (!isComboParent())
            return 1.0;
        if (comboKey == null)
            return 1.0;
        if (!app().getSettings().isPriceRatioEnabled())
            return 1.0;
        return comboKey.getPriceRatio();
    }

    /**
     * True when this is a combo parent whose combo key is flagged as algo.
     */
    public boolean isAlgoCombo() {
        return isComboParent() && comboKey != null
                && comboKey.isAlgo();
    }

    /**
     * An algo combo is priced as if its ratio were 1.0. A non-algo parent with ratio 3.0 gets 3.0,
     * an algo parent with the same key gets 1.0, and a non-parent gets 1.0 through getPriceRatio.
     */
    public double getPriceOrRatio() {
        return isAlgoCombo() ? 1.0 : getPriceRatio();
    }

    public double getMarginRate() {
        return clearingState.getMarginRate();
    }

    public List<ExecLeg> getExecLegs() {
        return execLegs;
    }

    public String getProductType() {
        return clearingState.getProductType();
    }

    public String getLastInfo() {
        return lastInfo;
    }

    public boolean isLegsClosed() {
        // For a combo parent, getLegModel may resolve the model from the leg rows on its first
        // call, so this check can read the executions model; it is called twice, and the second
        // call meets the cache.
        return !feature.evrule.LegModel.isEmpty(getLegModel()) && getLegModel().isClosed();
    }

    public double getAdjustedPrice() {
        return contract.getAdjustedPrice();
    }

    public char getSideCode() {
        return contract.getSideCode();
    }

    public String getMarket() {
        return contract.getMarket();
    }

    public jfix.SecType getSideType() {
        return contract.getSideType();
    }

    public String getOrderLabel() {
        return contract.getOrderLabel();
    }

    public String getAlias() {
        return contract.getAlias();
    }

    public String getRouteCode() {
        return contract.getRouteCode();
    }

    public String getCommissionCode() {
        return contract.getCommissionCode();
    }

    public boolean isAutoSelect() {
        return contract.isAutoSelect();
    }

    public String getSecurityId() {
        return contract.getSecurityId();
    }

    public String getSecuritySource() {
        return contract.getSecuritySource();
    }

    public String getSecurityIdType() {
        return contract.getSecurityIdType();
    }

    public String getIssuerCode() {
        return contract.getIssuerCode();
    }

    public ContractDetail getContractDetail() {
        return contract;
    }

    public String getExchangeKey() {
        return contract.getExchangeKey();
    }

    public String getExpiry() {
        return contract.getExpiry();
    }

    /** The last trade date of the contract as its definitions told it; null until told. */
    public String getLastTradeDate() {
        return lastTradeDate;
    }

    public void setLastTradeDate(String lastTradeDate) {
        this.lastTradeDate = lastTradeDate;
    }

    public String getInstrumentName() {
        return contract.getInstrumentName();
    }

    public String getUnderlying() {
        return contract.getUnderlying();
    }

    public String getPrincipalAccount() {
        return contract.getPrincipalAccount();
    }

    public elrelin.SecurityDefinition getSecurityDefinition() {
        return contract.getSecurityDefinition();
    }

    public elrelin.SecurityTerms getSecurityTerms() {
        return contract.getSecurityTerms();
    }

    public String getFirm() {
        return contract.getFirm();
    }

    public String getMarketCode() {
        return contract.getMarketCode();
    }

    public elrelin.RightType getRightType() {
        return contract.getRightType();
    }

    public StructuredProductsType getStructuredType() {
        return contract.getStructuredType();
    }

    public jclient.ExecutionAccount getAccountSpec() {
        return contract.getAccountSpec();
    }

    /** The group the report's allocation account stands for; null when the account is no group. */
    public String getGroupName() {
        final jclient.ExecutionAccount spec = getAccountSpec();
        return spec != null && spec.isAllocationAccount() ? spec.getAccountId() : null;
    }

    public jfix.SecType getSideDetail() {
        return contract.getSideDetail();
    }

    public jmarketrules.Quantity getRuleAtExec() {
        return ruleAtExec;
    }

    public jmarketrules.Quantity getLastMarketRule() {
        return lastMarketRule;
    }

    public jfix.OrderId getExecutionKey() {
        return executionKey;
    }

    public jfix.OrderId getTradeKey() {
        return tradeKey;
    }

    @Deprecated
    public boolean isLegacy() {
        return legacyFlag;
    }

    public boolean isPendingRefresh() {
        return pendingRefresh;
    }

    public boolean isLateRevision() {
        return lateRevision;
    }

    public feature.clearing.AccountResolver getClearingType() {
        return clearingType;
    }

    public boolean isTimeOverflow() {
        return timeOverflow;
    }

    public Double getStopPrice() {
        return stopPrice;
    }

    public int getReportCount() {
        return reportCount;
    }

    public double getFeeAmount() {
        return feeAmount;
    }

    /** Clears the report count and the remaining quantity, such as once a rerate status arrives. */
    public void resetQuantities() {
        reportCount = 0;
        quantityRemaining = 0;
    }

    public String getFixSideText() {
        return fixSideText;
    }

    public String getSoftDollarText() {
        return softDollarText;
    }

    public SLBRepriceStatusEnum getRepriceStatus() {
        return repriceStatus;
    }

    public boolean hasAlgo() {
        return algoFlag;
    }

    public boolean isLateClone() {
        return lateClone;
    }

    @Override
    public boolean isRevised() {
        return lateRevisionFlag;
    }

    public boolean isRolled() {
        return rolledFlag;
    }

    public boolean isChecked() {
        return checkedFlag;
    }

    public String getExecAccount() {
        return execAccount;
    }

    public feature.clearing.profiles.ProfileSpec[] getClearingProfiles() {
        return clearingProfiles;
    }

    public double getLastFee() {
        return lastFee;
    }

    public String getBrokerRef() {
        return brokerRef;
    }

    public String getClearingKey() {
        return clearingKey;
    }

    public String getSecondaryRef() {
        return secondaryRef;
    }

    public int[] getLegExecIds() {
        return legExecIds;
    }

    @Override
    public jfix.ComboKey getComboKey() {
        return comboKey;
    }

    public double getTrailingStop() {
        return trailingStop;
    }

    public String getParentOrderId() {
        return parentOrderId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public double getCommission() {
        return commission;
    }

    public boolean isCrossFlag() {
        return crossFlag;
    }

    public boolean isMirror() {
        return mirrorFlag;
    }

    public boolean isDelayedFlag() {
        return delayedFlag;
    }

    public feature.configure.ConfigFlags getConfigFlags() {
        return configFlags;
    }

    public String getOrderRef() {
        return orderRef;
    }

    public String getExtId() {
        return extId;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public int getExchangeCodeNum() {
        return exchangeCode;
    }

    public jmarketrules.Quantity getRuleOverride() {
        return ruleOverride;
    }

    public int getQuantityRemaining() {
        return quantityRemaining;
    }

    public boolean isReplaced() {
        return replacedFlag;
    }

    public int getCumulativeQty() {
        return cumulativeQty;
    }

    public boolean isMarketRuleOpen() {
        return !brokerage.QuantityChecks.isEmpty((jmarketrules.Amount) lastMarketRule);
    }

    public String getVenue() {
        return venue;
    }

    public String getPrimaryExchange() {
        return primaryExchange;
    }

    public String getExchange() {
        return exchange;
    }

    public boolean isSpecialPrice() {
        // A bond whose last shares (marketRule) is unset counts as special; formatQuantity then
        // shows the report count instead of the quantity.
        return jmarketrules.Quantity.isUnset(marketRule) && getSideType() == jfix.SecType.BOND;
    }

    public boolean hasFeeInfo() {
        return softDollarText != null;
    }

    public boolean isFxFlag() {
        return fxConversionFlag;
    }

    public double getAveragePrice() {
        return averagePrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public boolean isOptionExercised() {
        // Counts as exercised when the exercise is not pending, or when the source said it has
        // legs; getDisplayExchange relies on this to show the exercise venue.
        return !FixOptionExercise.isPending(optionExercise) || hasLegsFlag;
    }

    public FixOptionExercise getOptionExercise() {
        return optionExercise;
    }

    public AccountValuesReport getDefaultWrapper() {
        // Returns null in this class and in the nested subclasses shown, so formatQuantity and
        // isPriceBased take their non-wrapper branches unless a subclass overrides it.
        return null;
    }

    public int getLegIndex() {
        return legIndex;
    }

    public feature.evrule.EvalResult getLegTotals() {
        // A parent works its totals out from its legs (cached once per comboLoaded cycle); any
        // other report returns the totals its last update stored.
        return isComboParent() ? computeLegTotals() : legTotals;
    }

    /** The value of the primary key: its name. */
    public String getPrimaryKeyValue() {
        return getPrimaryKey() == null ? null : getPrimaryKey().getName();
    }

    public ExecKey getPrimaryKey() {
        return primaryKey;
    }

    public ExecKey getSecondaryKey() {
        return secondaryKey;
    }

    public double getFillPrice() {
        return fillPrice;
    }

    public boolean isPrimaryFlag() {
        return primaryFlag;
    }

    public jfix.TradeState getTradeState() {
        return tradeState;
    }

    @Override
    public char getSide() {
        return clearingState.getSide();
    }

    @Override
    public boolean isConfirmed() {
        return clearingState.isConfirmed();
    }

    @Override
    public int getConid() {
        return contract.getConid();
    }

    @Override
    public jmarketrules.Quantity getLastShares() {
        return marketRule;
    }

    @Override
    public double getLastPrice() {
        return lastPx;
    }

    @Override
    public double getLastQty() {
        return lastQty;
    }

    @Override
    public double getAvgPx() {
        return avgPx;
    }

    @Override
    public int getExecType() {
        return clearingState.getExecType();
    }

    public double oneToOnePrice() {
        return oneToOnePrice;
    }

    public long getAccountId() {
        return clearingState.getAccountId();
    }

    public boolean isPriceSettled() {
        return clearingState.isPriceSettled();
    }

    public boolean isRepriced() {
        return clearingState.isRepriced();
    }

    public boolean isAwayFlag() {
        return awayFlag;
    }

    @Override
    public String getLocalSymbol() {
        return contract.getLocalSymbol();
    }

    @Override
    public String getDescription() {
        return contract.getDescription();
    }

    public boolean isAwayPta() {
        return awayData != null && awayData.isAway();
    }

    public jutils.TradeTime getAwayTime() {
        return awayData != null ? awayData.getTime() : null;
    }

    public String getAwayCode() {
        return awayData != null ? awayData.getCode() : null;
    }

    public String getAwayName() {
        return awayData != null ? awayData.getName() : null;
    }

    public Map<String, Integer> getAwayCounts() {
        return awayData != null ? awayData.getCounts() : null;
    }

    public boolean isSimple() {
        return contract.isSimple();
    }

    public String getLegSide() {
        return contract.getLegSide();
    }

    public String getLegType() {
        return contract.getLegType();
    }

    public feature.evrule.LegModel getLegModel() {
        // A parent resolves its model from its leg rows and stores it on the contract; a leg or
        // single report reads whatever model its contract already holds.
        return isComboParent() ? resolveLegModel() : contract.getLegModel();
    }

    public boolean hasLegModel() {
        return !feature.evrule.LegModel.isEmpty(getLegModel());
    }

    public feature.clearing.AccountContext getListenerAdapter() {
        return listenerAdapter;
    }

    /**
     * Every settings, model and formatter lookup in this class, including the static helpers, goes
     * through this application singleton.
     */
    private static ClientApp app() {
        return ClientApp.instance();
    }

    @Deprecated
    void setLegacy(boolean legacy) {
        legacyFlag = legacy;
    }

    void setClearingType(feature.clearing.AccountResolver type) {
        clearingType = type;
    }

    public void setLastPrice(double lastPx) {
        this.lastPx = lastPx;
    }

    public void setRevised(boolean lateRevisionFlag) {
        this.lateRevisionFlag = lateRevisionFlag;
    }

    public void setPrimaryFlag(boolean primaryFlag) {
        this.primaryFlag = primaryFlag;
    }

    public void setAccountSpec(jclient.ExecutionAccount spec) {
        contract.setAccountSpec(spec);
    }

    public void setSideType(jfix.SecType type) {
        contract.setSideType(type);
    }

    public void setSecondaryRef(String secondaryRef) {
        this.secondaryRef = secondaryRef;
    }

    protected void setPrimaryKey(ExecKey primaryKey) {
        this.primaryKey = primaryKey;
    }

    protected void setSecondaryKey(ExecKey secondaryKey) {
        this.secondaryKey = secondaryKey;
    }

    public void setSoftDollarText(String softDollarText) {
        this.softDollarText = softDollarText;
    }

    /**
     * The F- and U+ prefixes mark financial accounts, and U- additionally counts for display
     * accounts. U+ and U- are the two prefixes getUnmaskedAccount strips, and isOutgoing tests U+
     * against the exec id.
     */
    public final static String ACCOUNT_A_PREFIX = "A-";
    public final static String ACCOUNT_F_PREFIX = "F-";
    private final static String ACCOUNT_U_PREFIX = "U-";
    public final static String ACCOUNT_U_PLUS_PREFIX = "U+";

    /**
     * A remaining quantity of -1 marks a combo parent. The int field widens to long for the
     * comparison, and the trade-report update always stores -1 here.
     */
    private final static long UNSET_ID = -1L;

    /**
     * Shared instances built at class load through the private constructor and initBlank. The
     * placeholder always reports a pending refresh, while the empty and default instances answer
     * blank values from an empty contract and clearing state.
     */
    static final ExecReportElement PLACEHOLDER_INSTANCE = new PlaceholderExecReport();
    public static final ExecReportElement EMPTY_INSTANCE = new EmptyExecReport();
    static final ExecReportElement DEFAULT_INSTANCE = new DefaultExecReport();

    public final static ReportFormatter SIMPLE_FORMATTER = new SimpleFormatter();
    public final static ReportFormatter COMBO_FORMATTER = new ComboFormatter();

    public final static int LEG_COUNT = 2;

   //--------------------------------------------------------------------------
    // Fields

    private Long clearingId;
    /**
     * Target of most getters. Each update replaces it with a new object, while copyFrom takes the
     * other report's object by reference, so two reports can then share one clearing state.
     */
    private ClearingState clearingState;
    private Integer conid;

    /**
     * Besides the contract fields, it holds the cached leg model and clearing info. A new one is
     * made on every update, which drops both caches, and copyFrom shares it by reference.
     */
    private ContractDetail contract;
    private String lastTradeDate;

    @Deprecated
    private boolean legacyFlag;

    /**
     * This starts as ExposureValue.NA, so the getters have a price to read before the first update
     * arrives.
     */
    private volatile ExposureValue execPrice = ExposureValue.NA;

    /**
     * Double.MAX_VALUE stands for no price here, as in the static formatPrice, which falls back to
     * the max price only when the main price is MAX_VALUE.
     */
    private double minPrice = Double.MAX_VALUE;
    private double maxPrice = Double.MAX_VALUE;

    private feature.clearing.AccountResolver clearingType = feature.clearing.AccountResolver.NONE;
    /**
     * The last shares of the execution, returned by getLastShares; an unset value feeds
     * isSpecialPrice and isOpenQuantity.
     */
    private jmarketrules.Quantity marketRule;
    /**
     * Unset means the quantity is still open (isOpenQuantity); isMarketRuleOpen tests whether it
     * is non-empty.
     */
    private jmarketrules.Quantity lastMarketRule;
    private jmarketrules.Quantity ruleOverride;
    private jmarketrules.Quantity ruleAtExec;

    private boolean pendingRefresh;
    private boolean lateRevision;

    private feature.configure.ConfigFlags configFlags;
    private Double stopPrice;
    private boolean delayedFlag;
    private boolean crossFlag;
    private boolean mirrorFlag;
    private boolean timeOverflow;
    private String currencyCode;
    private jfix.OrderId executionKey;
    private jfix.OrderId tradeKey;
    private double averagePrice;
    private double trailingStop;

    private String exchange;
    private String primaryExchange;
    /**
     * Filled on the first call of getTransactTimeMillis: 0 means not computed yet, -1 means the
     * transaction time did not parse.
     */
    private long cachedTime;
    private double avgPx;
    /**
     * Decides parent versus leg together with isComboExec. resetQuantities sets it to 0, which
     * turns a combo parent into a combo leg by that rule.
     */
    private int quantityRemaining;
    private int cumulativeQty;
    private double lastPx;
    /**
     * Double.MAX_VALUE when the source carried no one-to-one combo price attribute.
     */
    private double oneToOnePrice;
    private double lastQty;
    private double commission;
    private String orderRef;
    private String extId;
    private double netAmount;
    private int legIndex;
    private boolean replacedFlag;
    private String venue;
    private String parentOrderId;
    private String brokerRef;
    private String secondaryRef;
    /**
     * One code per source leg. When a later update's source has no legs, the array from the
     * earlier update stays in place.
     */
    private int[] legExecIds;
    private int exchangeCode;
    private int reportCount;
    private double feeAmount;
    private String fixSideText;
    private String softDollarText;
    private SLBRepriceStatusEnum repriceStatus;
    private boolean algoFlag;
    private String clearingAccount;
    private String clearingFirm;
    private String clearingCode;
    private String ownerId;
    private FixOptionExercise optionExercise;
    private PriceSnapshot snapshot;
    private double fillPrice;
    private boolean primaryFlag;
    /**
     * The same key object is shared with the source and, after copyFrom, with the other report. An
     * update that carries a valid ratio factor calls setRatio on it.
     */
    private jfix.ComboKey comboKey;
    private boolean lateClone;

    private boolean lateRevisionFlag;
    private boolean rolledFlag;
    private boolean checkedFlag;
    private char sideCode;

    /**
     * Lazy cache for getComboFlags; a null answer from the model is not cached and is asked for
     * again on the next call.
     */
    private jalrorio.Flags comboInfo;
    private double lastFee;
    private String clearingKey;
    /**
     * One profile per leg, built from that leg's clearing firm and account, and read by
     * getClearingLabel. It is null when the last source had no legs.
     */
    private feature.clearing.profiles.ProfileSpec[] clearingProfiles;

    private String execAccount;

    private boolean fxConversionFlag;
    private feature.evrule.EvalResult legTotals;
    private ExecKey primaryKey;
    private ExecKey secondaryKey;
    private String symbolKey;
    private boolean hasLegsFlag;
    private String exerciseVenue;
    private feature.awaypta.AwayData awayData;
    /**
     * legsLoaded guards resolveLegModel and comboLoaded guards computeLegTotals. Both are cleared
     * together by resetLegCaches.
     */
    private final AtomicBoolean legsLoaded = new AtomicBoolean();
    private final AtomicBoolean comboLoaded = new AtomicBoolean();
    private List<ExecLeg> execLegs;
    /**
     * Cache of getUnmaskedAccount: null means not computed, while "" is a computed answer that is
     * kept.
     */
    private transient String cachedName;
    private String lastInfo;
    /**
     * Set by updatePrices and copied by copyFrom. Once true, a combo leg with realigning enabled
     * ignores every further exec price and max price.
     */
    private boolean priceChanged;
    private jfix.TradeState tradeState;
    private boolean awayFlag;
    private boolean grouped;
    private FixExecComboTransfer transfer;
    private feature.evrule.EconomicValueBuilder evalBuilder;
    private jclient.Instrument2 instrument;


    /**
     * Listeners notified when this report is updated.
     */
    private final Set<ExecListener> listeners = new CopyOnWriteArraySet<ExecListener>();
    /**
     * Presents this report as an AccountContext; getClearingLabel() passes it to the static
     * overload together with this report.
     */
    private final feature.clearing.AccountContext listenerAdapter = new ClearingInfoAdapter(this);


    /**
     * The trade-report path: the new report is filled by update(AccountValuesReport) in its
     * constructor.
     */
    public static final ExecReportElement create(AccountValuesReport report) {
        return new RsiExecReport(report);
    }

    /**
     * Used only by the nested subclasses; it leaves contract and clearingState null until
     * initBlank or an update sets them.
     */
    private ExecReportElement() {
    }

    public ExecReportElement(ExecSource source) {
        super(source);
    }

    protected void initContract(jclient.ExecutionAccount accountSpec) {
        contract = ContractDetail.fromContract(accountSpec);
        comboKey = accountSpec.getComboKey();
    }

    @Override
    public void update(ExecSource source) {
        // A change of conid on an existing report is only logged; the update still goes ahead and
        // replaces the contract.
        if (contract != null && getConid() != source.getConid()) {
            jutils.Log.warn("Changed conid on ExecReportElement old=" + getConid() +
                    " new=" + source.getConid() +
                    " comboKey=" + comboKey +
                    " old execId=" + getExecId() +
                    " new execId=" + source.getExecId());
        }
        // The base class is updated first; getExecId and the other base fields are read by later
        // steps and by the log line above.
        super.update(source);
        execAccount = source.getExecAccount();
        lateRevision = source.isLateRevision();
        mainId = source.getExecRefId();
        checkedFlag = source.isChecked();
        lateClone = source.isLateClone();
        lateRevisionFlag = source.isRevised();
        rolledFlag = source.isRolled();
        ruleAtExec = source.getRuleAtExec();

        // An invalid rule at execution is stored as ZERO, so readers never see an invalid value
        // here.
        if (!jmarketrules.Quantity.isValid(ruleAtExec)) {
            ruleAtExec = jmarketrules.Quantity.ZERO;
        }

        conid = source.getConid();
        // A fresh contract and a fresh clearing state are built on every update, so anything
        // cached on the old contract (leg model, clearing info) is dropped.
        contract = ContractDetail.create(conid, source);
        contract.update(source);
        clearingId = source.getExecutionKey().getValue();
        clearingState = ClearingState.create(clearingId, source);
        clearingState.update(source);
        symbolKey = jutils.Log.normalize(source.getSymbolKey());

        // A null config text is parsed as "", so configFlags is always non-null after an update.
        String t = source.getConfigText();
        if (t != null) {
            t = jutils.Log.normalize(source.getConfigText());
        } else {
            t = "";
        }
        configFlags = feature.configure.ConfigFlags.parse(t);
        // Any time limit other than Long.MAX_VALUE counts as set.
        timeOverflow = source.getAttributes().getTimeLimit() != Long.MAX_VALUE;
        lastFee = source.getAttributes().getLastFee();

        // Either of the two cross types being other than NONE marks a cross.
        crossFlag = source.getAttributes().getCrossType() != FixCrossType.NONE;
        if (!crossFlag) {
            crossFlag = source.getAttributes().getAltCrossType() != FixCrossType.NONE;
        }
        // Delayed when there is delayed text, or else when there is mirror text and the source
        // itself is not delayed. For example, mirror text on a non-delayed source gives delayed
        // and mirror both true.
        delayedFlag = jutils.Log.hasText(source.getAttributes().getDelayedText());
        if (!delayedFlag) {
            delayedFlag = jutils.Log.hasText(source.getAttributes().getMirrorText())
                    && !source.getAttributes().isDelayed();
        }

        mirrorFlag = jutils.Log.hasText(source.getAttributes().getMirrorText());

        trailingStop = source.getAttributes().getTrailingStop();
        parentOrderId = jutils.Log.normalize(source.getParentOrderId());
        marketRule = source.getLastShares();
        executionKey = source.getExecutionKey();
        currencyCode = source.getCurrencyCode();
        lastInfo = source.getLastInfo();
        tradeKey = source.getTradeKey();
        orderRef = jutils.Log.normalize(source.getOrderRef());
        extId = jutils.Log.normalizeId(source.getExtId());
        netAmount = source.getNetAmount();

        reportCount = source.getAttributes().getReportCount();
        feeAmount = source.getAttributes().getFeeAmount();

        fixSideText = source.getAttributes().getFixSideText();
        softDollarText = source.getAttributes().getSoftDollarText();
        repriceStatus = source.getAttributes().getRepriceStatus();
        algoFlag = source.getAttributes().isAlgo();
        lastPx = source.getLastPrice();
        // When present, the one-to-one combo price is logged along with the exec id; otherwise
        // MAX_VALUE marks it absent.
        if (source.getAttributes().has(OneToOneComboExecPrice.KEY)) {
            oneToOnePrice = source.getAttributes().getDouble(OneToOneComboExecPrice.class);
            jutils.Log.info("ccp sends one to one price " + oneToOnePrice + " in " + source.getExecId());
        } else {
            oneToOnePrice = Double.MAX_VALUE;
        }
        lastQty = source.getLastQty();
        averagePrice = source.getAveragePrice();
        legIndex = source.getLegIndex();
        ruleOverride = source.getRuleOverride();
        quantityRemaining = source.getQuantityRemaining();
        replacedFlag = source.isReplaced();
        cumulativeQty = source.getCumulativeQty();
        lastMarketRule = source.getLastMarketRule();
        venue = source.getVenue();
        commission = source.getCommission();
        avgPx = source.getAvgPx();
        primaryExchange = source.getPrimaryExchange();
        exchange = source.getExchange();
        exchangeCode = source.getExchangeCode();
        comboKey = source.getComboKey();
        // A ratio factor is applied only when there is a combo key and RatioFactor accepts the
        // value.
        if (source.getAttributes().has(RatioFactor.KEY)) {
            double ratioFactor = source.getAttributes().getRatioFactor();
            if (comboKey != null && RatioFactor.isValid(ratioFactor)) {
                comboKey.setRatio(ratioFactor);
            }
        }
        // Runs after comboKey, cumulativeQty and quantityRemaining are assigned, because
        // computeBrokerRef calls isComboParent, which reads all three.
        brokerRef = computeBrokerRef(source);

        // When the config account matches NONE, the clearing key is ""; otherwise it is the text
        // of the clearing side.
        final boolean usePrimarySide = jfix.AccountTypes.matches(configFlags.account(), jclient.ExecutionAccount.NONE);
        clearingKey = usePrimarySide ? "" : jutils.Log.normalize(jfix.SideCodes.toText(source.getAttributes().getClearingSide()));
        if (source.getLegs() != null) {
            legExecIds = new int[source.getLegs().length];
            for (int i = 0; i < source.getLegs().length; i++) {
                legExecIds[i] = source.getLegs()[i].getCode();
            }
        }
        sideCode = source.getSideCode();
        feature.clearing.profiles.ProfileSpec[] arr = null;
        if (source.getLegs() != null) {
            arr = new feature.clearing.profiles.ProfileSpec[source.getLegs().length];
            for (int i = 0; i < source.getLegs().length; i++) {
                arr[i] = new feature.clearing.profiles.ProfileSpec(Clearing.of(source.getLegs()[i].getClearingFirm(), source.getLegs()[i].getClearingAccount()));
            }
        }
        clearingProfiles = arr;
        fxConversionFlag = source.getAttributes().isFxConversion();
        clearingAccount = jutils.Log.normalize(source.getAttributes().getClearingAccount());
        clearingFirm = jutils.Log.normalize(source.getAttributes().getClearingFirm());
        clearingCode = jutils.Log.normalize(source.getAttributes().getClearingCode());
        ownerId = jutils.Log.normalize(source.getOwnerId());
        optionExercise = source.getAttributes().getOptionExercise();
        legTotals = source.getLegTotals();
        primaryKey = source.getPrimaryKey();
        secondaryKey = source.getSecondaryKey();
        fillPrice = source.getFillPrice();
        hasLegsFlag = source.hasLegs();
        exerciseVenue = source.getAttributes().getString(OptionExerciseVenue.class);
        execLegs = source.getExecLegs();
        setClearingType(source.getClearingType());

        // Away data is created on the first source it applies to and then kept across updates;
        // sources it does not apply to leave it unchanged.
        if (feature.awaypta.AwayChecks.applies(source)) {
            if (awayData == null) {
                awayData = new feature.awaypta.AwayData();
            }
            awayData.update(source);
        }
        tradeState = source.getTradeState();
        awayFlag = source.getAttributes().isAway();
    }

    /**
     * Copies the other report's state onto this one. When the other report is revised, this report
     * keeps its own revision flags; it requests a refresh if its account is not loaded yet and
     * takes the other report's exec price without signalling. Fields that are not listed, such as
     * execAccount, clearingKey, legExecIds, clearingProfiles, exerciseVenue and mainId, keep this
     * report's values.
     */
    public void copyFrom(ExecReportElement report) {
        super.copyFrom(report);
        this.checkedFlag = report.checkedFlag;
        this.lateClone = report.lateClone;
        if (report.lateRevisionFlag) {
            if (!app().getExecutions().getModel().isLoaded(getAccountName())) {
                refresh(true);
            }
            if (report.execPrice != null) {
                setExecPrice(report.execPrice, false);
            }
        } else {
            this.lateRevisionFlag = report.lateRevisionFlag;
            this.lateRevision = report.lateRevision;
        }
        this.rolledFlag = report.rolledFlag;
        this.ruleAtExec = report.ruleAtExec;
        this.conid = report.conid;
        this.contract = report.contract;
        this.clearingId = report.clearingId;
        this.clearingState = report.clearingState;
        this.symbolKey = report.symbolKey;
        this.configFlags = report.configFlags;
        this.priceChanged = report.priceChanged;
        this.lastInfo = report.lastInfo;
        this.timeOverflow = report.timeOverflow;
        this.lastFee = report.lastFee;
        this.crossFlag = report.crossFlag;
        this.delayedFlag = report.delayedFlag;
        this.mirrorFlag = report.mirrorFlag;
        this.trailingStop = report.trailingStop;
        this.parentOrderId = report.parentOrderId;
        this.marketRule = report.marketRule;
        this.executionKey = report.executionKey;
        this.currencyCode = report.currencyCode;
        this.tradeKey = report.tradeKey;
        this.orderRef = report.orderRef;
        this.extId = report.extId;
        this.netAmount = report.netAmount;
        this.reportCount = report.reportCount;
        this.feeAmount = report.feeAmount;
        this.fixSideText = report.fixSideText;
        this.softDollarText = report.softDollarText;
        this.repriceStatus = report.repriceStatus;
        this.lastPx = report.lastPx;
        this.lastQty = report.lastQty;
        this.averagePrice = report.averagePrice;
        this.legIndex = report.legIndex;
        this.ruleOverride = report.ruleOverride;
        this.quantityRemaining = report.quantityRemaining;
        this.replacedFlag = report.replacedFlag;
        this.cumulativeQty = report.cumulativeQty;
        this.lastMarketRule = report.lastMarketRule;
        this.venue = report.venue;
        this.commission = report.commission;
        this.avgPx = report.avgPx;
        this.primaryExchange = report.primaryExchange;
        this.exchange = report.exchange;
        this.exchangeCode = report.exchangeCode;
        this.comboKey = report.comboKey;
        this.brokerRef = report.brokerRef;
        this.algoFlag = report.algoFlag;
        this.sideCode = report.sideCode;
        this.clearingAccount = report.getClearingAccount();
        this.clearingFirm = report.getClearingFirm();
        this.clearingCode = report.getClearingCode();
        this.ownerId = report.getOwnerId();
        this.optionExercise = report.getOptionExercise();
        // For a combo parent source, getLegTotals computes the totals from its legs, so copying
        // one can read the executions model.
        this.legTotals = report.getLegTotals();
        this.primaryKey = report.primaryKey;
        this.secondaryKey = report.secondaryKey;
        this.fillPrice = report.fillPrice;
        this.hasLegsFlag = report.hasLegsFlag;
        this.execLegs = report.getExecLegs();
        this.awayData = report.awayData;
        this.tradeState = report.tradeState;
        this.awayFlag = report.awayFlag;
    }

    public String getComboName() {
        // The combo key string, or the conid as text when there is no combo key.
        return comboKey != null ? comboKey.getKeyString() : getConidText();
    }

    boolean isSyntheticCombo() {
        return comboKey != null && comboKey.isSynthetic();
    }

    public String getConidText() {
        return String.valueOf(getConid());
    }

    @Override
    public void destroy() {
        listeners.clear();
    }

    public String getSideDescription() {
        return jfix.SideFormat.format(getSide(), getSideType().getCode(), getOrderKind().fixValue(), getSoftDollarText());
    }

    public String getDirectionText() {
        return isOutgoing()
                ? Language.get("TO")
                : Language.get("FROM");
    }

    public String getPositionTimeText() {
        // An unknown time formats as "??:??" and is shown as an empty string.
        String tm = jutils.TradeTime.formatTime(getPositionSide());
        return tm.equalsIgnoreCase("??:??") ? "" : tm;
    }

    public jutils.TradeTime getTransactDate() {
        return jutils.TradeTime.parse(getTransactTime());
    }

    public String getTransactTimeText() {
        return jutils.TradeTime.formatDate(getTransactTime());
    }

    /**
     * Parsed once and then served from cachedTime, so a transaction time changed later is not
     * parsed again.
     */
    public long getTransactTimeMillis() {
        if (cachedTime == 0) {
            final jutils.TradeTime date = getTransactDate();
            cachedTime = date == null ? -1 : date.getTimeInMillis();
        }
        return cachedTime;
    }

    public boolean isQuotedPrice() {
        // Despite its name, the local variable holds the upper-cased order ref. Because && binds
        // tighter than ||, cash always qualifies, and a derivative qualifies only when that order
        // ref is a quote code.
        final String sideType = jutils.Log.safe(getOrderRef()).toUpperCase();
        return getSideType() == jfix.SecType.CASH
                || getSideType().isDerivative()
                && (jfix.Exchanges.isQuoteCode(sideType));
    }

    public String describeSecurity() {
        return getSideType().describe(this);
    }

    public boolean isSlbOrder() {
        return getOrderKind() == SLBOrderTypeEnum.POSITION
                || getOrderKind() == SLBOrderTypeEnum.REPRICE_ACCEPT
                || getOrderKind() == SLBOrderTypeEnum.REPRICE_REJECT;
    }

    /**
     * Closed in three cases: a position with no soft dollar text, a reprice reject, or a position
     * with reprice status NONE and a report count of 0.
     */
    public boolean isSlbClosed() {
        boolean result = (getOrderKind() == SLBOrderTypeEnum.POSITION && jutils.Log.isEmpty(getSoftDollarText()));
        result |= getOrderKind() == SLBOrderTypeEnum.REPRICE_REJECT;
        result |= (getOrderKind() == SLBOrderTypeEnum.POSITION
                && getRepriceStatus() == SLBRepriceStatusEnum.NONE
                && getReportCount() == 0);
        return result;
    }

    public boolean isRepriceAccept() {
        return getOrderKind() == SLBOrderTypeEnum.REPRICE_ACCEPT;
    }

    /**
     * Only a report with a combo key can be a default combo. It is one when its market is empty,
     * equals its currency, or is "IECombo".
     */
    public boolean isDefaultCombo() {
        boolean b = false;
        if (getComboKey() != null) {
            b |= jutils.Log.isEmpty(getMarket());
            b |= jutils.Log.equal(getMarket(), getCurrency());
            b |= jutils.Log.equal(IE_COMBO_TYPE, getMarket());
        }
        return b;
    }

    public final static String IE_COMBO_TYPE = "IECombo";

    /**
     * Falls back to IE_COMBO_TYPE when the model has no flags for this combo key.
     */
    private String getComboType() {
        final jalrorio.Flags json = app().getExecutions().getModel().getComboFlags(getComboKey());
        return json == null ? IE_COMBO_TYPE : json.getComboType().getCode();
    }

    public String getComboMarket() {
        return isDefaultCombo() ? getComboType() : getMarket();
    }

    public long getOrderId() {
        // 0 when there is no execution key; isOrderEvent relies on this.
        return getExecutionKey() == null ? 0 : getExecutionKey().getValue();
    }

    /**
     * Sets the pending-refresh flag and notifies the listeners.
     */
    public void refresh(boolean flag) {
        this.pendingRefresh = flag;
        fireChanged();
    }

    /**
     * Either a non-null exposure value or a valid price marks the prices as changed. setExecPrice
     * runs before priceChanged is set, so the first call still reaches a realigning combo leg, and
     * later calls do not.
     */
    public void updatePrices(ExposureValue ep, Double price, boolean reportUpdate) {
        boolean changed = false;
        if (ep != null) {
            setExecPrice(ep, reportUpdate);
            changed = true;
        }
        if (price != null && jutils.Log.isValid(price)) {
            setMaxPrice(price, reportUpdate);
            changed = true;
        }
        if (changed) {
            priceChanged = true;
        }
    }

    /**
     * Sets the executed price and, if requested, posts a price change task.
     *
     * @param newPrice the new price for this report
     * @param doSignal true if the change needs to be posted to the listeners
     */

    public void setExecPrice(ExposureValue newPrice, boolean doSignal) {
        // Stores nothing when the price is equal or realigning blocks it. With a signal, the old
        // price and the current max price are captured before the overwrite and posted together
        // with the parent report, which is found by this leg's key. Without a signal, the price is
        // simply stored.
        final boolean isAllowedToRealign = (isComboLeg() && app().getSettings().isRealignEnabled()) && priceChanged;

        if (!newPrice.equals(execPrice) && !isAllowedToRealign) {
            if (doSignal) {
                final ExposureValue old = execPrice;
                final double minValue = maxPrice;
                execPrice = newPrice;
                ExecReportElement parent = isComboLeg() ? app().getExecutions().getModel().findReport(getKey()) : null;
                app().getExecutions().getModel().post(new PriceChangeTask(this, old, minValue, parent));
                return;
            }
            execPrice = newPrice;
            return;
        }
        if (priceChanged) {
            jutils.Log.warn("");
        }
    }

    /**
     * A price of MAX_VALUE means unset. The max price is then formatted if it is valid; otherwise
     * the result is null.
     */
    public static String formatPrice(double price, double maxPrice, jfix.SecType txSide, jfix.SecType rxSide, String posEffect, String markerCode, int legCount, boolean cumulative, jfix.ComboKey comboKey) {
        String result = null;
        if (price != Double.MAX_VALUE) {
            result = formatLimitPrice(price, legCount, txSide, rxSide, posEffect, markerCode, cumulative, comboKey);
        } else if (jutils.Log.isValid(maxPrice)) {
            result = formatLimitPrice(maxPrice, legCount, txSide, rxSide, posEffect, markerCode, cumulative, comboKey);
        }
        return result;
    }

    public static String formatLimitPrice(double rawPrice, int legCount, jfix.SecType txSide, jfix.SecType rxSide, String posEffect, String markerCode,
                           boolean cumulative, jfix.ComboKey comboKey) {
        // Formats through the application price formatter, then lets LimitPriceHolder adapt the
        // text to the side type.
        return LimitPriceHolder.format(app().getPriceFormatter().format(rawPrice, null, legCount, txSide, rxSide, posEffect, markerCode, cumulative, comboKey), txSide);
    }

    public PriceSnapshot createSnapshot() {
        return new PriceSnapshot(getLastShares(), getLastPrice(), getPriceTotal(), getPriceDiff(), getLegTotals());
    }

    /**
     * Uses the shares and price captured by takeSnapshot when one exists, otherwise the current
     * ones; the totals and leg totals are always current.
     */
    public PriceSnapshot currentSnapshot() {
        jmarketrules.Quantity newRule = snapshot != null ? snapshot.getShares() : getLastShares();
        double newPrice = snapshot != null ? snapshot.getPrice() : getLastPrice();
        return new PriceSnapshot(newRule, newPrice, getPriceTotal(), getPriceDiff(), getLegTotals());
    }

    public void takeSnapshot(ExecSource source) {
        // The captured totals are 0.0, and currentSnapshot reads only the shares and price back
        // from it.
        snapshot = new PriceSnapshot(source.getLastShares(), source.getLastPrice(), 0.0, 0.0, source.getLegTotals());
    }

    public String getLegAccountOrderId() {
        // Parses the leg account as an order id and returns its value as text.
        return "" + new jfix.OrderId(getLegAccount()).getValue();
    }

    public void setMinPrice(double m, boolean signal) {
        if (minPrice != m) {
            minPrice = m;
            if (signal)
                fireChanged();
        }
    }

    public void setMaxPrice(Double maxPx, boolean signal) {
        // A combo leg with realigning enabled and changed prices ignores the call. Otherwise the
        // value is stored, and a change is signalled only when isSamePrice says the value differs.
        final boolean isAllowedToRealign = isComboLeg() && app().getSettings().isRealignEnabled() && priceChanged;
        if (isAllowedToRealign)
            return;

        final boolean changed = !isSamePrice(maxPrice, maxPx);
        maxPrice = maxPx;
        if (changed && signal)
            fireChanged();
    }

    public void setStopPrice(Double p, boolean signal) {
        final boolean changed = !isSamePrice(stopPrice, p);
        stopPrice = p;
        if (changed && signal)
            fireChanged();
    }

    void setClearingText(String text) {
        clearingState.setText(text);
        fireChanged();
    }

    // Null counts as MAX_VALUE for the comparison, but a null and a non-null price are never the same.
    private boolean isSamePrice(Double p, Double newPrice) {
        double value = p == null ? Double.MAX_VALUE : p;
        double value1 = newPrice == null ? Double.MAX_VALUE : newPrice;

        return (value == value1) && (p == null ? newPrice == null : newPrice != null);
    }

    /**
     * Null for a non-parent or when the model has no row group for its secondary key. Otherwise
     * the distinct formatted values of all rows, including the parent's own row, are joined with
     * ", " in HashSet order: rows giving "A", "B", "A" yield "A, B" or "B, A".
     */
    public static final String joinFormatted(ReportFormatter formatter, ExecReportElement report) {
        final RowGroup rowGroup = report.isComboParent() ? app().getExecutions().getModel().getRowGroup(report.getSecondaryKey()) : null;
        final Set<String> set = new HashSet<String>();
        if (rowGroup == null)
            return null;

        final RowList rowList = rowGroup.getRows();
        final StringBuffer str = new StringBuffer("");

        for (int i = 0; i < rowList.size(); i++) { // distinct values only
            set.add(formatter.format(rowList.get(i)));
        }

        for (String item : set) {
            if (str.length() != 0) {
                str.append(", ");
            }
            str.append(item);
        }
        return str.toString();
    }

    /**
     * Creates the displayable clearing account code.
     *
     * @param listener the context holding the clearing and account information
     * @param report   the report whose clearing profiles and clearing are used
     * @return the account code to display
     */
    public static final String getClearingLabel(feature.clearing.AccountContext listener, ExecReportElement report) {
        // Chosen in order: "PTA" for a PTA clearing; the label built from the profiles for a
        // non-away account or an away account that has a clearing profile; the NV tag for any
        // other away account. An empty result or "Away" is then replaced by the report's own
        // clearing code.
        final Clearing clearing = listener.getClearing();
        final AccountSpec spec = listener.getAccountSpec();
        final String acctCode = spec == null ? null : spec.getAccountCode();

        String result = (clearing != null && clearing.isPta())
                ? "PTA"
                : (!jfix.AccountTypes.isAwayAccount(acctCode)
                ? feature.clearing.ClearingUtils.buildClearingLabel(listener, report.getClearingProfiles())
                : (jfix.AccountTypes.hasClearingProfile(acctCode)
                ? feature.clearing.ClearingUtils.buildClearingLabel(listener, report.getClearingProfiles())
                : trader.common.tag.Tags.NV.text()));

        if (jutils.Log.isEmpty(result) || result.equals("Away"))
            result = report.getClearing().getCode();

        return result;
    }

    public void addListener(ExecListener l) {
        listeners.add(l);
    }

    public void removeListener(ExecListener l) {
        listeners.remove(l);
    }

    /**
     * Posts a refresh task for this report.
     */
    void fireChanged() {
        // No listener is called here. The model runs the posted NotifyReportListenersTask later.
        app().getExecutions().getModel().post(new NotifyReportListenersTask(this));
    }

    /**
     * Notifies every listener of a change of this report.
     *
     * @param oldSnapshot the previous price snapshot
     * @param oldPrice    the previous executed price
     * @param oldMin      the previous max price
     */
    void notifyListeners(PriceSnapshot oldSnapshot, ExposureValue oldPrice, double oldMin) {
        // Runs the listeners on the calling thread, in the order of the copy-on-write set.
        for (ExecListener l : listeners)
            l.onUpdate(this, oldSnapshot, oldPrice, oldMin);
    }

    /**
     * A parent's value is the sum of its leg bids, or MAX_VALUE when none is known; any other
     * report returns the value of its stored exec price.
     */
    public double getExecPriceValue() {
        return isComboParent()
                ? sumComboBid()
                : execPrice.getValue();
    }

    public ExposureValue getExecPrice() {
        // A parent gets a new ExposureValue in its contract currency on each call.
        return isComboParent()
                ? new ExposureValue(sumComboBid(), getCurrency())
                : execPrice;
    }

    public String getExecPriceCurrency() {
        return isComboParent()
                ? getCurrency()
                : execPrice.getLabel();
    }

    /**
     * Sum of the bid values of the legs, each execution counted once.
     *
     * @return the sum, or MAX_VALUE if none is known.
     */
    private double sumComboBid() {
        // Skips parent rows, rows whose bid is MAX_VALUE, and any exec id already counted. For
        // example, bids of 1.2, 0.8 and 1.2 again for the first exec id sum to 2.0.
        final ExecKey key = getSecondaryKey();
        final RowGroup rg = app().getExecutions().getModel().getRowGroup(key);
        if (rg == null)
            return Double.MAX_VALUE;

        final RowList rowList = rg.getRows();
        if (rowList == null)
            return Double.MAX_VALUE;
        // prevent counting the same execution twice
        final Set<String> seenSet = new HashSet<String>();

        double combo_price_bid = Double.MAX_VALUE;
        OrderRow row;
        for (int i = 0; i < rowList.size(); i++) {
            row = rowList.getRow(i);
            if (row.getOrder().isComboParent())
                continue;

            if (row.getBid() == Double.MAX_VALUE)
                continue;

            if (seenSet.contains(row.getOrder().getExecId()))
                continue;

            seenSet.add(row.getOrder().getExecId());

            if (combo_price_bid == Double.MAX_VALUE) {
                combo_price_bid = row.getBid();
            } else {
                combo_price_bid += row.getBid();
            }
        }
        return combo_price_bid;
    }

    /**
     * @return the summed leg value for a combo parent, the max price otherwise.
     * @see #sumComboAsk()
     */
    public double getMaxPrice() {
        return isComboParent() ? sumComboAsk() : maxPrice;
    }

    // Sum of the ask values of the legs, or MAX_VALUE if none is known.
    private double sumComboAsk() {
        // Unlike the bid sum, repeated exec ids are counted each time. Asks of 1.0, MAX_VALUE and
        // 2.5 sum to 3.5.
        final ExecKey key = getSecondaryKey();
        final RowGroup rg = app().getExecutions().getModel().getRowGroup(key);
        if (rg == null)
            return Double.MAX_VALUE;

        final RowList rowList = rg.getRows();
        if (rowList == null)
            return Double.MAX_VALUE;
        double combo_price = Double.MAX_VALUE;
        OrderRow row;
        for (int i = 0; i < rowList.size(); i++) {
            row = rowList.getRow(i);
            if (row.getOrder().isComboParent())
                continue;
            if (row.getAsk() == Double.MAX_VALUE)
                continue;
            if (combo_price == Double.MAX_VALUE) {
                combo_price = row.getAsk();
            } else {
                combo_price += row.getAsk();
            }
        }
        return combo_price;
    }

    /*
     * Sums net amount * signed shares * price of every leg (sells count negative)
     * and divides by the combo's shares when they are set. Any leg without a
     * known value makes the result MAX_VALUE.
     */
    double computeComboValue() {
        // Example: a buy leg of 100 shares with net amount 1 and fill price 2.0 adds 200, and a
        // sell leg of 50 with fill price 3.0 adds -150, giving 50. With combo last shares of 10
        // the result is 5. A missing row group leaves MAX_VALUE.
        if (comboKey == null)
            return Double.MAX_VALUE;

        final ExecKey key = getSecondaryKey();
        final RowGroup rowGroup = app().getExecutions().getModel().getRowGroup(key);
        double combo_price = Double.MAX_VALUE;
        if (rowGroup != null) {
            final RowList rowList = rowGroup.getRows();
            if (rowList != null) {
                OrderRow row;
                for (int i = 0; i < rowList.size(); i++) {
                    row = rowList.getRow(i);
                    if (row.getOrder().isComboParent())
                        continue;
                    int dt = row.getOrder().getLastShares().intValue();
                    ExecReportElement rx = row.getOrder();
                    if (jfix.SideFormat.isSell(rx.getSide()))
                        dt = -dt;

                    final double fillPrice = row.getOrder().getFillPrice();
                    final double priceField = fillPrice;

                    if (row.getOrder().getNetAmount() == Double.MAX_VALUE)
                        return Double.MAX_VALUE;
                    if (priceField == Double.MAX_VALUE)
                        return Double.MAX_VALUE;

                    final double legDeltaValue = row.getOrder().getNetAmount() * dt * priceField;
                    combo_price = (combo_price == Double.MAX_VALUE)
                            ? legDeltaValue
                            : combo_price + legDeltaValue;
                }
            }
        }
        if (jmarketrules.Quantity.isUnset(getLastShares()))
            return combo_price;
        return combo_price == Double.MAX_VALUE ? combo_price : combo_price / getLastShares().doubleValue();
    }

    /**
     * @return the trailing amount of this trade, or Integer.MAX_VALUE
     *         if there is none
     */
    public int getTrailingAmount() {
        // Integer.MAX_VALUE stands for no trailing key.
        TrailingKey trailingKey = getTrailingKey();
        return trailingKey == null ? Integer.MAX_VALUE : trailingKey.getAmount();
    }

    public boolean isCurrentRevision() {
        return !lateRevision;
    }

    public String describeSecurityFull(boolean flag) {
        return getSideType().describeFull(this, flag);
    }

    public String getClearingLabel() {
        return getClearingLabel(listenerAdapter, this);
    }

    public static String formatQuantity(double quantity, ExecReportElement report) {
        return formatQuantity(quantity, report, false);
    }

    /**
     * The first matching rule wins. Auto-select formats money, or gives "" for side '1' with a set
     * quantity; options use the yield format when yield is enabled; special bond prices show the
     * report count (0 for MAX_VALUE); a price ratio divides, so 200 with ratio 2 shows 100; then
     * cash, the wrapper, invalid shares, fractional and whole formats follow.
     */
    public static String formatQuantity(double quantity, ExecReportElement report, boolean flag) {
        final jmarketrules.Quantity shares = report.getLastShares();
        if (report.isAutoSelect()) {
            if (report.getSide() == '1' && jutils.Log.isSet(quantity))
                return "";
            return MonetaryValueShares.format(quantity);
        }
        if (report.getSideType().isOption() && app().getConfig().getYieldConfig().isEnabled())
            return feature.market.YieldFormat.format(app().getConfig().getYieldConfig(), quantity, report.getRate(), true, report.getCurrency());
        if (report.isSpecialPrice())
            return Integer.toString(report.getReportCount() == Integer.MAX_VALUE ? 0 : report.getReportCount());
        if (report.hasPriceRatio())
            return jutils.Log.formatPrice(quantity / report.getPriceRatio());
        if (report.getSideType() == jfix.SecType.CASH && !flag && report.getDefaultWrapper() == null)
            return feature.market.CashFormat.format(quantity);
        if (report.getDefaultWrapper() != null)
            return jutils.Log.formatShares(Math.abs(report.getDefaultWrapper().getQuantity()));
        if (!jmarketrules.Quantity.isValid(shares))
            return jutils.Log.BLANK;
        if (jmarketrules.Quantity.isFractional(shares))
            return jmarketrules.QuantityFormats.FRACTIONAL.format(quantity);
        return jalrotor.AccountFormats.wholeFormat().format(quantity);
    }

    /**
     * For example, a report with a combo key and remaining quantity -1 is a parent, and the same
     * report with remaining 5 is a leg; without a combo key and with no positive cumulative
     * quantity it is neither.
     */
    public boolean isComboParent() {
        return isComboExec()
                && getQuantityRemaining() == UNSET_ID;
    }

    public boolean isComboLeg() {
        return isComboExec() && getQuantityRemaining() != UNSET_ID;
    }

    public boolean canCancel() {
        return isCancelable();
    }

    ExecLookup createLookup() {
        return new ExecLookup(getConid(), comboKey, true, false, true);
    }

    /**
     * @return true if this execution is valued using the average price.
     */
    boolean isAvgPriceValued() {
        // The ext id must be non-null here; update normalizes it. Managed or outgoing reports set
        // flag. A cancelable report that has no flag, or that has averaging on, asks the model
        // about its account id. A flagged report with a positive order quantity, averaging off and
        // no cross is true. Otherwise only AVGCOST or a revised open report qualifies.
        boolean qualifiesForAvgPrice = getExtId().equals("AVGCOST");

        final ClientApp app = app();
        boolean flag = jfix.AccountRecord.isManaged(getAccount().getAccountCode());
        flag |= isOutgoing();
        boolean includeAverages = app.getAccounts().isAveraging();

        if (isCancelable() && (!flag || includeAverages)) {
            return app.getExecutions().getModel().isAvgCostAccount(clearingState.getAccountId());
        }
        if (flag && jutils.Log.isPositive(getOrderQty()) && !includeAverages && !isCrossFlag()) {
            return true;
        }
        return qualifiesForAvgPrice || isRevisedOpen();
    }

    private boolean isRevisedOpen() {
        // A revised report counts as open unless its legs are closed and its side code is the
        // close side '2'.
        return isRevised() && (!isLegsClosed()
                || !isCloseSide());
    }

    /**
     * The exercise venue comes first for an exercised option. Next is "FXCONV" for an FX
     * conversion when the setting shows it, and otherwise the order ref.
     */
    public String getDisplayExchange() {
        return isOptionExercised() && jutils.Log.hasText(exerciseVenue)
                ? exerciseVenue
                : (fxConversionFlag && app().getSettings().isFxConversionShown()
                ? "FXCONV"
                : jutils.Log.safe(orderRef));
    }

    public boolean isComboExec() {
        return getComboKey() != null || cumulativeQty > 0;
    }

    private String computeBrokerRef(ExecSource source) {
        // A derivative shows its leg side when the side config is off. Otherwise only a combo
        // parent gets a code, combined from its legs; everything else gets "".
        if (source.getSecType().isDerivative() && !app().getSideConfig().isEnabled()) {
            return jutils.Log.normalize(jfix.SideCodes.toText(source.getAttributes().getLegSide()));
        }
        return !isComboParent()
                ? ""
                : computeLegSideCode(source);
    }

    private String computeLegSideCode(ExecSource source) {
        // Equal leg codes keep that code and any difference gives 3, which then stays 3. For
        // example, codes 1,1 give 1 and codes 1,2,1 give 3. No legs passes Integer.MAX_VALUE to
        // fromCode.
        final LegInfo[] legs = source.getLegs();
        int code = Integer.MAX_VALUE; // stays max if no legs
        if (legs == null)
            return jfix.SideCodes.fromCode(code);

        for (LegInfo leg : legs) {
            code = (code == Integer.MAX_VALUE) ? leg.getCode() : (code == leg.getCode()) ? code : 3;
        }
        return jfix.SideCodes.fromCode(code);
    }

    public double getConvertedExecPrice() {
        return convertToCurrency(getExecPriceValue(), execPrice.getLabel());
    }

    /**
     * Only cash reports are converted. A null contract currency, or a currency equal to the
     * target, returns the price unchanged.
     */
    double convertToCurrency(double price, String currency) {
        if (getSideType() != jfix.SecType.CASH)
            return price;

        if (getCurrency() == null) {
            jutils.Log.warn("Cannot convert to null currency");
            return price;
        }
        if (getCurrency().equals(currency))
            return price;

        return jalrotor.CurrencyConverter.convert(price, currency, getCurrency());
    }

    /**
     * Resets the fee amount and the report count.
     */
    public void resetAccumulators() {
        // Clears the fee and the count; the remaining quantity is left alone, unlike
        // resetQuantities.
        feeAmount = 0.0;
        reportCount = 0;
    }

    public jfix.ClearingInfo getClearingInfo() {
        // An undefined account spec is itself returned as the clearing info. A defined one gets an
        // ExecClearingInfo made once and cached on the contract, so it is rebuilt after the next
        // update replaces the contract.
        jclient.ExecutionAccount security = getAccountSpec();
        jfix.ClearingInfo info = security;
        if (jclient.ExecutionAccount.isDefined(security)) {
            info = contract.getClearingInfo();
            if (info == null) {
                info = new talrenex.ui.ExecClearingInfo(this);
                contract.setClearingInfo(info);
            }
        }
        return info;
    }

    /**
     * True if the account name starts with "F-" or "U+".
     **/
    public boolean isFinancialAccount() {
        final String accountId = getAccountName();
        return accountId != null && (accountId.startsWith(ACCOUNT_F_PREFIX)
                || accountId.startsWith(ACCOUNT_U_PLUS_PREFIX));
    }

    /**
     * The same test as isFinancialAccount, with "U-" also accepted.
     */
    public boolean isDisplayAccount() {
        final String accountId = getAccountName();
        return accountId != null && (accountId.startsWith(ACCOUNT_F_PREFIX)
                || accountId.startsWith(ACCOUNT_U_PLUS_PREFIX)
                || accountId.startsWith(ACCOUNT_U_PREFIX));
    }

    public boolean isOpenOrCloseSide() {
        return sideCode == '1' || isCloseSide();
    }

    public boolean isCloseSide() {
        return sideCode == '2';
    }

    public jalrorio.Flags getComboFlags() {
        // Asks the model again on each call as long as the answer is null.
        if (comboInfo == null) {
            comboInfo = app().getExecutions().getModel().getComboFlags(comboKey);
        }
        return comboInfo;
    }

    public String getComboDescription() {
        if (isComboParent()) {
            return getComboFlags() != null
                    ? comboInfo.getDescription()
                    : null;
        }
        return getDescription();
    }

    public double getUnitAmount() {
        // A parent takes the unit amount of its combo flags, or 0 without flags; a derivative
        // takes its adjusted price; anything else gets 0.
        double unitAmount = 0d;
        if (isComboParent())
            unitAmount = getComboFlags() != null
                    ? comboInfo.getUnitAmount()
                    : 0;
        else if (getSideType().isDerivative())
            unitAmount = getAdjustedPrice();

        return unitAmount;
    }

    public String getUnitAmountText() {
        double unitAmount = getUnitAmount();
        return jutils.Log.isSet(unitAmount)
                ? trader.common.PnLCalculations.format(getSideType(), unitAmount)
                : "";
    }

    public ExecKey getBaseExecKey() {
        return new ExecKey(getKey(), -1);
    }

    ExecKey getEffectiveKey() {
        // A rolled report is keyed by "lrr." plus its account name and its remaining quantity; any
        // other report uses its primary key.
        return isRolled() ? new ExecKey("lrr." + getAccountName(), getQuantityRemaining())
                : getPrimaryKey();
    }

    public String getOpenCloseText() {
        // Starts at 50 and stays there for a parent whose combo flags are missing. An unknown
        // code, shown as "???", becomes "".
        int side = 50;
        if (isComboParent()) {
            if (getComboFlags() != null)
                side = comboInfo.getSideCode();
        } else {
            side = getSideCode();
        }
        final String str = jfix.OpenCloseCodes.toText((char) side);
        return str.equalsIgnoreCase("???") ? "" : str;
    }

    boolean isWarrant() {
        return getSideType().equals(jfix.SecType.WARRANT);
    }

    public boolean isEligibleOption() {
        return getSideType().isOption()
                && elrelin.UnderlyingChecks.isEligible(getUnderlying())
                && jfix.Exchanges.isOptionMarket(getMarketCode());
    }

    @Override
    public void update(AccountValuesReport source) {
        super.update(source);
        clearingState = ClearingState.create(source);
        contract = ContractDetail.create(source);
        executionKey = source.getExecutionKey();
        marketRule = new jmarketrules.Quantity(Math.abs((int) Math.round(source.getQuantity())));
        extId = "";
        orderRef = "";

        quantityRemaining = -1;
        final String fixStressTag = source.getConfigText() != null ? jutils.Log.normalize(source.getConfigText()) : "";
        configFlags = feature.configure.ConfigFlags.parse(fixStressTag);
        secondaryKey = new ExecKey(getAccountName(), -1);
        primaryKey = (getQuantityRemaining() != UNSET_ID) ? new ExecKey(getAccountName(), getQuantityRemaining()) : secondaryKey;
        lateRevision = source.isLateRevision();
    }

    public boolean isCancelAllowed() {
        // Allowed when marginable, when the setting always allows it, when the order quantity is
        // anything but Long.MAX_VALUE, or when cancelable.
        return (isMarginable())
                || app().getSettings().isCancelAlwaysAllowed()
                || getOrderQty() != Long.MAX_VALUE || canCancel();
    }

    public final String getUnmaskedAccount() {
        // Only a set execution key on a masked U+ or U- account gives a value: the rest after the
        // prefix, reversed, so "U+4321" gives "1234". Every other case caches "".
        if (cachedName == null) {
            final String account = getAccountName();
            this.cachedName = getExecutionKey().isSet()
                    ? (getAccount().isMasked()
                    ? (account.startsWith(ACCOUNT_U_PLUS_PREFIX)
                    || account.startsWith(ACCOUNT_U_PREFIX)
                    ? new StringBuilder(account.substring(2)).reverse().toString()
                    : "")
                    : "")
                    : "";
        }
        return cachedName;
    }

    public boolean isOutgoing() {
        // Tested on the exec id, not on the account name.
        return getExecId().startsWith(ACCOUNT_U_PLUS_PREFIX);
    }

    /**
     * A combo leg with no symbol key on a financial account.
     */
    boolean isUnattributedLeg() {
        return isComboLeg()
                && getSymbolKey() == null
                && isFinancialAccount();
    }

    public boolean isPriceBased() {
        // No wrapper, and either a derivative or a net amount of exactly 0.0.
        return getDefaultWrapper() == null
                && (getSideType().isDerivative() || getNetAmount() == 0.0);
    }

    private void resetLegCaches() {
        legsLoaded.set(false);
        comboLoaded.set(false);
    }

    /*
     * Resolves the leg model of a combo parent once: it is kept only when every
     * leg row carries the same model as the first leg row.
     */
    private feature.evrule.LegModel resolveLegModel() {
        // The first non-parent leg row sets the model, and any later leg with a different model
        // clears it to null; null is stored and cached too. A missing row group only logs and
        // leaves legsLoaded false, so the next call tries again.
        if (isComboParent() && !legsLoaded.get()) {
            final RowGroup legGroup = app().getExecutions().getModel().getRowGroup(getSecondaryKey());
            if (legGroup != null) {
                feature.evrule.LegModel model = null;
                boolean seeded = false;
                final RowList rows = legGroup.getRows();
                for (int i = 0; i < rows.size(); i++) {
                    final OrderRow row = rows.getRow(i);
                    final ExecReportElement legExec = row.getOrder();
                    if (legExec.isComboParent()) {
                        continue;
                    }
                    if (!seeded) {
                        model = legExec.getLegModel();
                        seeded = true;
                    } else if (!jutils.Log.equal(model, legExec.getLegModel())) {
                        model = null;
                        break;
                    }
                }
                contract.setLegModel(model);
                legsLoaded.set(true);

                return contract.getLegModel();
            } else {
                jutils.Log.warn("Error: can't find legTableModel for COMBO " + getComboKey());
            }
        }
        return contract.getLegModel();
    }

    private feature.evrule.EvalResult computeLegTotals() {
        // comboLoaded is set before the loop, so an error result is cached as well. Legs on side
        // '1' add shares times value and others subtract: 2 shares at 5 on side '1' and 1 share at
        // 3 on another side give 7. A leg error or missing leg data stops the loop with an error
        // result.
        if (isComboParent() && hasLegModel()) {
            final RowGroup rowGroup = app().getExecutions().getModel().getRowGroup(getSecondaryKey());
            if (rowGroup != null) {
                if (!comboLoaded.get()) {
                    double legTotal = 0.0;
                    legTotals = new feature.evrule.EvalResult();
                    comboLoaded.set(true);
                    final RowList rows = rowGroup.getRows();
                    for (int i = 0; i < rows.size(); i++) {
                        final OrderRow row = rows.getRow(i);
                        final ExecReportElement rx = row.getOrder();
                        if (rx.isComboParent()) {
                            continue;
                        }
                        final feature.evrule.EvalResult ruleSet = rx.getLegTotals();
                        if (ruleSet != null && ruleSet.hasError()) {
                            legTotals.setError(ruleSet.getError());
                            return legTotals;
                        } else if (ruleSet == null || !ruleSet.isValid()) {
                            final String id = trader.common.tag.Tags.LEG_DATA_MISSING.text();
                            final feature.evrule.EvalError modelError = new feature.evrule.EvalError(id, CalculationError.ErrorType.MISSING_LEG_DATA);
                            modelError.setMessage(id);
                            legTotals.setError(modelError);
                            return legTotals;
                        } else {
                            final double multiplier = rx.getLastShares().doubleValue();
                            legTotal += ((rx.getSide() == '1')
                                    ? multiplier
                                    : -multiplier) * ruleSet.getValue();
                        }
                    }
                    legTotals.setValue(legTotal);
                    return legTotals;
                } else {
                    return legTotals;
                }
            } else {
                jutils.Log.warn("Error: can't find legTableModel for COMBO [" + getComboKey() + "]");
            }
        }
        return null;
    }

    public void invalidateLegCaches() {
        // A non-combo report does nothing and a parent clears its own caches. A leg clears the
        // caches of every report whose account name equals this leg's key.
        if (!isComboExec()) {
            return;
        }
        if (isComboParent()) {
            resetLegCaches();
            return;
        }
        for (ExecReportElement execReport : jalrotor.trades.TradeDaysMgr.getAllReports()) {
            if (!jutils.Log.equal(execReport.getAccountName(), getKey()))
                continue;
            execReport.resetLegCaches();
        }
    }


    public boolean isOpenQuantity() {
        // Because && binds first, an unset last market rule alone qualifies; otherwise the report
        // must be auto-select with a last shares size that OpenOrder accepts.
        return jmarketrules.Quantity.isUnset(lastMarketRule)
                || isAutoSelect() && OpenOrder.SIZE_RULE.accepts(marketRule);
    }

    public ConidExchangePair getConidExchangePair() {
        // A report that is not combo routed uses its plain conid. Otherwise a combo key is needed.
        // A default or closing combo routes to SMART in USD; any other parent uses its order ref
        // and any other leg "ANYEXCH", in its market. A routable conid on a non-direct exchange
        // goes to SMART, and the routing comes from the combo flags when known.
        if (!ComboExecRules.isComboRouted(this)) {
            return ConidExchangePair.of(getConid());
        }
        final boolean isBoB = isDefaultCombo()
                || isClosing();
        String exchange = isBoB
                ? "SMART"
                : (isComboParent()
                        ? getOrderRef()
                        : "ANYEXCH");
        final String routeCurrency = isBoB
                ? "USD"
                : getMarket();
        final int conid1 = getConid();
        final jfix.ComboKey key = getComboKey();
        final boolean routableConid = app().getRouting().getRegistry().isRoutable(conid1);
        if (routableConid && !jfix.Exchanges.isDirectRoutable(exchange)) {
            exchange = "SMART";
        }
        jalrorio.Routing buy_sell = jalrorio.Routings.DEFAULT;
        final jalrorio.Flags json = getComboFlags();
        if (json != null) {
            buy_sell = json.getRouting();
        }
        return new ConidExchangeComboKey(conid1, exchange, key.getKeyString(), routeCurrency, buy_sell.getCode(), false, key.getLegIds(), key.getLegRatios(), key.getLegActions(), key.getPriceRatio(), null, null);
    }

    public void refreshContract() {
        jclient.ExecutionAccount cqKey = getAccountSpec();
        if (!jclient.ExecutionAccount.isDefined(cqKey)) {
            return;
        }
        cqKey = jclient.ExecutionAccount.NONE;
        final ConidExchangePair conId = getConidExchangePair();
        final jclient.ExecutionAccount newCqKey = !ComboExecRules.isComboRouted(this)
                ? ClientApp.instance().getContractFactory().forConid(conId.getConid())
                : ClientApp.instance().getContractFactory().forPair(conId);
        if (!jclient.ExecutionAccount.isDefined(newCqKey)) {
        }
    }

    @Override
    public final int hashCode() {
        return Integer.valueOf(getConid()).intValue();
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = false;

        if (o == this)
            return true;

        if (o instanceof ExecReportElement) {
            result = jutils.Log.equal(getExecId(), ((ExecReportElement) o).getExecId());
        } else if (o instanceof ComboOrderRow) {
            final ComboOrderRow cor = (ComboOrderRow) o;
            result = getConid() == cor.getConid()
                    && (app().getConfig().getComboConfig().isConidOnlyMatch()
                    || jutils.Log.equal(comboKey, cor.getComboKey()));
        }
        return result;
    }

    @Override
    public String toString() {
        // The side text is built as in getSideDescription; revised and rolled reports get a marker
        // appended.
        final StringBuilder stb = new StringBuilder(300);
        stb.append("execId=").append(getExecId());
        stb.append(" account= ").append(getAccount());
        stb.append(" orderId=").append(getExecutionKey().getValue());
        stb.append(" conid=").append(getConid());
        stb.append(" side=").append(jfix.SideFormat.format(getSide(), getSideType().getCode(), clearingState.getOrderKind().fixValue(), getSoftDollarText()));
        stb.append(" lastShares=").append(getLastShares());
        stb.append(" lastPrice=").append(getLastPrice());
        stb.append(" transactTime=").append(getTransactTime());
        stb.append(isRevised() ? " LateRevision" : jutils.Log.BLANK);
        stb.append(isRolled() ? " LateRevisionClone" : jutils.Log.BLANK);
        return stb.toString();
    }

    //--------------------------------------------------------------------------
    // Reports that stand for no execution, and the report of a trade report.

    /**
     * Gives a report built with no execution an empty contract and clearing state, so that its
     * getters answer blank values.
     */
    private void initBlank() {
        contract = ContractDetail.fromContract(jclient.ExecutionAccount.NONE);
        clearingState = ClearingState.create((Long) null, null);
        executionKey = new jfix.OrderId("");
    }

    /** No report: what a row without an execution shows. */
    static class EmptyExecReport extends ExecReportElement {
        EmptyExecReport() {
            super();
            ((ExecReportElement) this).initBlank();
        }
    }

    /** The report of a row whose execution has not arrived yet. */
    static final class PlaceholderExecReport extends EmptyExecReport {
        @Override
        public boolean isPendingRefresh() {
            return true;
        }
    }

    /** The report the columns take their default texts from. */
    static final class DefaultExecReport extends EmptyExecReport {
    }

    /** The report of a trade report (RSI): what the trade report carries. */
    static final class RsiExecReport extends ExecReportElement {
        /**
         * Everything comes from the trade-report overload of update.
         */
        RsiExecReport(AccountValuesReport report) {
            super();
            update(report);
        }
    }

    //--------------------------------------------------------------------------
    // What the execution tables read of a report.

    /** The account of the report, by its account name. */
    public AccountSpec getAccount() {
        // A new AccountSpec is built from the account name on each call.
        return new AccountSpec(getAccountName());
    }

    /** The trailing stop of the report as the trailing key column shows it; "" when it has none. */
    public String getTrailingKeyValue() {
        // Formatted through Log.formatPrice from the trailing stop stored by the last update.
        return jutils.Log.formatPrice(trailingStop);
    }

    //--------------------------------------------------------------------------
    // The order side of the report, as its clearing state holds it.

    public boolean isLocked() {
        return clearingState.isLocked();
    }

    public int getQuantityCount() {
        return clearingState.getQuantityCount();
    }

    public String getOwnerName() {
        return clearingState.getOwnerName();
    }

    public int getLotCount() {
        return clearingState.getLotCount();
    }

    public String getKeyOverride() {
        return clearingState.getKeyOverride();
    }

    public boolean isOptionOpen() {
        return clearingState.isOptionOpen();
    }

    public boolean isTransfer() {
        return clearingState.isTransfer();
    }

    public String getTransferLabel() {
        return clearingState.getTransferLabel();
    }

    public double getLimitPrice() {
        return clearingState.getLimitPrice();
    }

    public double getAuxPrice() {
        return clearingState.getAuxPrice();
    }

    public double getCashQuantity() {
        return clearingState.getCashQuantity();
    }

    public double getWeightedValue() {
        return clearingState.getWeightedValue();
    }

    public boolean isLinked() {
        return clearingState.isLinked();
    }

    public boolean needsAttention() {
        return clearingState.needsAttention();
    }

    public String getStatus() {
        return clearingState.getStatus();
    }

    public boolean isModifiable() {
        return clearingState.isModifiable();
    }

    public String getNote() {
        return clearingState.getNote();
    }

    public double getCashValue() {
        return clearingState.getCashValue();
    }

    public boolean isCashQuantity() {
        return clearingState.isCashQuantity();
    }

    public double getCashPrice() {
        return clearingState.getCashPrice();
    }

    public boolean isPriceOverride() {
        return clearingState.isPriceOverride();
    }

    public boolean usesAltPrice() {
        return clearingState.usesAltPrice();
    }

    public double getAltPrice() {
        return clearingState.getAltPrice();
    }

    public double getQuantityValue() {
        return clearingState.getQuantityValue();
    }

    public double getPriceValue() {
        return clearingState.getPriceValue();
    }

    public boolean isAllocation() {
        return clearingState.isAllocation();
    }

    public String getAccountAlias() {
        return clearingState.getAccountAlias();
    }

    public boolean isAliasMapped() {
        return clearingState.isAliasMapped();
    }

    public boolean isShort() {
        return clearingState.isShort();
    }

    public boolean isRestricted() {
        return clearingState.isRestricted();
    }

    public boolean isFlagged() {
        return clearingState.isFlagged();
    }

    public String getComment() {
        return clearingState.getComment();
    }

    public String getDestination() {
        return clearingState.getDestination();
    }

    public boolean isTwoWay() {
        return clearingState.isTwoWay();
    }

    public boolean isSuppressed() {
        return clearingState.isSuppressed();
    }

    public String getExecTime() {
        return clearingState.getExecTime();
    }

    public jmarketrules.TickRules getQuantity() {
        return clearingState.getQuantity();
    }

    public jmarketrules.TickRules getCashSize() {
        return clearingState.getCashSize();
    }

    public double getTotalQty() {
        return clearingState.getTotalQty();
    }

    public jmarketrules.TickRules getSizeContext() {
        return clearingState.getSizeContext();
    }

    public String getOpenQuantity() {
        return clearingState.getOpenQuantity();
    }

    public double getValuePrice() {
        return clearingState.getValuePrice();
    }

    public jmarketrules.MarketRules getMarketRule() {
        return clearingState.getMarketRule();
    }

    public String getSettlementCode() {
        return clearingState.getSettlementCode();
    }

    public boolean isAggregate() {
        return clearingState.isAggregate();
    }

    public String getAggregateText() {
        return clearingState.getAggregateText();
    }

    /** Whether the report has a market rule of its own. */
    public boolean hasMarketRule() {
        return getMarketRule() != null;
    }

    /** A combo parent's text is common to its legs: joinFormatted gives it. */
    public boolean hasCommonText() {
        return isComboParent();
    }

    /** The security type of the report, NONE for a side type that is no security type. */
    public jfix.SecurityType getSecurityType() {
        return getSideType() instanceof jfix.SecurityType ? (jfix.SecurityType) getSideType() : jfix.SecurityType.NONE;
    }

    //--------------------------------------------------------------------------
    // The contract side of the report.

    public String getSymbol() {
        return contract.getSymbol();
    }

    public boolean isSpread() {
        return contract.isSpread();
    }

    public boolean isRootLike() {
        return contract.isRootLike();
    }

    public int getRounding() {
        return contract.getRounding();
    }

    public String getPriceKey() {
        return contract.getPriceKey();
    }

    public String getTicker() {
        return contract.getTicker();
    }

    public String getStrike() {
        return contract.getStrike();
    }

    public String getSymbolName() {
        return contract.getSymbolName();
    }

    public double getPriceMultiplier() {
        return contract.getPriceMultiplier();
    }

    public String getTradingClass() {
        return contract.getTradingClass();
    }

    public boolean isDisplayInFraction() {
        return contract.isDisplayInFraction();
    }

    public boolean usesCustomRules() {
        return contract.usesCustomRules();
    }

    public boolean isNavPriced() {
        return contract.isNavPriced();
    }

    public boolean isFund() {
        return contract.isFund();
    }

    public boolean isAverageable() {
        return contract.isAverageable();
    }

    public double getMultiplier() {
        return contract.getMultiplier();
    }

    /** The security type of the report (its side type). */
    public jfix.SecType getSecType() {
        return getSideType();
    }

    public jfix.ComboSpec getSpec() {
        return comboKey == null ? null : jfix.ComboSpec.of(comboKey);
    }

    public boolean hasNoLegs() {
        return !hasLegsFlag;
    }

    public boolean isExercise() {
        return optionExercise != null;
    }

    public boolean hasAveragePrice() {
        return jutils.Log.isValid(averagePrice);
    }

    /** The key of the report's contract on its exchange. */
    public jclient.ContractKey getContractKey() {
        return new jclient.ContractKey(getConid(), getExchange());
    }

    /** The key of the underlying of a derivative, on the report's exchange. */
    public jclient.ContractKey getUnderlyingKey() {
        return new jclient.ContractKey(contract.getUnderlyingConid(), getExchange());
    }

    /** The key of the contract this one is a part of, on the report's exchange. */
    public jclient.ContractKey getParentKey() {
        return new jclient.ContractKey(contract.getParentConid(), getExchange());
    }

    /** The time of the last execution, read from the transaction time. */
    public jutils.CalendarWrapper getLastTime() {
        return jutils.CalendarWrapper.parse(getTransactTime());
    }

    public String getSideCodeText() {
        return jfix.SideCodes.toText(getSideCode());
    }

    public boolean isGrouped() {
        return grouped;
    }

    /** A report shown in a group of its account's executions. */
    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    /** The code of the report's account. */
    public String getAccountCode() {
        return getAccount().getAccountCode();
    }

    /** True when the report is split over sub-accounts. */
    public boolean hasSubAccounts() {
        return jutils.Log.isNotEmpty(getSubAccount());
    }

    /** The account text a filter matches: the account code, then the sub-accounts, comma separated. */
    public String getAccountText() {
        final String code = getAccountCode();
        // For example, code "ABC" with sub-accounts "X,Y" gives "ABC,X,Y".
        return hasSubAccounts() ? code + "," + getSubAccount() : code;
    }

    /** The text a filter matches: symbol, description and account text, comma separated. */
    public String getSearchText() {
        // Built by string concatenation, so a null piece appears as "null".
        return getSymbol() + "," + getDescription() + "," + getAccountText();
    }

    /** The position the report stands for: its quantity. */
    public double getPosition() {
        return getQuantityValue();
    }

    public FixExecComboTransfer getTransfer() {
        return transfer;
    }

    /** The combo transfer this report belongs to; null for any other execution. */
    public void setTransfer(FixExecComboTransfer transfer) {
        this.transfer = transfer;
        fireChanged();
    }

    public feature.evrule.EconomicValueBuilder getEvalBuilder() {
        return evalBuilder;
    }

    /** The economic value worked out for the report; null until one is. */
    public void setEvalBuilder(feature.evrule.EconomicValueBuilder evalBuilder) {
        this.evalBuilder = evalBuilder;
    }

    /**
     * Takes the instrument of the report's contract once it is resolved; Instrument2.PENDING marks
     * it as requested.
     */
    public void setAccountType(jclient.Instrument2 instrument) {
        this.instrument = instrument;
        fireChanged();
    }

    /**
     * Takes the session's instrument of the report's contract where it is known already, so that
     * the report needs no request for it.
     */
    public void refreshExchange() {
        // Does nothing when an instrument is already resolved or the conid is not positive. A
        // known instrument is taken through setAccountType, which posts a change.
        if (getContractInfo() != null || getConid() <= 0) {
            return;
        }
        final jclient.ContractReference reference = new jclient.ContractReference();
        reference.setConid(getConid());
        final jclient.Instrument2 known = jclient.ContractLookup.getInstance().fromReference(reference);
        if (known != null) {
            setAccountType(known);
        }
    }

    /** The resolved instrument of the report's contract, or null while it is not resolved. */
    public jclient.Instrument2 getContractInfo() {
        // Unresolved values, such as the pending marker, read as null.
        return jclient.Instrument2.isUnresolved(instrument) ? null : instrument;
    }

    /**
     * The resolved instrument, or, until it is, one built from what the report says of its
     * contract.
     */
    public jclient.Instrument2 getOrCreateHandler() {
        final jclient.Instrument2 resolved = getContractInfo();
        if (resolved != null) {
            return resolved;
        }
        // Until resolution a new Instrument2 is built on each call, with NONE for a side type that
        // is not a SecurityType.
        final jfix.SecurityType type = getSideType() instanceof jfix.SecurityType ? (jfix.SecurityType) getSideType() : jfix.SecurityType.NONE;
        return new jclient.Instrument2(getConid(), getSymbol(), type, getExchange(), getCurrency());
    }

    /**
     * A price as the order rows show it: in 32nds when shown in fractions, to the option tick for
     * options, to a currency pair's tick for pairs and to the default tick otherwise; "" for no price.
     */
    public static String formatPrice(double price, int conid, jfix.SecType secType, String exchange, String tradingClass, String ticker, boolean fractional, jfix.ComboSpec spec) {
        // Rules are chosen in order: fractional, then option default for an option type, then cash
        // for SecurityType.CASH, then the default rules.
        if (!jutils.Log.isValid(price)) {
            return "";
        }
        final jmarketrules.MarketRules rules = fractional ? jmarketrules.MarketRules.FRACTIONAL
                : (secType != null && secType.isOption() ? jmarketrules.MarketRules.OPTION_DEFAULT
                : secType == jfix.SecurityType.CASH ? jmarketrules.MarketRules.CASH : jmarketrules.MarketRules.DEFAULT);
        return rules.format(price);
    }

    /**
     * The bid and ask prices as "bid / ask", each formatted as formatPrice does; null when neither
     * is known.
     */
    public static String formatBidAsk(double bid, double ask, jfix.SecType secType, String exchange, String owner, String ticker, int conid, boolean fractional, jfix.ComboSpec spec) {
        // When only one side is valid, the other formats as "", so a known ask alone gives " / "
        // followed by the ask.
        if (!jutils.Log.isValid(bid) && !jutils.Log.isValid(ask)) {
            return null;
        }
        return formatPrice(bid, conid, secType, exchange, null, ticker, fractional, spec) + " / "
                + formatPrice(ask, conid, secType, exchange, null, ticker, fractional, spec);
    }

    /**
     * A limit price of a position row, formatted as formatPrice does for the row's security type
     * and combo.
     */
    public static String formatLimitPrice(double price, int conid, jfix.SecurityType secType, double multiplier, String market, String currency, String exchange, jfix.ComboKey comboKey) {
        return formatPrice(price, conid, secType, exchange, null, null, false, comboKey == null ? null : jfix.ComboSpec.of(comboKey));
    }

    /** The price format of the report: the decimals of the default tick of its security type. */
    public jfix.PriceFormat getPriceFormat() {
        // Options use the option default tick's decimals; every other type uses the default tick's
        // decimals.
        final jmarketrules.MarketRules rules = getSideType().isOption() ? jmarketrules.MarketRules.OPTION_DEFAULT : jmarketrules.MarketRules.DEFAULT;
        return new jfix.PriceFormat(rules.getDefaultDecimalPlaces());
    }

    /**
     * What the rows read of the report's order: it is editable while it may be modified and is not
     * locked, and it was created at the report's transaction time.
     */
    public OrderInfo getOrderInfo() {
        // Editable only while modifiable and not locked; the time comes from the cached
        // transaction millis.
        return new OrderInfo(isModifiable() && !isLocked(), getTransactTimeMillis(), getDescription(), getSymbol(), getLastPrice());
    }

    /**
     * The market rules the report's prices follow: the report's own rule, else the default of its
     * security type. A rule that is not native (scaled or fractional) has its averages worked out
     * by the economic value engine.
     */
    public jmarketrules.MarketRules getPricingModel() {
        final jmarketrules.MarketRules rules = getMarketRule();
        if (rules != null) {
            return rules;
        }
        return getSideType().isOption() ? jmarketrules.MarketRules.OPTION_DEFAULT : jmarketrules.MarketRules.DEFAULT;
    }

    /** What an economic value of the report is evaluated in: its combo (null for a single contract). */
    public jfix.ComboKey getEvalContext() {
        return getComboKey();
    }

    /** The factor a value of the report is evaluated with, as text: its price ratio. */
    public String getEvalFactor() {
        return Double.toString(getPriceRatio());
    }

    /** Whether empty cells of the report's type show the default tag (a setting of the session). */
    public trader.cm.ClientConfig.Switch getTagSettings() {
        return app().getConfig().getTagConfig();
    }

    /** The size of a securities lending position the report stands for; null for any other report. */
    public ExecAmount getPositionSize() {
        // Only a position order kind gets a size, taken from the quantity value through
        // getPosition.
        return getOrderKind() == SLBOrderTypeEnum.POSITION ? new ExecAmount(getPosition(), jutils.Log.formatSize(getPosition())) : null;
    }

    /** Whether the report carries a fee: a set amount other than zero. */
    public boolean hasFee() {
        // Requires a set amount other than exactly 0.0.
        return jutils.Log.isSet(feeAmount) && feeAmount != 0.0;
    }

    /** The report's fee with its text. */
    public ExecAmount getFee() {
        return new ExecAmount(feeAmount, jutils.Log.formatPrice(feeAmount));
    }

    /** The state of the report's combo: set once its legs' totals have been worked out. */
    public jutils.Latch getComboState() {
        // A new latch holding the current comboLoaded value; it does not follow later changes.
        final jutils.Latch state = new jutils.Latch();
        state.set(comboLoaded.get());
        return state;
    }

    /** The id of the order an algo execution came from: the report's trade key. */
    public jfix.OrderId getAlgoInfo() {
        return tradeKey;
    }

    /** Whether the report's configuration text (its FIX tag) names an account. */
    public boolean hasFixTag() {
        // The null check covers reports that no update has filled yet; getFixTag has no such
        // check.
        return configFlags != null && jclient.ExecutionAccount.isDefined(configFlags.account());
    }

    /** The account that the report's configuration text (its FIX tag) names. */
    public jclient.ExecutionAccount getFixTag() {
        return configFlags.account();
    }

    /** Whether the report belongs to an order: it has an execution key with an order id. */
    public boolean isOrderEvent() {
        return getOrderId() != 0;
    }

    /** The execution this report revises; null for a report that revises none. */
    private String mainId;

    public String getMainId() {
        return mainId;
    }

    /** Whether the report revises an earlier execution (it names it, getMainId). */
    public boolean isRevision() {
        // Any non-empty main id counts as a revision.
        return jutils.Log.isNotEmpty(mainId);
    }

    /** The key a trade storage keeps the report under: its execution's id. */
    public String getStorageKey() {
        return getExecId();
    }
}
