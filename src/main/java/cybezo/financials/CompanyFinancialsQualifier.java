package cybezo.financials;

/**
 * Qualifies a company's financial summary (for instance as consolidated figures); its text goes
 * before the summary's title. A model without one holds null.
 */
public class CompanyFinancialsQualifier {
    private final String text;

    public CompanyFinancialsQualifier(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** True when the qualifier is there and has a text to show. */
    public static boolean isDefined(CompanyFinancialsQualifier qualifier) {
        return qualifier != null && qualifier.text != null && qualifier.text.length() > 0;
    }
}
