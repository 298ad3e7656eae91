package jclient;

/**
 * A page of a page book (a tab of a window), and the kinds of column tooltip that a page
 * remembers. The page's own members (its layout, header and table, and those its subclasses
 * override) are not here yet: they name types that do not compile so far.
 */
public class Page
{
	/**
	 * The owner of the tabs that the page is shown and hidden with; a plain page belongs to none.
	 */
	public Currency getCurrency()
	{
		return null;
	}

	/**
	 * The column whose tooltip was asked for last, so that the tooltip can be shown again under
	 * its cell for a moment: UNKNOWN for none.
	 */
	public enum TooltipColumn
	{
		UNKNOWN,
		PMCUSIP,
		SHORTABLE,
		POSITION,
		SCALE_PROGRESS,
		TIME_SALES_LAST_PRICE,
		TIME_SALES_LAST_SIZE,
		CONDITION,
		PNL_COLUMN,
		INSURED_DEPOSIT
	}
}
