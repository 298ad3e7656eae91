package elrelin;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;

import jfix.SecurityType;

import jmarketrules.MarketRules;


/**
 * One contract of a security definition reply: the values of its table columns (see
 * {@link DataRecord}) and the details that orders, combo legs, exercise and news links read.
 */
public class BatchDefinition extends DataRecord implements jfix.SecurityDescriptor {

    /** No definition: callers compare against it instead of null. */
    public static final BatchDefinition NONE = new BatchDefinition();

    /** Non-null on the normal path: the tables show the definitions' values. */
    private static String[] tokens = new String[0];

    private int conid;
    private String currency;
    private String description;
    private String primaryExchange;
    private String label;
    private String note;
    private String legKey;
    private String symbolCode;
    private String typeCode;
    private String exchangeCode;
    private String assetClass;
    private String optionTypeCode;
    private String category;
    private String section;
    private String subcategory;
    private String value;
    private char actionCode = '1';
    private char rightCode;
    private int displayMode;
    private int backgroundMode;
    private int legCount;
    private int ratio = 1;
    private double priceStep = 0.01;
    /** The amount one unit of the price stands for; Double.MAX_VALUE while not given. */
    private double priceUnit = Double.MAX_VALUE;
    private double spot = Double.MAX_VALUE;
    private double rate = Double.MAX_VALUE;
    private double limitPrice = Double.MAX_VALUE;
    private String quantity;
    private boolean matched;
    private boolean rateBased;
    private char stateCode = '0';
    private String softDollar;
    private boolean exchangeHighlighted;
    private jfix.OptionExerciseStyle exerciseStyle;
    /** The server's price rules: not kept with a saved definition, taken again when its contract resolves. */
    private transient MarketRules priceRules;
    private PriceRatio priceRatio;
    private Instrument2 source;
    private List<IneligReason> ineligReasons = new ArrayList<IneligReason>();

    /** @return true when no definition was found: none, or one without a contract id */
    public static boolean isUnresolved(BatchDefinition definition) {
        return definition == null || definition.getConid() <= 0;
    }

    /** @return true for a type that is no tradable instrument, which order checks pass over */
    public static boolean isIgnored(SecurityType secType) {
        return secType == null || !secType.isInstrument();
    }

    public static String[] getTokens() {
        return tokens;
    }

    public static void setTokens(String[] tokens) {
        BatchDefinition.tokens = tokens;
    }

    public int getConid() {
        return conid;
    }

    public int conid() {
        return conid;
    }

    public int getContractId() {
        return conid;
    }

