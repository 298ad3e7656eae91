package belvalio;

import feature.group.GroupManager;

import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The state of a tab book that the order wizard reads: the selection of its active tab.
 */
public class TabState {
	private final Selection m_selection;

	public TabState(TabEvent book) {
		m_selection = new Selection(book);
	}

	public Selection getSelection() {
		return m_selection;
	}

	/**
	 * The items that the book's active tab selects. Selecting items publishes them to the window
	 * groups, as activating the tab does.
	 */
	public static class Selection {
		private final TabEvent m_book;

		Selection(TabEvent book) {
			m_book = book;
		}

		private SelectionProvider provider() {
			Tabable tab = m_book.getActiveTab();
			return tab == null ? SelectionProvider.NONE : tab.getSelectionProvider();
		}

		public boolean isEmpty() {
			return provider().getSelections().length == 0;
		}

		public void select(SelectionItem[] items) {
			SelectionProvider provider = provider();
			GroupManager.getInstance().add(new OrderSelection(items, provider.getSelectionSource(), provider.getSelectionTarget()));
		}
	}
}
