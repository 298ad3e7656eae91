package talrenex;

import feature.softdollar.SoftDollar;

import jfix.FixCrossType;
import jfix.AccountValuesReport;
import jfix.TrailingKey;

import jibtypes.AlgoType;

import jmarketrules.TickRules;

import norrivio.attribs.Clearing;
import norrivio.attribs.slb.SLBOrderTypeEnum;

/**
 * The clearing and order state of an execution: side, confirmation, account, fees and the flags
 * that decide whether it can be cancelled. An ExecReportElement takes a new one on each update of
 * its execution message, or of its trade report.
 */
public class ClearingState {
    private final long sequence;
    private boolean settled;
    private boolean marginable;
    private long orderQty;
    private boolean cancelable;
    private boolean closing;
    private Clearing clearing;
    private String settlementType;
    private double priceDiff;
    private double priceTotal;
    private String subAccount;
    private String legAccount;
    private String route;
    private String sideText;
    private FixCrossType crossType;
    private TrailingKey trailingKey;
    private long timestamp;
    private String routingKey;
    private int positionSide;
    private AlgoType algoType;
    private boolean late;
    private String key;
    private int legCount;
    private boolean reversed;
    private double rate;
    private String portfolio;
    private boolean frozen;
    private boolean blocked;
    private SoftDollar softDollar;
    private double averageFee;
    private SLBOrderTypeEnum orderKind;
    private double marginRate;
    private String productType;
    private char side;
    private boolean confirmed;
    private int execType;
    private long accountId;
    private boolean priceSettled;
    private boolean repriced;
    private String text;
    private double totalQty;
    private TickRules sizeContext;
    private String openQuantity;
    private double valuePrice;
    private jmarketrules.MarketRules marketRule;
    private String settlementCode;
    private boolean aggregate;
    private String aggregateText;
    private boolean locked;
    private int quantityCount;
    private String ownerName;
    private int lotCount;
    private String keyOverride;
    private boolean optionOpen;
    private boolean transfer;
    private String transferLabel;
    private double limitPrice;
    private double auxPrice;
    private double cashQuantity;
    private double weightedValue;
    private boolean linked;
    private boolean attention;
    private String status;
    private boolean modifiable;
    private String note;
    private double cashValue;
    private boolean cashQuantityFlag;
    private double cashPrice;
    private boolean priceOverride;
    private boolean altPriceUsed;
    private double altPrice;
    private double quantityValue;
    private double priceValue;
    private boolean allocation;
    private String accountAlias;
    private boolean aliasMapped;
    private boolean shortSale;
    private boolean restricted;
    private boolean flagged;
    private String comment;
    private String destination;
    private boolean twoWay;
    private boolean suppressed;
    private String execTime;
    private TickRules quantity;
    private TickRules cashSize;

    private ClearingState(long sequence) {
        this.sequence = sequence;
        this.clearing = Clearing.UNKNOWN;
        this.crossType = FixCrossType.NONE;
        this.orderKind = SLBOrderTypeEnum.NONE;
        this.orderQty = Long.MAX_VALUE;
        // Prices and amounts not yet known are unset (Double.MAX_VALUE), as the rows test them.
        this.priceDiff = Double.MAX_VALUE;
        this.priceTotal = Double.MAX_VALUE;
        this.rate = Double.MAX_VALUE;
        this.averageFee = Double.MAX_VALUE;
        this.marginRate = Double.MAX_VALUE;
        this.totalQty = Double.MAX_VALUE;
        this.valuePrice = Double.MAX_VALUE;
        this.limitPrice = Double.MAX_VALUE;
        this.auxPrice = Double.MAX_VALUE;
        this.cashQuantity = Double.MAX_VALUE;
        this.weightedValue = Double.MAX_VALUE;
        this.cashValue = Double.MAX_VALUE;
        this.cashPrice = Double.MAX_VALUE;
        this.altPrice = Double.MAX_VALUE;
        this.quantityValue = Double.MAX_VALUE;
        this.priceValue = Double.MAX_VALUE;
        this.quantity = new TickRules(0);
        this.cashSize = new TickRules(0);
    }

