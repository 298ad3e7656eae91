package trader.common.activity;

import feature.font.FontType;

/**
 * An activity of the account window, shown in the font of its kind.
 */
public interface Activity {

    FontType getFontType();
}
