/*
 * Gathers the fixed values shared by the model viewer's windows: menu flavour, font, setting tags,
 * scope, icon source, colours, chart limits and timing. Each member is an implicitly public static
 * final constant of the interface, computed once when the interface is initialised.
 */
package ia.optmodview;

import feature.font.FontType;
import feature.volatilitylab.base.CustomDate;

import app.talredor.TermStructureUtil;

import java.awt.Color;
import java.util.concurrent.TimeUnit;

import jclient.ApplicationMode;
import jclient.record.KeepAlivePreference;
import jclient.selectmenu.ContractMenuFlavour;

import trader.common.IconCatalog;
import trader.common.IconSource;
import trader.common.SettingScope;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public interface OptModViewConstants {
    ContractMenuFlavour CONTRACT_MENU_FLAVOUR = ContractMenuFlavour.VOLATILITY_LAB;
    FontType FONT_TYPE = FontType.MOSAIC;

    TagDescription MODEL_VIEWER_TAG = new TagDescription("Model_Viewer");
    TagDescription PREFERENCE_TAG = TagType.PREFERENCES;
    TagDescription STRIKE_PERCENT_TAG = new TagDescription("Strike_Percent");
    TagDescription ITEM_TAG = TagType.ITEM;
    TagDescription SURFACE_TAG = new TagDescription("Surface");
    TagDescription CURVE_TAG = new TagDescription("Curve");

    SettingScope DEFAULT_SCOPE = SettingScope.DEFAULT;
    IconSource DEFAULT_FORMATTER = IconCatalog.MODEL_VIEWER;

    ApplicationMode APPLICATION_MODE = ApplicationMode.FINANCIAL_DATA;
    int MAX_SERIES_COUNT = 8;
    int MAX_POINT_COUNT = 1000;
    /**
     * Counts the predefined dates plus three, minus the real-time dates. With 10 predefined and 2
     * real-time dates this gives 10 + 3 - 2 = 11. Both sizes are read only once, at interface
     * initialisation.
     */
    int SELECTABLE_DATE_COUNT = CustomDate.PREDEFINED_DATES.size() + 3 - TermStructureUtil.REAL_TIME_DATES.size();
    Color TEXT_COLOR = Color.BLACK;
    Color BACKGROUND_COLOR = Color.WHITE;
    Color GRID_COLOR = Color.GRAY;
    boolean DEFAULT_FLAG = true;
    int LINE_WIDTH = 2;
    int MARGIN = 32;
    KeepAlivePreference KEEP_ALIVE_PREFERENCE = KeepAlivePreference.AS_IS;
    /**
     * Fifteen minutes, which is 900000 milliseconds.
     */
    long REFRESH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(15);
}