    /**
     * The state of an execution message, numbered by its execution key; update fills it.
     */
    public static ClearingState create(Long clearingId, ExecSource source) {
        return new ClearingState(clearingId == null ? 0L : clearingId.longValue());
    }

    /**
     * A trade report carries its quantity only: a positive one was bought, a negative one sold.
     */
    public static ClearingState create(AccountValuesReport report) {
        final ClearingState state = new ClearingState(report.getExecutionKey().getValue());
        state.side = report.getQuantity() < 0 ? '2' : '1';
        state.confirmed = true;
        state.late = report.isLateRevision();
        state.quantity = new TickRules(Math.abs(report.getQuantity()));
        return state;
    }

    /** Takes the state that the execution message carries. */
    public void update(ExecSource source) {
        settled = source.isSettled();
        marginable = source.isMarginable();
        orderQty = source.getOrderQty();
        cancelable = source.isCancelable();
        closing = source.isClosing();
        clearing = source.getClearing();
        settlementType = source.getSettlementType();
        priceDiff = source.getPriceDiff();
        priceTotal = source.getPriceTotal();
        subAccount = source.getSubAccount();
        legAccount = source.getLegAccount();
        route = source.getRoute();
        sideText = source.getSideText();
        crossType = source.getCrossType();
        trailingKey = source.getTrailingKey();
        timestamp = source.getTimestamp();
        routingKey = source.getRoutingKey();
        positionSide = source.getPositionSide();
        algoType = source.getAlgoType();
        late = source.isLate();
        key = source.getKey();
        legCount = source.getLegCount();
        reversed = source.isReversed();
        rate = source.getRate();
        portfolio = source.getPortfolio();
        frozen = source.isFrozen();
        blocked = source.isBlocked();
        softDollar = source.getSoftDollar();
        averageFee = source.getAverageFee();
        orderKind = source.getOrderKind();
        marginRate = source.getMarginRate();
        productType = source.getProductType();
        side = source.getSide();
        confirmed = source.isConfirmed();
        execType = source.getExecType();
        accountId = source.getAccountId();
        priceSettled = source.isPriceSettled();
        repriced = source.isRepriced();
        totalQty = source.getTotalQty();
        sizeContext = source.getSizeContext();
        openQuantity = source.getOpenQuantity();
        valuePrice = source.getValuePrice();
        marketRule = source.getMarketRule();
        settlementCode = source.getSettlementCode();
        aggregate = source.isAggregate();
        aggregateText = source.getAggregateText();
        locked = source.isLocked();
        quantityCount = source.getQuantityCount();
        ownerName = source.getOwnerName();
        lotCount = source.getLotCount();
        keyOverride = source.getKeyOverride();
        optionOpen = source.isOptionOpen();
        transfer = source.isTransfer();
        transferLabel = source.getTransferLabel();
        limitPrice = source.getLimitPrice();
        auxPrice = source.getAuxPrice();
        cashQuantity = source.getCashQuantity();
        weightedValue = source.getWeightedValue();
        linked = source.isLinked();
        attention = source.needsAttention();
        status = source.getStatus();
        modifiable = source.isModifiable();
        note = source.getNote();
        cashValue = source.getCashValue();
        cashQuantityFlag = source.isCashQuantity();
        cashPrice = source.getCashPrice();
        priceOverride = source.isPriceOverride();
        altPriceUsed = source.usesAltPrice();
        altPrice = source.getAltPrice();
        quantityValue = source.getQuantityValue();
        priceValue = source.getPriceValue();
        allocation = source.isAllocation();
        accountAlias = source.getAccountAlias();
        aliasMapped = source.isAliasMapped();
        shortSale = source.isShort();
        restricted = source.isRestricted();
        flagged = source.isFlagged();
        comment = source.getComment();
        destination = source.getDestination();
        twoWay = source.isTwoWay();
        suppressed = source.isSuppressed();
        execTime = source.getExecTime();
        quantity = source.getQuantity();
        cashSize = source.getCashSize();
        if (clearing == null) {
            clearing = Clearing.UNKNOWN;
        }
    }

    public long getSequence() {
        return sequence;
    }

    public boolean isSettled() {
        return settled;
    }

