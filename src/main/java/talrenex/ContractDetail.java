package talrenex;

import feature.evrule.LegModel;

import jclient.ExecutionAccount;

import jfix.ClearingInfo;
import jfix.AccountValuesReport;
import jfix.SecType;
import jfix.StructuredProductsType;

/**
 * The contract side of an execution: what was traded, where and how it is described. It is built
 * from the execution message, from a trade report or from the contract spec of an order.
 */
public class ContractDetail {
    private int conid;
    private ExecutionAccount accountSpec = ExecutionAccount.NONE;
    private SecType sideType = jfix.SecurityType.NONE;
    private char sideCode;
    private double adjustedPrice;
    private String alias;
    private String commissionCode;
    private String currency;
    private String description;
    private String exchangeKey;
    private String expiry;
    private String firm;
    private String instrumentName;
    private String issuerCode;
    private String legSide;
    private String legType;
    private String localSymbol;
    private String market;
    private String marketCode;
    private String orderLabel;
    private String principalAccount;
    private elrelin.RightType rightType;
    private String routeCode;
    private elrelin.SecurityDefinition securityDefinition;
    private String securityId;
    private String securityIdType;
    private String securitySource;
    private elrelin.SecurityTerms securityTerms;
    private SecType sideDetail;
    private StructuredProductsType structuredType;
    private String underlying;
    private boolean autoSelect;
    private boolean simple;
    private LegModel legModel;
    private ClearingInfo clearingInfo;
    private String symbol;
    private boolean spread;
    private boolean rootLike;
    private int rounding;
    private String priceKey;
    private String ticker;
    private String strike;
    private String symbolName;
    private double priceMultiplier;
    private String tradingClass;
    private boolean displayInFraction;
    private boolean customRules;
    private boolean navPriced;
    private boolean fund;
    private boolean averageable;
    private int underlyingConid;
    private int parentConid;
    private double multiplier;

    private ContractDetail() {
        // Until the message says otherwise a price counts once, and no adjusted price is known.
        priceMultiplier = 1;
        multiplier = 1;
        adjustedPrice = Double.MAX_VALUE;
    }

    /** The contract of an execution message; update fills it. */
    public static ContractDetail create(Integer conid, ExecSource source) {
        final ContractDetail detail = new ContractDetail();
        detail.conid = conid == null ? 0 : conid.intValue();
        return detail;
    }

    /** A trade report names no contract of its own. */
    public static ContractDetail create(AccountValuesReport report) {
        return new ContractDetail();
    }

    /** The contract of an order's spec, before any execution message arrived. */
    public static ContractDetail fromContract(ExecutionAccount spec) {
        final ContractDetail detail = new ContractDetail();
        detail.accountSpec = spec == null ? ExecutionAccount.NONE : spec;
        return detail;
    }

    /** Takes what the execution message says of the contract. */
    public void update(ExecSource source) {
        conid = source.getConid();
        accountSpec = new ExecutionAccount(source.getAccountName(), source.getComboKey());
        sideType = source.getSecType();
        sideCode = source.getSideCode();
        legModel = source.getLegModel();
        adjustedPrice = source.getAdjustedPrice();
        alias = source.getAlias();
        commissionCode = source.getCommissionCode();
        currency = source.getCurrency();
        description = source.getDescription();
        exchangeKey = source.getExchangeKey();
        expiry = source.getExpiry();
        firm = source.getFirm();
        instrumentName = source.getInstrumentName();
        issuerCode = source.getIssuerCode();
        legSide = source.getLegSide();
        legType = source.getLegType();
        localSymbol = source.getLocalSymbol();
        market = source.getMarket();
        marketCode = source.getMarketCode();
        orderLabel = source.getOrderLabel();
        principalAccount = source.getPrincipalAccount();
        rightType = source.getRightType();
        routeCode = source.getRouteCode();
        securityDefinition = source.getSecurityDefinition();
        securityId = source.getSecurityId();
        securityIdType = source.getSecurityIdType();
        securitySource = source.getSecuritySource();
        securityTerms = source.getSecurityTerms();
        sideDetail = source.getSideDetail();
        structuredType = source.getStructuredType();
        underlying = source.getUnderlying();
        autoSelect = source.isAutoSelect();
        simple = source.isSimple();
        symbol = source.getSymbol();
        spread = source.isSpread();
        rootLike = source.isRootLike();
        rounding = source.getRounding();
        priceKey = source.getPriceKey();
        ticker = source.getTicker();
        strike = source.getStrike();
        symbolName = source.getSymbolName();
        priceMultiplier = source.getPriceMultiplier();
        tradingClass = source.getTradingClass();
        displayInFraction = source.isDisplayInFraction();
        customRules = source.usesCustomRules();
        navPriced = source.isNavPriced();
        fund = source.isFund();
        averageable = source.isAverageable();
        underlyingConid = source.getUnderlyingConid();
        parentConid = source.getParentConid();
        multiplier = source.getMultiplier();
    }

