package jalrotor.portfolio;

/**
 * How the portfolio table orders its rows: by the column the user sorts, by security type, or in
 * the order of the current page.
 */
public enum PortfolioTableModel$SortType
{
	NORMAL,
	SECURITY_TYPE,
	CURRENT_PAGE_ORDER
}
