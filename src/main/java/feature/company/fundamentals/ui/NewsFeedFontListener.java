package feature.company.fundamentals.ui;

import java.awt.Font;

import jclient.FontListener;

/**
 * Forwards every font change to the NewsFeedView it was built with.
 */
class NewsFeedFontListener implements FontListener {

    NewsFeedFontListener(final NewsFeedView _searchResult) {
        searchResult = _searchResult;
    }

    @Override
    public void onFontChanged(final Font _font) {
        NewsFeedView.applyFont(searchResult, _font);
    }

    final NewsFeedView searchResult;

}
