/*
 * Applies each new font to both the title and the content label of a research view, so the two
 * always change together.
 */
package feature.company.fundamentals.ui;

import java.awt.Font;

import jclient.FontListener;

class HeaderFontListener implements FontListener {

    HeaderFontListener(final ResearchView _view) {
        view = _view;
    }

    @Override
    public void onFontChanged(final Font _font) {
	ResearchView.titleLabel(view).setFont(_font);
	ResearchView.contentLabel(view).setFont(_font);
    }

    final ResearchView view;
}