    public boolean isMarginable() {
        return marginable;
    }

    public long getOrderQty() {
        return orderQty;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isClosing() {
        return closing;
    }

    public Clearing getClearing() {
        return clearing;
    }

    public String getSettlementType() {
        return settlementType;
    }

    public double getPriceDiff() {
        return priceDiff;
    }

    public double getPriceTotal() {
        return priceTotal;
    }

    public String getSubAccount() {
        return subAccount;
    }

    public String getLegAccount() {
        return legAccount;
    }

    public String getRoute() {
        return route;
    }

    public String getSideText() {
        return sideText;
    }

    public FixCrossType getCrossType() {
        return crossType;
    }

    public TrailingKey getTrailingKey() {
        return trailingKey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getRoutingKey() {
        return routingKey;
    }

    public int getPositionSide() {
        return positionSide;
    }

    public AlgoType getAlgoType() {
        return algoType;
    }

    public boolean isLate() {
        return late;
    }

    public String getKey() {
        return key;
    }

    public int getLegCount() {
        return legCount;
    }

    public boolean isReversed() {
        return reversed;
    }

    public double getRate() {
        return rate;
    }

    public String getPortfolio() {
        return portfolio;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public SoftDollar getSoftDollar() {
        return softDollar;
    }

    public double getAverageFee() {
        return averageFee;
    }

    public SLBOrderTypeEnum getOrderKind() {
        return orderKind;
    }

    public double getMarginRate() {
        return marginRate;
    }

    public String getProductType() {
        return productType;
    }

    public char getSide() {
        return side;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public int getExecType() {
        return execType;
    }

    public long getAccountId() {
        return accountId;
    }

    public boolean isPriceSettled() {
        return priceSettled;
    }

    public boolean isRepriced() {
        return repriced;
    }

    /** The clearing text the user gave the execution; null until one is set. */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getQuantityCount() {
        return quantityCount;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getLotCount() {
        return lotCount;
    }

    public String getKeyOverride() {
        return keyOverride;
    }

    public boolean isOptionOpen() {
        return optionOpen;
    }

    public boolean isTransfer() {
        return transfer;
    }

    public String getTransferLabel() {
        return transferLabel;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public double getAuxPrice() {
        return auxPrice;
    }

    public double getCashQuantity() {
        return cashQuantity;
    }

    public double getWeightedValue() {
        return weightedValue;
    }

    public boolean isLinked() {
        return linked;
    }

    public boolean needsAttention() {
        return attention;
    }

    public String getStatus() {
        return status;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public String getNote() {
        return note;
    }

    public double getCashValue() {
        return cashValue;
    }

    public boolean isCashQuantity() {
        return cashQuantityFlag;
    }

    public double getCashPrice() {
        return cashPrice;
    }

    public boolean isPriceOverride() {
        return priceOverride;
    }

    public boolean usesAltPrice() {
        return altPriceUsed;
    }

    public double getAltPrice() {
        return altPrice;
    }

    public double getQuantityValue() {
        return quantityValue;
    }

    public double getPriceValue() {
        return priceValue;
    }

    public boolean isAllocation() {
        return allocation;
    }

    public String getAccountAlias() {
        return accountAlias;
    }

    public boolean isAliasMapped() {
        return aliasMapped;
    }

    public boolean isShort() {
        return shortSale;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public String getComment() {
        return comment;
    }

    public String getDestination() {
        return destination;
    }

    public boolean isTwoWay() {
        return twoWay;
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public String getExecTime() {
        return execTime;
    }

    public TickRules getQuantity() {
        return quantity;
    }

    public TickRules getCashSize() {
        return cashSize;
    }

    public double getTotalQty() {
        return totalQty;
    }

    public TickRules getSizeContext() {
        return sizeContext;
    }

    public String getOpenQuantity() {
        return openQuantity;
    }

    public double getValuePrice() {
        return valuePrice;
    }

    public jmarketrules.MarketRules getMarketRule() {
        return marketRule;
    }

    public String getSettlementCode() {
        return settlementCode;
    }

    public boolean isAggregate() {
        return aggregate;
    }

    public String getAggregateText() {
        return aggregateText;
    }
}
