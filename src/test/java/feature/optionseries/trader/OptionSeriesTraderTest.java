package feature.optionseries.trader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import belvalio.OptionTraderContent;
import belvalio.Settings;

import feature.optionseries.OptionSeriesHelpers;
import feature.optionseries.OptionSeriesHelpers.ColorStrikeStdStep;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import org.junit.jupiter.api.Test;

import trader.configuration.data.NewsSection;
import trader.tab.TabPlacement;

class OptionSeriesTraderTest {

    @Test
    void aLoadedSeriesTraderShowsItsContractsInItsOwnTableAndKeepsItsValue() throws Exception {
        ClientApp.create().register(Settings.class, new Settings());
        final Instrument2 underlying = new Instrument2(8301, "OST", SecurityType.STOCK, "SMART", "USD");
        final Instrument2 option = new Instrument2(8302, "OST", SecurityType.OPTION, "SMART", "USD");
        final OptionSeriesTrader[] holder = new OptionSeriesTrader[1];
        SwingUtilities.invokeAndWait(() -> {
            final OptionSeriesTrader trader = new OptionSeriesTrader(Arrays.asList(underlying, option), null, new OptionTraderContent(),
                    TabPlacement.appendAtEnd);
            trader.initialize();
            trader.load();
            trader.load();
            trader.onActivate();
            trader.setValue(1.5);
            trader.applyTitle("Series");
            holder[0] = trader;
        });
        final OptionSeriesTrader trader = holder[0];
        assertTrue(trader.getContentTable() instanceof OptionSeriesTable);
        assertEquals(2, trader.getContentTable().getRowCount());
        assertSame(underlying, trader.getInstrument());
        assertEquals(1.5, trader.getValue());
        assertSame(ClientApp.getInstance().getSettings().getOptionSettings().getOptionSeriesConfig(), trader.getTraderConfig());
        final OptionSeriesTraderPanel panel = (OptionSeriesTraderPanel) ((OptionSeriesTraderView) trader.getView()).getColumn();
        assertTrue(SwingUtilities.isDescendingFrom(trader.getContentTable(), panel));
        assertFalse(OptionSeriesTrader.getModel(trader).getControls().getIndicator().isVisible());
    }

    @Test
    void theColorStrikePageLoadsTheConfigAndSavesTheUsersChoice() throws Exception {
        ClientApp.create().register(Settings.class, new Settings());
        final OptionSeriesTraderConfig config = new OptionSeriesTraderConfig();
        config.setColorStrikeScheme(OptionSeriesHelpers.ColorStrikeScheme.FALL);
        final ColorStrikeSettingsPanel[] page = new ColorStrikeSettingsPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            page[0] = new ColorStrikeSettingsPanel(config);
            page[0].load(new NewsSection(ClientApp.getInstance()));
        });
        final JComboBox<?> scheme = find(page[0], JComboBox.class, 1);
        final JComboBox<?> step = find(page[0], JComboBox.class, 2);
        assertSame(OptionSeriesHelpers.ColorStrikeScheme.FALL, scheme.getSelectedItem());
        SwingUtilities.invokeAndWait(() -> {
            step.setSelectedItem(OptionSeriesHelpers.ColorStrikeStdStep.HALF_STD);
            find(page[0], JCheckBox.class, 1).setSelected(true);
            try {
                page[0].save(new NewsSection(ClientApp.getInstance()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertSame(OptionSeriesHelpers.ColorStrikeStdStep.HALF_STD, config.getColorStrikeStdStep());
        assertSame(OptionSeriesHelpers.ColorStrikeScheme.FALL, config.getColorStrikeScheme());
        assertTrue(config.isColorStrikeEnabled());
    }

    /** The n-th component of the type, depth first. */
    private static <T> T find(final java.awt.Container root, final Class<T> type, final int n) {
        final java.util.List<T> found = new java.util.ArrayList<T>();
        collect(root, type, found);
        return found.get(n - 1);
    }

    private static <T> void collect(final java.awt.Container root, final Class<T> type, final java.util.List<T> found) {
        for (java.awt.Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof java.awt.Container) {
                collect((java.awt.Container) c, type, found);
            }
        }
    }
}
