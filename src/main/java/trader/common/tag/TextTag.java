package trader.common.tag;

/**
 * A tag given by its key, with the texts of the portfolio builder.
 */
public class TextTag extends Tag {

    public static final TextTag CANNOT_OPEN_MODEL = new TextTag("Cannot_Open_Model");
    public static final TextTag CURRENCY_WARNING = new TextTag("Currency_Warning");
    public static final TextTag DIVEST_BUTTON = new TextTag("Divest_Button");
    public static final TextTag INVESTOR_NOT_FOUND = new TextTag("Investor_Not_Found");
    public static final TextTag INVEST_BUTTON = new TextTag("Invest_Button");
    public static final TextTag INVEST_SIDECAR_TITLE = new TextTag("Invest_Sidecar_Title");
    public static final TextTag LIBRARY_BUTTON = new TextTag("Library_Button");
    public static final TextTag LOADING_INDICATOR = new TextTag("Loading_Indicator");
    public static final TextTag NEGATIVE_NLV_INVEST = new TextTag("Negative_Nlv_Invest");
    public static final TextTag NEGATIVE_NLV_REBALANCE = new TextTag("Negative_Nlv_Rebalance");
    public static final TextTag NEXT_BUTTON = new TextTag("Next_Button");
    public static final TextTag NON_POSITIVE_NLV = new TextTag("Non_Positive_Nlv");
    public static final TextTag NOT_READY_REASON = new TextTag("Not_Ready_Reason");
    public static final TextTag NO_POSITIONS_REASON = new TextTag("No_Positions_Reason");
    public static final TextTag NO_TRADES = new TextTag("No_Trades");
    public static final TextTag PREVIOUS_BUTTON = new TextTag("Previous_Button");
    public static final TextTag REBALANCE_BUTTON = new TextTag("Rebalance_Button");
    public static final TextTag SETTINGS_BUTTON = new TextTag("Settings_Button");
    public static final TextTag START_DATE_LABEL = new TextTag("Start_Date_Label");
    public static final TextTag SYNC_DATE_LABEL = new TextTag("Sync_Date_Label");
    public static final TextTag TITLE_LABEL = new TextTag("Title_Label");
    public static final TextTag ZERO_BALANCE = new TextTag("Zero_Balance");

    public TextTag(String key) {
        super(key);
    }

    public static final TextTag NO_INVEST_PERMISSION = new TextTag("No_Invest_Permission");
}
