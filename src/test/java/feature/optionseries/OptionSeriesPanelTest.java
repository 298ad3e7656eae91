package feature.optionseries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import belvalio.Settings;

import feature.font.FontManager;
import feature.optionchain.OptionChainContent;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;
import jclient.RowList;
import jclient.selectmenu.ContractMenuFlavour;

import jfix.SecurityType;

import org.junit.jupiter.api.Test;

import trader.common.tag.TagType;

import veldaren.wintab.WintabColorSchemaStyle;

class OptionSeriesPanelTest {
    private final Instrument2 underlying = new Instrument2(9101, "OSX", SecurityType.STOCK, "SMART", "USD");
    private OptionSeriesPanel2 host;
    private OptionSeriesPanel panel;

    private void open() throws Exception {
        ClientApp app = ClientApp.create();
        app.register(Settings.class, new Settings());
        app.register(FontManager.class, new FontManager());
        SwingUtilities.invokeAndWait(() -> {
            host = new OptionSeriesPanel2(new OptionChainContent());
            panel = new OptionSeriesPanel(host, WintabColorSchemaStyle.DEFAULT);
        });
    }

    /** Calls and puts of strikes 110 down to 90, in that (unsorted) order. */
    private List<Instrument2> series() {
        List<Instrument2> contracts = new ArrayList<Instrument2>();
        int conid = 9200;
        for (double strike = 110; strike >= 90; strike -= 5) {
            contracts.add(new Instrument2(conid++, "OSX", SecurityType.OPTION, "SMART", "USD", "20270115", strike, "C", 100, underlying));
            contracts.add(new Instrument2(conid++, "OSX", SecurityType.OPTION, "SMART", "USD", "20270115", strike, "P", 100, underlying));
        }
        return contracts;
    }

    @Test
    void aSeriesShowsOneRowAStrikeInStrikeOrderAndTheOverlayOnlyWithoutOne() throws Exception {
        open();
        SwingUtilities.invokeAndWait(() -> panel.getSeriesData().setSeries(underlying, "OSX 20270115", series()));

        assertEquals(5, panel.getChainTable().getRowCount());
        RowList rows = new RowList();
        panel.getRows().fill(rows);
        assertEquals(90.0, ((Position) rows.get(0)).getContract().getStrike());
        assertEquals(110.0, ((Position) rows.get(4)).getContract().getStrike());
        assertEquals(2, panel.getRows().indexOf(rows.get(2)));
        assertEquals(100.0, panel.getSeriesData().getDefaultStrike());
        assertFalse(OptionSeriesPanel.accessOverlay(panel).isShown());

        SwingUtilities.invokeAndWait(() -> panel.getSeriesData().setSeries(underlying, "OSX 20270115", new ArrayList<Instrument2>()));
        assertEquals(0, panel.getChainTable().getRowCount());
        assertTrue(OptionSeriesPanel.accessOverlay(panel).isShown());
        assertEquals(TagType.NO_CONTRACTS.getText(), OptionSeriesPanel.accessOverlay(panel).getMessage());
    }

    @Test
    void theFilterKeptOverAResetViewFiltersTheNextUnderlyingsStrikes() throws Exception {
        open();
        SwingUtilities.invokeAndWait(() -> {
            panel.getSeriesData().setSeries(underlying, "OSX 20270115", series());
            panel.getSeriesData().getFilter().setMultiSelectStrikes(new Double[] { 95.0, 105.0 });
            panel.resetView();
        });
        Instrument2 other = new Instrument2(9102, "OSY", SecurityType.STOCK, "SMART", "USD");
        SwingUtilities.invokeAndWait(() -> panel.getSeriesData().setSeries(other, "OSY 20270115", series()));

        assertEquals(2, panel.getChainTable().getRowCount());
        assertSame(panel.getSeriesData().getFilter(), panel.getConfig().getFilterSettings("OSY"));
    }

    @Test
    void activatingTheWindowsTabSubscribesTheSeriesOnceAndTheMenuFollowsTheSmartStockSetting() throws Exception {
        open();
        SeriesWintabTarget window = new SeriesWintabTarget(host, panel, null);
        SwingUtilities.invokeAndWait(() -> panel.getSeriesData().setSeries(underlying, "OSX 20270115", series()));

        window.createActivationListener().onActivate();
        assertTrue(panel.getTrader().isStreaming("OSX 20270115"));
        panel.getTrader().release();
        window.createActivationListener().onActivate();
        assertFalse(panel.getTrader().isSubscribed("OSX 20270115"));

        host.getSeriesConfig().setSmartStock(true);
        assertEquals(ContractMenuFlavour.OPTION_SERIES_SMART_STOCK, window.createContractProvider().getContractMenuFlavour());
        host.getSeriesConfig().setSmartStock(false);
        assertEquals(ContractMenuFlavour.OPTION_SERIES, window.createContractProvider().getContractMenuFlavour());
    }
}
