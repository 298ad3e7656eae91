package feature.company.fundamentals.ui;

import java.awt.Font;

import jclient.FontListener;

class HeaderFontListener implements FontListener {

    HeaderFontListener(final ResearchView _contract) {
        contract = _contract;
    }

    @Override
    public void onFontChanged(final Font _font) {
	// The title and content labels always take the same new font.
	ResearchView.titleLabel(contract).setFont(_font);
	ResearchView.contentLabel(contract).setFont(_font);
    }

    final ResearchView contract;
}
