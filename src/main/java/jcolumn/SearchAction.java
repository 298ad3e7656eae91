package jcolumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Issues the search of a search box: the query is added to the box's history (unless empty)
 * and the box's search task runs.
 */
public class SearchAction implements ActionListener {

    final SearchBox searchBox;

    public SearchAction(SearchBox searchBox) {
        this.searchBox = searchBox;
    }

    public SearchBox getSearchBox() {
        return searchBox;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        new SearchHistoryRunnable(this).run();
    }
}
