package cybezo.financials;

/**
 * A reporting period of a company model: its number, its type (year or quarter) and the key that
 * the period's figures are stored under.
 */
public class CompanyFinancialsPeriod extends Period {
    /** Stands for no period. */
    public static final CompanyFinancialsPeriod EMPTY = new CompanyFinancialsPeriod(0, CompanyFinancialsPeriodType.YEAR, "");

    private final CompanyFinancialsPeriodType type;
    private final String key;

    public CompanyFinancialsPeriod(int number, CompanyFinancialsPeriodType type, String key) {
        super(number);
        this.type = type;
        this.key = key;
    }

    public CompanyFinancialsPeriodType getType() {
        return type;
    }

    public String getKey() {
        return key;
    }
}
