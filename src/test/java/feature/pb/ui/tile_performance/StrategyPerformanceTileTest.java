package feature.pb.ui.tile_performance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import feature.event.EventDispatcher;
import feature.pb.data.PerformanceResult;
import feature.pb.ui.PerformanceFiguresPanel;
import feature.pb.ui.tile_events.DataUpdatedEvent;
import feature.pb.ui.tile_events.SelectionToggleEvent;
import feature.pb.ui.tile_events.ModelStateEvent;
import feature.pb.ui.tile_events.ResetEvent;
import feature.pb.ui.tile_events.ToggleEvent;

import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import belvalio.Settings;

import jclient.ClientApp;

import trader.tab.TabManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The events that a strategy performance tile receives reach its panel's data view; the panel
 * ignores the toggles that it sent itself.
 */
class StrategyPerformanceTileTest {

    private StrategyPerformanceTile tile;
    private PerformancePanel panel;
    private PerformanceFiguresPanel view;

    @TempDir
    Path dir;

    @BeforeEach
    void buildTile() throws Exception {
        // a tile is a tab of the current workspace
        ClientApp app = ClientApp.create();
        Settings settings = new Settings();
        app.register(Settings.class, settings);
        app.register(TabManager.class, new TabManager());
        System.setProperty("jclient.install.dir", dir.toString());
        settings.getWorkspaces().applyFontSettings(app);
        SwingUtilities.invokeAndWait(() -> {
            tile = new StrategyPerformanceTile(new StrategyPerformanceContent());
            panel = (PerformancePanel) tile.getView();
            view = PerformancePanel.getDataView(panel);
        });
    }

    @AfterEach
    void stop() {
        ClientApp.getInstance().shutdown();
        System.clearProperty("jclient.install.dir");
    }

    private void fire(Object event) throws Exception {
        SwingUtilities.invokeAndWait(() -> EventDispatcher.fire((feature.event.PayloadEvent) event));
    }

    @Test
    void resultsSentToTheTileFillTheViewAndAModelWithoutDataEmptiesIt() throws Exception {
        PerformanceResult result = new PerformanceResult("1Y", "USD",
                Arrays.asList(new Object[] {"Return", 0.12}, new Object[] {"Drawdown", -0.05}));
        fire(new DataUpdatedEvent(tile, result));
        assertEquals(2, view.getRowCount());
        assertEquals("1Y", view.getPeriod());

        fire(new ModelStateEvent(tile, false));
        assertEquals(0, view.getRowCount());
        assertEquals("", view.getPeriod());
    }

    @Test
    void aSelectionShowsTheMarkerUntilTheModelIsReset() throws Exception {
        JToggleButton.ToggleButtonModel selection = new JToggleButton.ToggleButtonModel();
        selection.setSelected(true);
        fire(new SelectionToggleEvent(tile, selection));
        assertTrue(view.isSelectionShown());

        fire(new ResetEvent(tile));
        assertFalse(view.isSelectionShown());
    }

    @Test
    void theViewTakesTogglesFromOthersButNotItsOwnEcho() throws Exception {
        JCheckBox toggle = (JCheckBox) ((java.awt.Container) view.getComponent(0)).getComponent(0);
        fire(new ToggleEvent(tile, true));
        assertTrue(toggle.isSelected());

        // the view sends its own toggles with the panel as source; the panel leaves the view alone
        fire(new ToggleEvent(panel, false));
        assertTrue(toggle.isSelected());
    }
}
