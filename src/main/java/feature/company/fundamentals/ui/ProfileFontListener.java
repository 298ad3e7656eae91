package feature.company.fundamentals.ui;

import java.awt.Font;

import jclient.FontListener;

/**
 * Any font change refreshes the profile view's fonts; the new font itself is not used.
 */
class ProfileFontListener implements FontListener {

    ProfileFontListener(final CompanyProfileView _subscriptionKey) {
        subscriptionKey = _subscriptionKey;
    }

    @Override
    public void onFontChanged(final Font _font) {
        subscriptionKey.refreshFonts();
    }

    final CompanyProfileView subscriptionKey;

}