    public int getConid() {
        return conid;
    }

    public ExecutionAccount getAccountSpec() {
        return accountSpec;
    }

    /**
     * The segment of the combo the contract's executions fill: the key string of its combo key,
     * as the matching orders file their segments; null for a contract outside a combo.
     */
    public String getSegmentId() {
        final jfix.ComboKey key = accountSpec.getComboKey();
        return key == null ? null : key.getKeyString();
    }

    public void setAccountSpec(ExecutionAccount accountSpec) {
        this.accountSpec = accountSpec;
    }

    public SecType getSideType() {
        return sideType;
    }

    public void setSideType(SecType sideType) {
        this.sideType = sideType;
    }

    public char getSideCode() {
        return sideCode;
    }

    public LegModel getLegModel() {
        return legModel;
    }

    public void setLegModel(LegModel legModel) {
        this.legModel = legModel;
    }

    /** The clearing info built for the contract's spec; null until one is set. */
    public ClearingInfo getClearingInfo() {
        return clearingInfo;
    }

    public void setClearingInfo(ClearingInfo clearingInfo) {
        this.clearingInfo = clearingInfo;
    }

    public double getAdjustedPrice() {
        return adjustedPrice;
    }

    public String getAlias() {
        return alias;
    }

    public String getCommissionCode() {
        return commissionCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getExchangeKey() {
        return exchangeKey;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getFirm() {
        return firm;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public String getIssuerCode() {
        return issuerCode;
    }

    public String getLegSide() {
        return legSide;
    }

    public String getLegType() {
        return legType;
    }

    public String getLocalSymbol() {
        return localSymbol;
    }

    public String getMarket() {
        return market;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getOrderLabel() {
        return orderLabel;
    }

    public String getPrincipalAccount() {
        return principalAccount;
    }

    public elrelin.RightType getRightType() {
        return rightType;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public elrelin.SecurityDefinition getSecurityDefinition() {
        return securityDefinition;
    }

    public String getSecurityId() {
        return securityId;
    }

    public String getSecurityIdType() {
        return securityIdType;
    }

    public String getSecuritySource() {
        return securitySource;
    }

    public elrelin.SecurityTerms getSecurityTerms() {
        return securityTerms;
    }

    public SecType getSideDetail() {
        return sideDetail;
    }

    public StructuredProductsType getStructuredType() {
        return structuredType;
    }

    public String getUnderlying() {
        return underlying;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public boolean isSimple() {
        return simple;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isSpread() {
        return spread;
    }

    public boolean isRootLike() {
        return rootLike;
    }

    public int getRounding() {
        return rounding;
    }

    public String getPriceKey() {
        return priceKey;
    }

    public String getTicker() {
        return ticker;
    }

    public String getStrike() {
        return strike;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public double getPriceMultiplier() {
        return priceMultiplier;
    }

    public String getTradingClass() {
        return tradingClass;
    }

    public boolean isDisplayInFraction() {
        return displayInFraction;
    }

    public boolean usesCustomRules() {
        return customRules;
    }

    public boolean isNavPriced() {
        return navPriced;
    }

    public boolean isFund() {
        return fund;
    }

    public boolean isAverageable() {
        return averageable;
    }

    public int getUnderlyingConid() {
        return underlyingConid;
    }

    public int getParentConid() {
        return parentConid;
    }

    public double getMultiplier() {
        return multiplier;
    }
}
