package feature.rss.details;

import java.awt.Font;

import jclient.FontListener;

/**
 * Shows the article of a news read window in the news font when it changes.
 */
class NewsFontListener implements FontListener {
    final NewsreadWindow window;

    NewsFontListener(NewsreadWindow window) {
        this.window = window;
    }

    @Override
    public void onFontChanged(Font font) {
        window.getNewsPanel().applyFont(font);
    }
}
