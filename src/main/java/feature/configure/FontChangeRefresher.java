/*
 * Refreshes its TitleFormatter whenever the application font changes.
 */
package feature.configure;

import java.awt.Font;

import jclient.FontListener;

class FontChangeRefresher implements FontListener {
    final TitleFormatter owner;

    FontChangeRefresher(TitleFormatter msg) {
        this.owner = msg;
    }

    @Override
    public void onFontChanged(Font f) {
        TitleFormatter.refresh(this.owner);
    }
}
