package cybezo.financials;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The financial summary's data for a company: its periods (years and quarters, in order) and the
 * qualifier of its figures (null when none).
 */
public class CompanyFinancialsModel {
    /** The model before any data has come, or when the company has none. */
    public static final CompanyFinancialsModel EMPTY = new CompanyFinancialsModel(Collections.<FinancialRow>emptyList(), null);

    private final List<FinancialRow> periods;
    private final CompanyFinancialsQualifier qualifier;

    /** The company's financials, with the figures of each period; null when none came. */
    private final Financials financials;

    public CompanyFinancialsModel(List<FinancialRow> periods, CompanyFinancialsQualifier qualifier) {
        this(periods, qualifier, null);
    }

    public CompanyFinancialsModel(List<FinancialRow> periods, CompanyFinancialsQualifier qualifier, Financials financials) {
        this.periods = periods;
        this.qualifier = qualifier;
        this.financials = financials;
    }

    public Financials getFinancials() {
        return financials;
    }

    /** The periods of that type, in the model's order. */
    public List<FinancialRow> getPeriods(CompanyFinancialsPeriodType type) {
        List<FinancialRow> result = new ArrayList<FinancialRow>();
        for (FinancialRow period : periods) {
            if (period.getType() == type) {
                result.add(period);
            }
        }
        return result;
    }

    public CompanyFinancialsQualifier getQualifier() {
        return qualifier;
    }
}
