package feature.company.fundamentals.types;

import java.util.ArrayList;

import cybezo.financials.CompanyFinancialsEntryType;

/**
 * The financial figures the summary shows, in the order the user chose them; kept with the
 * fundamentals settings.
 */
public class ListOfFinancialEntryType extends ArrayList<CompanyFinancialsEntryType>
{
	private static final long serialVersionUID = 1L;
}