    public int getId() {
        return conid;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    /** @return this definition; the contract of a reply is the definition itself */
    public BatchDefinition getContract() {
        return this;
    }

    public void setLocalSymbol(String localSymbol) {
        setValue(ColumnIdEnum.LOCAL_SYMBOL, localSymbol);
    }

    public void setSymbol(String symbol) {
        setValue(ColumnIdEnum.UNDERLYING, symbol);
    }

    public String getBaseSymbol() {
        return getSymbol();
    }

    public String getUnderlyingSymbol() {
        return getSymbol();
    }

    public SecurityType getSecurityType() {
        return getSecType();
    }

    public void setSecurityType(SecurityType secType) {
        setValue(ColumnIdEnum.SEC_TYPE, secType);
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
        setValue(ColumnIdEnum.CURRENCY, currency);
    }

    /** Combo legs built from an instrument hand its security type here: the leg takes it. */
    public void setCurrency(SecurityType secType) {
        setSecurityType(secType);
    }

    public void setExchange(String exchange) {
        setValue(ColumnIdEnum.EXCHANGE, exchange);
    }

    public String getExchangeCode() {
        return exchangeCode == null ? getExchange() : exchangeCode;
    }

    public String getPrimaryExchange() {
        return primaryExchange;
    }

    public void setPrimaryExchange(String primaryExchange) {
        this.primaryExchange = primaryExchange;
        setValue(ColumnIdEnum.PRIMARY_EXCH, primaryExchange);
    }

    public boolean isExchangeHighlighted() {
        return exchangeHighlighted;
    }

    public void setExchangeHighlighted(boolean exchangeHighlighted) {
        this.exchangeHighlighted = exchangeHighlighted;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** @return symbol, expiry, strike and right as one line, the parts that are set */
    public String buildDescription() {
        StringBuilder sb = new StringBuilder();
        append(sb, getSymbol());
        append(sb, getExpiration());
        if (jutils.Log.isValid(getStrike())) {
            append(sb, jutils.Log.formatDouble(getStrike()));
        }
        if (getRight() != 0) {
            append(sb, getRight() == '1' ? "CALL" : "PUT");
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String part) {
        if (jutils.Log.isPresent(part)) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
    }

    public String getLabel() {
        return label == null ? getSymbol() : label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLegKey() {
        return legKey;
    }

    public void setLegKey(String legKey) {
        this.legKey = legKey;
    }

    public int getLegCount() {
        return legCount;
    }

    public void setLegCount(int legCount) {
        this.legCount = legCount;
    }

    public PriceRatio getPriceRatio() {
        return priceRatio;
    }

    public void setPriceRatio(PriceRatio priceRatio) {
        this.priceRatio = priceRatio;
    }

    /** Makes this definition the leg that the price ratio describes. */
    public void setLeg(PriceRatio leg) {
        setPriceRatio(leg);
        setConid(leg.getId());
        setRatio(leg.getMultiplier());
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setExpiry(String expiry) {
        setValue(ColumnIdEnum.EXPIRY, expiry);
    }

    public String getLastTradeDate() {
        String lastTradeDate = text(ColumnIdEnum.LAST_TRADE_DATE);
        return lastTradeDate == null ? getExpiration() : lastTradeDate;
    }

    public void setStrike(double strike) {
        setValue(ColumnIdEnum.STRIKE, strike);
    }

    /** @param putCall the right's code: '1' call, '0' put */
    public void setPutCall(char putCall) {
        rightCode = putCall;
        setValue(ColumnIdEnum.RIGHT, putCall);
    }

    public char getRightCode() {
        return rightCode == 0 ? getRight() : rightCode;
    }

    public char getActionCode() {
        return actionCode;
    }

    public void setActionCode(char actionCode) {
        this.actionCode = actionCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
    }

    public double getPriceStep() {
        return priceRules == null ? priceStep : priceRules.getMinTick();
    }

    public MarketRules getPriceRules() {
        return priceRules;
    }

    public void setPriceRules(MarketRules priceRules) {
        this.priceRules = priceRules;
    }

    public double getSpot() {
        return spot;
    }

    public void setSpot(double spot) {
        this.spot = spot;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getSymbolCode() {
        return symbolCode == null ? getSymbol() : symbolCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getAssetClass() {
        return assetClass;
    }

    public String getOptionTypeCode() {
        return optionTypeCode;
    }

    public jfix.OptionExerciseStyle getExerciseStyle() {
        return exerciseStyle;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getBackgroundMode() {
        return backgroundMode;
    }

    public void setBackgroundMode(int backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    public String getCategory() {
        return category;
    }

    public String getSection() {
        return section;
    }

    public String getSubcategory() {
        return subcategory;
    }

    /** @return the symbol of the underlying */
    public String getUnderlying() {
        return getUnderlyingSymbol();
    }

    /** Takes the instrument's contract details. */
    public void setSource(Instrument2 source) {
        this.source = source;
        setConid(source.getConid());
    }

    public Instrument2 getSource() {
        return source;
    }

    /** @return the lot size of the definition's instrument, 1 without one */
    public int getLotSize() {
        return source == null ? 1 : source.getLotSize();
    }

    /** @return the bond details of the definition's instrument (empty for no bond); null without one */
    public BondSecurity getBondDetails() {
        return source == null ? null : source.getSecurity();
    }

    public double getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(double priceUnit) {
        this.priceUnit = priceUnit;
    }

    /** @return why the contract is not eligible; empty when it is */
    public List<IneligReason> getIneligReasons() {
        return ineligReasons;
    }

    public void setIneligReasons(List<IneligReason> ineligReasons) {
        this.ineligReasons = ineligReasons;
    }

    /** @return the contract's state: '0' while it trades */
    public char getStateCode() {
        return stateCode;
    }

    public void setStateCode(char stateCode) {
        this.stateCode = stateCode;
    }

    /** @return true for a contract priced as a rate rather than a price */
    public boolean isRateBased() {
        return rateBased;
    }

    public void setRateBased(boolean rateBased) {
        this.rateBased = rateBased;
    }

    public String getSoftDollar() {
        return softDollar;
    }

    public void setSoftDollar(String softDollar) {
        this.softDollar = softDollar;
    }

    public boolean isMatched() {
        return matched;
    }

    public void setMatched(boolean matched) {
        this.matched = matched;
    }

    @Override
    public String toString() {
        return conid + " " + getSymbol() + " " + getSecType() + " " + getExchange();
    }

    // the bond's CUSIP, as the comparable bonds match it; an empty CUSIP while none was given
    private Cusip cusip = new Cusip(null);

    public Cusip getCusip() {
        return cusip;
    }

    public void setCusip(String cusip) {
        this.cusip = new Cusip(cusip);
    }

    // (rapid) the legs of a combo's definition, attached before its instrument is made
    private List<jalrorio.ComboLeg> legs = new ArrayList<jalrorio.ComboLeg>();

    public List<jalrorio.ComboLeg> getLegs() {
        return legs;
    }

    public void setLegs(List<jalrorio.ComboLeg> legs) {
        this.legs = legs == null ? new ArrayList<jalrorio.ComboLeg>() : legs;
    }

    /** Whether the user may trade the contract, as its definition tells (6180=Y). */
    public boolean hasTradingPermission() {
        return tradingPermission;
    }

    public void setTradingPermission(boolean tradingPermission) {
        this.tradingPermission = tradingPermission;
    }

    /** The order types and times in force the contract takes; null when its definition lists none. */
    public jibtypes.ContractProfile getProfile() {
        return profile;
    }

    public void setProfile(jibtypes.ContractProfile profile) {
        this.profile = profile;
    }

    private boolean tradingPermission;
    private jibtypes.ContractProfile profile;
}
