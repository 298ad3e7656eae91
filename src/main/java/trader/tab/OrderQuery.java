package trader.tab;

import java.util.function.Predicate;

import feature.blotter.BlotterContent;
import feature.blotter.BlotterContent2;
import feature.destination.DestinationType;

import jclient.ClientApp;

import pelbetec.selection.SelectionType;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * Looks up the blotter tabs among the open books: those of a user and destination type, the first
 * that a filter or a predicate accepts; and opens a blotter for them where none is open.
 */
public class OrderQuery
{
	private final TabManager tabs;

	public OrderQuery(TabManager tabs)
	{
		this.tabs = tabs;
	}

	/** The result of a query: the tabs of the query that are of a class. */
	public final class Result
	{
		private final TabFilter filter;
		private final boolean activate;

		Result(TabFilter filter, boolean activate)
		{
			this.filter = filter;
			this.activate = activate;
		}

		/** The first tab of the class that the query found, brought to the front if asked; null for none. */
		public <T extends Tabable> T find(Class<T> type)
		{
			Tabable found = findFirst(tab -> type.isInstance(tab) && filter.accepts(tab));
			if (found != null && activate && found.getTabEvent() != null)
			{
				found.getTabEvent().selectTab(found);
				found.getTabEvent().toFront();
			}
			return type.cast(found);
		}
	}

	/** Accepts the blotter tabs of the user for the destination type. */
	public TabFilter filterFor(String username, DestinationType type)
	{
		return tab -> tab.getContent() instanceof BlotterContent2
				&& username != null && username.equals(((BlotterContent2) tab.getContent()).getName())
				&& ((BlotterContent2) tab.getContent()).getDestinationType() == type;
	}

	/**
	 * The blotter tabs of the user (and entity, where one is named) for the destination type.
	 *
	 * @param activate whether the tab found is brought to the front
	 */
	public Result query(boolean activate, String username, String entityName, DestinationType type)
	{
		TabFilter filter = filterFor(username, type);
		return new Result(tab -> filter.accepts(tab) && (entityName == null
				|| !(tab.getContent() instanceof BlotterContent) || entityName.equals(((BlotterContent) tab.getContent()).getEntityName())), activate);
	}

	/**
	 * As query, and where no blotter of the user is open, one is opened in the current book with
	 * the colours given first.
	 */
	public Result queryCreating(boolean activate, String username, String entityName, DestinationType type,
			SelectionType selection, WintabColorSchemaStyle style)
	{
		Result result = query(activate, username, entityName, type);
		TabEvent book = ClientApp.getInstance().currentTab();
		if (findFirst(result.filter) == null && book != null)
		{
			new BlotterContent(username, entityName, type, style).restoreTabState(0, book);
		}
		return result;
	}

	/** The first tab that the predicate accepts; null for none. */
	public Tabable find(Predicate<Tabable> predicate)
	{
		return findFirst(predicate::test);
	}

	/** The first tab that the filter accepts; null for none. */
	public Tabable findFirst(TabFilter filter)
	{
		Tabable[] found = tabs.findTabs(filter);
		return found.length == 0 ? null : found[0];
	}
}
