package feature.pb.ui.tile_control;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import feature.pb.data.BacktestingToolTemplate;
import feature.pb.ui.StrategyRuleContent;
import feature.pb.ui.tile_events.RulesEvent;

import java.awt.Component;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.Settings;

import jclient.ClientApp;

import trader.tab.TabManager;

/**
 * The portfolio builder page opens a strategy control tile in a book: the tile shows the control
 * component it makes for itself, and keeps the rules that its panels send in its content.
 */
class StrategyControlTileTest {

    @TempDir
    Path dir;

    private StrategyControlTile tile;

    @BeforeEach
    void build() throws Exception {
        ClientApp app = ClientApp.create();
        Settings settings = new Settings();
        app.register(Settings.class, settings);
        app.register(TabManager.class, new TabManager());
        System.setProperty("jclient.install.dir", dir.toString());
        settings.getWorkspaces().applyFontSettings(app);
        SwingUtilities.invokeAndWait(() -> tile = PortfolioBuilderPage.open(app));
    }

    @AfterEach
    void stop() throws Exception {
        // closing the book destroys the tile: the workspace's events are shared, the tab leaves them
        SwingUtilities.invokeAndWait(() -> tile.getTabEvent().dispose());
        ClientApp.getInstance().shutdown();
        System.clearProperty("jclient.install.dir");
    }

    @Test
    void thePageShowsTheTilesControlAndTheTileKeepsTheRulesItsPanelsSend() throws Exception {
        Component[] shown = new Component[1];
        SwingUtilities.invokeAndWait(() -> shown[0] = tile.getView().getPanel().getComponent(0));
        assertTrue(shown[0] instanceof BacktestingToolTile, String.valueOf(shown[0]));

        StrategyRuleContent rules = new StrategyRuleContent(new BacktestingToolTemplate());
        SwingUtilities.invokeAndWait(() -> tile.handlePayloadEvent(new RulesEvent(this, rules)));
        assertSame(rules, tile.getContent().getRules());
    }
}
