package cybezo.financials;

/**
 * A reporting period of a company's financials, known by its number (the fiscal year or the
 * quarter's number); the financial summary has one column a period.
 */
public class Period {
    private final int number;

    public Period(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
