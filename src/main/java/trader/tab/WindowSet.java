package trader.tab;

import belvalio.AbstractContent;

/**
 * The windows of one kind that contents open in, such as the option chains. A content restored
 * into a book has its tab shown there.
 */
public class WindowSet extends TabConstants {

	/** The book's tab that holds the content becomes its selected tab; a book without it is left alone. */
	public void restore(TabEvent book, AbstractContent content) {
		if (book == null) {
			return;
		}
		for (int i = 0; i < book.getTabCount(); i++) {
			Tabable tab = book.getTab(i);
			if (tab.getContent() == content) {
				book.selectTab(tab);
				return;
			}
		}
	}
}
