/*
 * Quick filter panel built around a search text field. The constructor turns on the clear button,
 * search icon, history and rounded border, and caps the maximum size at the preferred size. Font
 * changes are passed on to the text field, and destroy is forwarded to an optional listener.
 */
package feature.search.ui;

import java.awt.Font;

import trader.action.TraderAction;
import trader.common.qfilter.QuickFilterPanel;

import twslaunch.trader.common.AccountSearchListener;

@SuppressWarnings("serial")
public class SearchFilterField extends QuickFilterPanel implements AccountSearchListener {
    public SearchFilterField(SearchTextField searchField, String tooltip, TraderAction showAllAction) {
        super(searchField, tooltip, showAllAction);
        this.searchField = searchField;
        setClearButtonVisible(true);
        setSearchIconVisible(true);
        setHistoryEnabled(true);
        installComponents();
        // The cap is taken after installComponents so that the preferred size includes the
        // installed components.
        setMaximumSize(getPreferredSize());
        setRoundedBorder(true);
    }

    public void setListener(AccountSearchListener listener) {
        this.listener = listener;
    }
    
    @Override
	public void setFilterFont(Font font) {
		super.setFilterFont(font);
		searchField.applyFont(font);
	}
    
    @Override
	public void destroy() {
        // Without a prior setListener call, destroy does nothing.
        if(listener != null) {
        	listener.destroy();
        }
    }

    private AccountSearchListener listener;
    private final SearchTextField searchField;
}
