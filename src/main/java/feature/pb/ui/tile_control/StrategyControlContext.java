package feature.pb.ui.tile_control;

import feature.desktop.tiles.TileContext;
import feature.pb.data.BacktestingToolTemplate;

import trader.tab.TabContext;
import trader.tab.TabInfo;

import veldaren.sidecar.SidecarHost;
import veldaren.sidecar.SidecarType;

/**
 * What the strategy control tile asks of its tab: where the tab stands, its content, its
 * sidecars, and opening a template or the library.
 */
public interface StrategyControlContext extends TileContext, TabContext, SidecarHost {

    TabInfo getTabInfo();

    StrategyControlContent getContent();

    /** Closes the tab's sidecars of the given types. */
    void updateSidecars(SidecarType... types);

    void openTemplate(BacktestingToolTemplate template);

    /** Opens the library on the template; a blank launch opens it on none. */
    void showPortfolioBuilder(BacktestingToolTemplate template, boolean blankLaunch);

    default void openLibrary(BacktestingToolTemplate template, boolean blankLaunch) {
        showPortfolioBuilder(template, blankLaunch);
    }

    /** True when the tab runs under a test, where no animation is started. */
    boolean isTestMode();
}
