package cybezo.financials;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * A company's financial statement as the financial summary shows it: for each period, the figure
 * of each entry type.
 */
public class CompanyFinancials extends FinancialStatement {
    private final Map<Period, Map<CompanyFinancialsEntryType, CompanyFinancialsEntry>> entries =
            new HashMap<Period, Map<CompanyFinancialsEntryType, CompanyFinancialsEntry>>();

    public CompanyFinancials(FinancialsInfo info) {
        super(info);
    }

    /** Stores the figure of its type for the period, replacing one stored before. */
    public void setEntry(Period period, CompanyFinancialsEntry entry) {
        Map<CompanyFinancialsEntryType, CompanyFinancialsEntry> byType = entries.get(period);
        if (byType == null) {
            byType = new EnumMap<CompanyFinancialsEntryType, CompanyFinancialsEntry>(CompanyFinancialsEntryType.class);
            entries.put(period, byType);
        }
        byType.put(entry.getType(), entry);
    }

    /** The period's figure of that type, or CompanyFinancialsEntry.EMPTY. */
    public CompanyFinancialsEntry getEntry(Period period, CompanyFinancialsEntryType type) {
        Map<CompanyFinancialsEntryType, CompanyFinancialsEntry> byType = entries.get(period);
        CompanyFinancialsEntry entry = byType != null ? byType.get(type) : null;
        return entry != null ? entry : CompanyFinancialsEntry.EMPTY;
    }

    /** The period's figure of that type, or FinancialValue.MISSING. */
    public FinancialValue getValue(Period period, CompanyFinancialsEntryType type) {
        CompanyFinancialsEntry entry = getEntry(period, type);
        return entry != CompanyFinancialsEntry.EMPTY ? entry : FinancialValue.MISSING;
    }

    /** True when the value has a number and a unit to show beside it. */
    public boolean shouldShow(FinancialValue value) {
        return FinancialValue.hasValue(value) && value.getDisplayUnit() != null && value.getDisplayUnit().length() > 0;
    }
}
