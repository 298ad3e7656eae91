package talrenex;

import feature.evrule.EvalResult;
import jfix.ComboKey;
import jfix.OrderId;
import jfix.SecType;
import jfix.TradeState;
import jmarketrules.Quantity;
import feature.softdollar.SoftDollar;
import jfix.FixCrossType;
import jfix.StructuredProductsType;
import jfix.TrailingKey;
import jibtypes.AlgoType;
import jmarketrules.TickRules;
import norrivio.Attributes;
import norrivio.attribs.Clearing;
import norrivio.attribs.slb.SLBOrderTypeEnum;

import java.util.List;

/**
 * An execution as the execution message carries it: what ExecReportBase and ExecReportElement
 * copy into a report when one is built or updated.
 */
public interface ExecSource {
    String getExecId();

    /** The execution that this one revises (FIX ExecRefID); null for one that revises none. */
    default String getExecRefId() {
        return null;
    }

    String getAccountName();

    String getTransactTime();

    String getExecAccount();

    boolean isLateRevision();

    boolean isChecked();

    boolean isLateClone();

    boolean isRevised();

    boolean isRolled();

    boolean isReplaced();

    Quantity getRuleAtExec();

    Quantity getRuleOverride();

    Quantity getLastShares();

    Quantity getLastMarketRule();

    int getConid();

    OrderId getExecutionKey();

    OrderId getTradeKey();

    String getSymbolKey();

    String getConfigText();

    Attributes getAttributes();

    String getParentOrderId();

    String getCurrencyCode();

    String getLastInfo();

    String getOrderRef();

    String getExtId();

    double getNetAmount();

    double getLastPrice();

    double getLastQty();

    double getAveragePrice();

    double getAvgPx();

    double getFillPrice();

    double getCommission();

    int getLegIndex();

    int getQuantityRemaining();

    int getCumulativeQty();

    String getVenue();

    String getPrimaryExchange();

    String getExchange();

    int getExchangeCode();

    ComboKey getComboKey();

    /** The legs of a combo execution, or null for a single execution. */
    LegInfo[] getLegs();

    boolean hasLegs();

    List<ExecLeg> getExecLegs();

    char getSideCode();

    String getOwnerId();

    EvalResult getLegTotals();

    ExecKey getPrimaryKey();

    ExecKey getSecondaryKey();

    SecType getSecType();

    feature.clearing.AccountResolver getClearingType();

    TradeState getTradeState();

    // What ClearingState takes from the message.

    boolean isSettled();

    boolean isMarginable();

    long getOrderQty();

    boolean isCancelable();

    boolean isClosing();

    Clearing getClearing();

    String getSettlementType();

    double getPriceDiff();

    double getPriceTotal();

    String getSubAccount();

    String getLegAccount();

    String getRoute();

    String getSideText();

    FixCrossType getCrossType();

    TrailingKey getTrailingKey();

    long getTimestamp();

    String getRoutingKey();

    int getPositionSide();

    AlgoType getAlgoType();

    boolean isLate();

    String getKey();

    int getLegCount();

    boolean isReversed();

    double getRate();

    String getPortfolio();

    boolean isFrozen();

    boolean isBlocked();

    SoftDollar getSoftDollar();

    double getAverageFee();

    SLBOrderTypeEnum getOrderKind();

    double getMarginRate();

    String getProductType();

    char getSide();

    boolean isConfirmed();

    int getExecType();

    long getAccountId();

    boolean isPriceSettled();

    boolean isRepriced();

    boolean isLocked();

    int getQuantityCount();

    String getOwnerName();

    int getLotCount();

    String getKeyOverride();

    boolean isOptionOpen();

    boolean isTransfer();

    String getTransferLabel();

    double getLimitPrice();

    double getAuxPrice();

    double getCashQuantity();

    double getWeightedValue();

    boolean isLinked();

    boolean needsAttention();

    String getStatus();

    boolean isModifiable();

    String getNote();

    double getCashValue();

    boolean isCashQuantity();

    double getCashPrice();

    boolean isPriceOverride();

    boolean usesAltPrice();

    double getAltPrice();

    double getQuantityValue();

    double getPriceValue();

    boolean isAllocation();

    String getAccountAlias();

    boolean isAliasMapped();

    boolean isShort();

    boolean isRestricted();

    boolean isFlagged();

    String getComment();

    String getDestination();

    boolean isTwoWay();

    boolean isSuppressed();

    String getExecTime();

    TickRules getQuantity();

    TickRules getCashSize();

    double getTotalQty();

    TickRules getSizeContext();

    String getOpenQuantity();

    double getValuePrice();

    jmarketrules.MarketRules getMarketRule();

    String getSettlementCode();

    boolean isAggregate();

    String getAggregateText();

    // What ContractDetail takes from the message.

    double getAdjustedPrice();

    String getAlias();

    String getCommissionCode();

    String getCurrency();

    String getDescription();

    String getExchangeKey();

    String getExpiry();

    String getFirm();

    String getInstrumentName();

    String getIssuerCode();

    String getLegSide();

    String getLegType();

    String getLocalSymbol();

    String getMarket();

    String getMarketCode();

    String getOrderLabel();

    String getPrincipalAccount();

    elrelin.RightType getRightType();

    String getRouteCode();

    elrelin.SecurityDefinition getSecurityDefinition();

    String getSecurityId();

    String getSecurityIdType();

    String getSecuritySource();

    elrelin.SecurityTerms getSecurityTerms();

    SecType getSideDetail();

    StructuredProductsType getStructuredType();

    String getUnderlying();

    boolean isAutoSelect();

    boolean isSimple();

    /** The leg model of the contract, null when the contract has none. */
    feature.evrule.LegModel getLegModel();

    String getSymbol();

    boolean isSpread();

    boolean isRootLike();

    int getRounding();

    String getPriceKey();

    String getTicker();

    String getStrike();

    String getSymbolName();

    double getPriceMultiplier();

    String getTradingClass();

    boolean isDisplayInFraction();

    boolean usesCustomRules();

    boolean isNavPriced();

    boolean isFund();

    boolean isAverageable();

    int getUnderlyingConid();

    int getParentConid();

    double getMultiplier();

    // What an execution done away carries (feature.awaypta).

    boolean isAway();

    String getAwayCode();

    String getAwayName();
}
