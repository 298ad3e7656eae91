package elrelin;

import javax.swing.SwingConstants;

/**
 * The columns of the security definition tables and panels: each has a numeric id (ColumnRegistry
 * looks columns up by it), the horizontal alignment of its cells, the language key of its title,
 * whether it shows an expiry date and whether a missing value hides its row.
 */
public enum ColumnIdEnum implements IdentifiedColumn {
    INVALID(-1, SwingConstants.LEFT, "", false, false),
    UNDERLYING(0, SwingConstants.LEFT, "Underlying", false, false),
    EXCHANGE(1, SwingConstants.LEFT, "Exchange", false, false),
    EXPIRY(2, SwingConstants.LEFT, "Expiry", true, false),
    STRIKE(3, SwingConstants.RIGHT, "Strike", false, false),
    RIGHT(4, SwingConstants.LEFT, "Right", false, false),
    CURRENCY(5, SwingConstants.LEFT, "Currency", false, false),
    PRIMARY_EXCH(6, SwingConstants.LEFT, "Primary_Exchange", false, false),
    LOCAL_SYMBOL(7, SwingConstants.LEFT, "Local_Symbol", false, false),
    AGG_GROUP(8, SwingConstants.LEFT, "Aggregation_Group", false, false),
    TOTAL(9, SwingConstants.RIGHT, "Total", false, false),
    MULTIPLIER(10, SwingConstants.RIGHT, "Multiplier", false, false),
    TRADING_CLASS(11, SwingConstants.LEFT, "Trading_Class", false, false),
    STRATEGY(12, SwingConstants.LEFT, "Strategy", false, false),
    FRONT(13, SwingConstants.LEFT, "Front", false, false),
    BACK(14, SwingConstants.LEFT, "Back", false, false),
    DURATION(15, SwingConstants.RIGHT, "Duration", false, false),
    MONTH(16, SwingConstants.LEFT, "Month", false, false),
    FRONT_STRIKE(17, SwingConstants.RIGHT, "Front_Strike", false, false),
    BACK_STRIKE(18, SwingConstants.RIGHT, "Back_Strike", false, false),
    THIRD_STRIKE(19, SwingConstants.RIGHT, "Third_Strike", false, false),
    THIRD_MONTH(20, SwingConstants.LEFT, "Third_Month", false, false),
    LEG_COUNT(21, SwingConstants.RIGHT, "Leg_Count", false, false),
    FRONT_RIGHT(22, SwingConstants.LEFT, "Front_Right", false, false),
    BACK_RIGHT(23, SwingConstants.LEFT, "Back_Right", false, false),
    ORIGINAL_STRIKE(24, SwingConstants.RIGHT, "Original_Strike", false, false),
    CUSIP(25, SwingConstants.LEFT, "CUSIP", false, true),
    COUPON(26, SwingConstants.RIGHT, "Coupon", false, true),
    CONVERTIBLE(27, SwingConstants.LEFT, "Convertible", false, true),
    CONTRACT_MONTH(28, SwingConstants.LEFT, "Contract_Month", false, false),
    MATURITY(29, SwingConstants.LEFT, "Maturity", false, true),
    ISSUE(30, SwingConstants.LEFT, "Issue", false, true),
    TYPE(31, SwingConstants.LEFT, "Type", false, false),
    NAME(32, SwingConstants.LEFT, "Name", false, false),
    FAMILY(33, SwingConstants.LEFT, "Family", false, true),
    MORE_CONTRACT_INFO(34, SwingConstants.LEFT, "More_Contract_Info", false, false),
    NEWS_SOURCE(35, SwingConstants.LEFT, "News_Source", false, false),
    NEWS_TYPE(36, SwingConstants.LEFT, "News_Type", false, false),
    NEWS_CATEGORY(37, SwingConstants.LEFT, "News_Category", false, false),
    NEWS_DESCRIPTION(38, SwingConstants.LEFT, "News_Description", false, false),
    LAST_PRICE(39, SwingConstants.RIGHT, "Last_Price", false, false),
    LAST_SIZE(40, SwingConstants.RIGHT, "Last_Size", false, false),
    LAST_TRADE_DATE(41, SwingConstants.LEFT, "Last_Trade_Date", true, false),
    LAST_TRADE_DATE_FROM_TODAY(42, SwingConstants.RIGHT, "Days_to_Last_Trade", false, false),
    YTW(43, SwingConstants.RIGHT, "Yield_to_Worst", false, true),
    BOND_NAME(44, SwingConstants.LEFT, "Bond_Name", false, false),
    BOND_TYPE(45, SwingConstants.LEFT, "Bond_Type", false, false),
    BOND_ADJUSTMENT_FACTOR(46, SwingConstants.RIGHT, "Bond_Adjustment_Factor", false, true),
    WATCH_LIST(47, SwingConstants.LEFT, "Watch_List", false, false),
    DEBT_CLASS(48, SwingConstants.LEFT, "Debt_Class", false, true),
    WATCH_LIST_TYPE(49, SwingConstants.LEFT, "Watch_List_Type", false, false),
    ORGANIZATION_TYPE(50, SwingConstants.LEFT, "Organization_Type", false, true),
    RATING(51, SwingConstants.LEFT, "Rating", false, true),
    STATE_CODE(52, SwingConstants.LEFT, "State_Code", false, true),
    BID_PRICE(53, SwingConstants.RIGHT, "Bid_Price", false, false),
    BID_SIZE(54, SwingConstants.RIGHT, "Bid_Size", false, false),
    ASK_PRICE(55, SwingConstants.RIGHT, "Ask_Price", false, false),
    ASK_SIZE(56, SwingConstants.RIGHT, "Ask_Size", false, false),
    RFQ_SUBMIT(57, SwingConstants.LEFT, "RFQ", false, false),
    ISSUER(58, SwingConstants.LEFT, "Issuer", false, true),
    KNOCKOUT_PRICE(59, SwingConstants.RIGHT, "Knockout_Price", false, true),
    REBATE_PRESENT(60, SwingConstants.LEFT, "Rebate_Present", false, true),
    MARKETING_NAME(61, SwingConstants.LEFT, "Marketing_Name", false, true),
    SHORT_NAME(62, SwingConstants.LEFT, "Short_Name", false, true),
    TRADABLE(63, SwingConstants.LEFT, "Tradable", false, false),
    DIVIDEND_PROTECTION(64, SwingConstants.LEFT, "Dividend_Protection", false, true),
    UNDERWRITER(65, SwingConstants.LEFT, "Underwriter", false, true),
    POINT_SPREAD(66, SwingConstants.RIGHT, "Point_Spread", false, false),
    CONTRACT_NAME_BOND_CONSOLIDATED(67, SwingConstants.LEFT, "Contract_Name", false, false),
    BID_CONSOLIDATED(68, SwingConstants.RIGHT, "Bid_Consolidated", false, false),
    ASK_CONSOLIDATED(69, SwingConstants.RIGHT, "Ask_Consolidated", false, false),
    LAST_CONSOLIDATED(70, SwingConstants.RIGHT, "Last_Consolidated", false, false),
    SEC_TYPE(71, SwingConstants.LEFT, "Security_Type", false, false),
    BONUS_LEVEL(72, SwingConstants.RIGHT, "Bonus_Level", false, true),
    CAP_VALUE(73, SwingConstants.RIGHT, "Cap_Value", false, true),
    SECURITY_BARRIER(74, SwingConstants.RIGHT, "Security_Barrier", false, true),
    FACTOR(75, SwingConstants.RIGHT, "Factor", false, true);

    private final int colId;
    private final int alignment;
    private final String titleTag;
    private final boolean expiryish;
    private final boolean hideIfValueIsMissing;

    ColumnIdEnum(int colId, int alignment, String titleTag, boolean expiryish, boolean hideIfValueIsMissing) {
        this.colId = colId;
        this.alignment = alignment;
        this.titleTag = titleTag;
        this.expiryish = expiryish;
        this.hideIfValueIsMissing = hideIfValueIsMissing;
    }

    /** @return this id: a column list may hold the ids themselves */
    @Override
    public ColumnIdEnum getColumnId() {
        return this;
    }

    public int colId() {
        return colId;
    }

    /** @return SwingConstants.LEFT or SwingConstants.RIGHT */
    public int alignment() {
        return alignment;
    }

    /** @return the language key of the column title */
    public String titleTag() {
        return titleTag;
    }

    /** @return true for the columns that show an expiry or last trade date */
    public boolean isExpiryish() {
        return expiryish;
    }

    public boolean hideIfValueIsMissing() {
        return hideIfValueIsMissing;
    }
}
