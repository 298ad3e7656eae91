package feature.tabs;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import belvalio.AbstractContent;

import jclient.ClientApp;
import jclient.TickerEntry;

import jfix.ConidExchangePair;
import jfix.SecurityType;

import mivalia.parser.XmlElement;

import trader.configuration.data.QuoteElement;

/**
 * Restores predefined desktop tabs: the content factories by tab type, and the helpers that read
 * the tab XML (contracts, bounds, columns) for them.
 */
public class TabSupport {
	private static final Logger LOG = LogManager.getLogger(TabSupport.class);

	/** The shared state the restorers check before each step; set when the class loads. */
	private static boolean s_flag = true;

	private static int s_layoutSuffix;

	private static final String LAYOUT_CATEGORY = "DesktopTabs";

	/** The content factories by the "type" attribute of a tab. */
	final Map<String, TabContentFactory> contentFactoryMap = new HashMap<String, TabContentFactory>();

	void registerFactory(String type, TabContentFactory factory) {
		contentFactoryMap.put(type, factory);
	}

	static void setFlag(boolean flag) {
		s_flag = flag;
	}

	/** @return true while the state is set: the normal paths of the restorers */
	static boolean isNormalFlow() {
		return s_flag;
	}

	/** @return true while the state is set: the normal paths of the restorers */
	static boolean isLegacy() {
		return s_flag;
	}

	/** @return false while the state is set: the normal paths of the restorers */
	static boolean isBypassFlow() {
		return !s_flag;
	}

	/** @return false while the state is set: the normal paths of the restorers */
	static boolean isTesting() {
		return !s_flag;
	}

	public static Logger logger() {
		return LOG;
	}

	public static Logger getLogger() {
		return LOG;
	}

	static ClientApp app() {
		return ClientApp.getInstance();
	}

	static ClientApp client() {
		return ClientApp.getInstance();
	}

	/** Same as {@link #app()}: the configuration the layouts are created in. */
	static ClientApp config() {
		return ClientApp.getInstance();
	}

	static ContentHolder<AbstractContent> wrap(AbstractContent content) {
		return new ContentHolder<AbstractContent>(content);
	}

	static ContentHolder<AbstractContent> wrapContent(AbstractContent content) {
		return new ContentHolder<AbstractContent>(content);
	}

	static ContentHolder<AbstractContent> createHolder(AbstractContent content) {
		return new ContentHolder<AbstractContent>(content);
	}

	/** The category of the column layouts that restored desktop tabs create. */
	static String layoutCategory() {
		return LAYOUT_CATEGORY;
	}

	/** @return A new number for the name of a generated layout. */
	static synchronized int nextLayoutSuffix() {
		return ++s_layoutSuffix;
	}

	/** @return The Desktop element the given tab element stands in. */
	static XmlElement findDesktopElement(XmlElement element) {
		return element == null ? null : element.findAncestor("Desktop");
	}

	/**
	 * @return The bounds in the "position" attribute ("x,y,width,height"), null if it is missing or
	 *         can't be parsed
	 */
	static Rectangle parseBounds(XmlElement element) {
		String position = element.getAttribute("position");
		if (position == null) {
			return null;
		}
		String[] parts = position.split(",");
		if (parts.length != 4) {
			return null;
		}
		try {
			return new Rectangle(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
					Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** @return The bounds of a window element; an empty rectangle if they can't be parsed. */
	public static Rectangle readBounds(XmlElement window) {
		Rectangle bounds = parseBounds(window);
		return bounds != null ? bounds : new Rectangle();
	}

	/**
	 * @return The "colId" of each Column child of the element, or of its Layout child; null if
	 *         there are none or one can't be parsed
	 */
	static int[] parseColumnIds(XmlElement element) {
		List<XmlElement> columns = element.findChildren("Column");
		if (columns.isEmpty()) {
			XmlElement layout = element.findChild("Layout");
			if (layout != null) {
				columns = layout.findChildren("Column");
			}
		}
		if (columns.isEmpty()) {
			return null;
		}
		int[] ids = new int[columns.size()];
		try {
			for (int i = 0; i < ids.length; i++) {
				ids[i] = Integer.parseInt(columns.get(i).getAttribute("colId"));
			}
		} catch (NumberFormatException e) {
			LOG.error("Ptabs: invalid column id: " + e.getMessage());
			return null;
		}
		return ids;
	}

	static int[] readLayoutColumns(XmlElement element) {
		return parseColumnIds(element);
	}

	private static int conidOf(XmlElement contract) {
		String conid = contract.getAttribute("conid");
		try {
			return conid == null ? 0 : Integer.parseInt(conid.trim());
		} catch (NumberFormatException e) {
			LOG.error("Ptabs: invalid conid: " + conid);
			return 0;
		}
	}

	/** @return The contract of a Contract element: its conid and exchange. */
	static ConidExchangePair parseConidExchangePair(XmlElement contract) {
		return new ConidExchangePair(conidOf(contract), contract.getAttribute("exchange"));
	}

	static ConidExchangePair toConidExchangePair(XmlElement contract) {
		return parseConidExchangePair(contract);
	}

	/** @return The quote of a Contract element: symbol, exchange, conid and security type. */
	static QuoteElement parseQuoteElement(XmlElement contract) {
		String secType = contract.getAttribute("secType");
		return new QuoteElement(contract.getAttribute("symbol"), contract.getAttribute("exchange"), conidOf(contract),
				secType == null ? null : SecurityType.fromCode(secType));
	}

	static QuoteElement toQuoteElement(XmlElement contract) {
		return parseQuoteElement(contract);
	}

	/** @return The watchlist row of a Contract element, named by its symbol. */
	static TickerEntry parseTickerEntry(XmlElement contract) {
		return new TickerEntry(contract.getAttribute("symbol"));
	}
}
