package trader.common.tag;

/**
 * Texts of the scanner side car and the consensus tables.
 */
public final class Texts {

    public static final Tag ACTUAL_HEADER = new Tag("Actual_Header");
    public static final Tag CONSENSUS_TITLE = new Tag("Consensus_Title");
    public static final Tag CURRENCY_LABEL = new Tag("Currency_Label");
    public static final Tag CURRENT_LABEL = new Tag("Current_Label");
    public static final Tag HIGH_HEADER = new Tag("High_Header");
    public static final Tag LOW_HEADER = new Tag("Low_Header");
    public static final Tag MEAN_HEADER = new Tag("Mean_Header");
    public static final Tag MEDIAN_HEADER = new Tag("Median_Header");
    public static final Tag MONTHS_LABEL = new Tag("Months_Label");
    public static final Tag NUM_OF_EST_HEADER = new Tag("Num_Of_Est_Header");
    public static final Tag ONE_MONTH_LABEL = new Tag("One_Month_Label");
    public static final Tag ONE_WEEK_LABEL = new Tag("One_Week_Label");
    public static final Tag QUARTER_LABEL = new Tag("Quarter_Label");
    public static final Tag RATINGS_TITLE = new Tag("Ratings_Title");
    public static final Tag STD_DEV_HEADER = new Tag("Std_Dev_Header");
    public static final Tag TWELVE_MONTHS_LABEL = new Tag("Twelve_Months_Label");
    public static final Tag WEEKS_LABEL = new Tag("Weeks_Label");
    public static final Tag YEAR_LABEL = new Tag("Year_Label");
    public static final Tag defaultTemplateName = new Tag("defaultTemplateName");
    public static final Tag sidecarToolbar = new Tag("sidecarToolbar");
    public static final Tag templateMenu = new Tag("templateMenu");

    private Texts() {
    }
}
