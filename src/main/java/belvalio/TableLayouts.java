package belvalio;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jtable.row.JtsTableLayout;

import jutils.Log;

/**
 * The column layouts of the account window's tables, one of each for the user's settings. Each is
 * made on first use by the static createLayout() of its table's factory class, which is looked up
 * by name so that the settings do not depend on the tables.
 */
public class TableLayouts {
	private static final String MARKET_VALUE_FACTORY = "jalrotor.marketvalue.MarketValueFilters";
	private static final String MM_BALANCE_FACTORY = "jalrotor.mmbalance.MMBalanceFactory";
	private static final String PORTFOLIO_FACTORY = "jalrotor.portfolio.PortfolioTable";

	private final Map<String, JtsTableLayout> m_layouts = new ConcurrentHashMap<String, JtsTableLayout>();

	/** The layout of the market value tables. */
	public <T extends JtsTableLayout> T marketValueLayout() {
		return layout(MARKET_VALUE_FACTORY);
	}

	/** The layout of the money market balance tables. */
	public <T extends JtsTableLayout> T mmBalanceLayout() {
		return layout(MM_BALANCE_FACTORY);
	}

	/** The layout of the portfolio's position tables. */
	public <T extends JtsTableLayout> T portfolioLayout() {
		return layout(PORTFOLIO_FACTORY);
	}

	@SuppressWarnings("unchecked")
	private <T extends JtsTableLayout> T layout(String factory) {
		return (T) m_layouts.computeIfAbsent(factory, TableLayouts::create);
	}

	private static JtsTableLayout create(String factory) {
		try {
			Method method = Class.forName(factory).getMethod("createLayout");
			return (JtsTableLayout) method.invoke(null);
		} catch (ReflectiveOperationException e) {
			Log.error("cannot make the table layout of " + factory, e);
			throw new IllegalStateException(e);
		}
	}
}
