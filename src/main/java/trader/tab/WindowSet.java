package trader.tab;

import javax.swing.SwingUtilities;

import feature.optionchain.OptionChainContent;

import jclient.Instrument2;

import jfix.ArConidExchangePair;

import jutils.Log;

import trader.common.ContractLookup;
import trader.common.data.ContentValue;
import trader.option.OptionPages;

/**
 * The windows of one kind that contents open in, such as the option chains. A content restored
 * into a book has its tab shown there.
 */
public class WindowSet extends TabConstants {

	/**
	 * The book's tab that holds the content becomes its selected tab; a book without it gets the
	 * content's chain as its last tab, which shows the options of the content's first underlying
	 * once the server has told its contract.
	 */
	public void restore(TabEvent book, OptionChainContent content) {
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
		final OptionPages.ChainTab tab = new OptionPages.ChainTab(content);
		book.addTab(tab, TabPlacement.appendAtEnd);
		book.complete(book);
		if (!Log.isEmpty(content.getUnderlyingPairs())) {
			ContractLookup.lookup(new ArConidExchangePair(content.getUnderlyingPairs().get(0)), true, new ContentValue() {
				@Override
				public void update(final Instrument2[] contracts) {
					if (contracts.length > 0) {
						SwingUtilities.invokeLater(() -> tab.show(contracts[0]));
					}
				}
			});
		}
	}
}
