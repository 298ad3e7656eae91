package feature.optionseries;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import belvalio.Settings;

import feature.font.FontManager;
import feature.optionchain.OptionChainContent;
import feature.optionseries.OptionSeriesHelpers.ColorStrikeScheme;
import feature.optionseries.trader.OptionSeriesTraderConfig;

import jclient.ClientApp;
import jclient.Instrument2;

import jcolumn.Column;

import jfix.SecurityType;

import org.junit.jupiter.api.Test;

import trader.option.data.OptionSeriesStrike;
import trader.option.gui.OptionSeriesRow;
import trader.option.gui.StrikeCell;

import veldaren.wintab.WintabColorSchemaStyle;

class OptionSeriesStrikeColumnTest {
    private OptionSeriesPanel panel;

    private void open(Instrument2 underlying, Instrument2... contracts) throws Exception {
        ClientApp app = ClientApp.create();
        app.register(Settings.class, new Settings());
        app.register(FontManager.class, new FontManager());
        SwingUtilities.invokeAndWait(() -> {
            panel = new OptionSeriesPanel(new OptionSeriesPanel2(new OptionChainContent()), WintabColorSchemaStyle.DEFAULT);
            panel.getSeriesData().setSeries(underlying, "series", Arrays.asList(contracts));
        });
    }

    @Test
    void aStrikeWithoutAKnownMoveGetsTheNarrowestShadeOfTheConfiguredScheme() throws Exception {
        Instrument2 stock = new Instrument2(9301, "OSS", SecurityType.STOCK, "SMART", "USD");
        Instrument2 call = new Instrument2(9302, "OSS", SecurityType.OPTION, "SMART", "USD", "20270115", 100, "C", 100, stock);
        open(stock, call);
        OptionSeriesTraderConfig config = new OptionSeriesTraderConfig();
        SeriesBranch bar = new SeriesBranch(panel, config, null);
        OptionSeriesStrikeColumn column = new OptionSeriesStrikeColumn(new Column(1));
        StrikeCell cell = column.getCellRenderer(bar);

        config.setColorStrikeScheme(ColorStrikeScheme.GRAYSCALE);
        column.configureRenderer(bar, new OptionSeriesStrike(call, bar), cell, false, false);
        assertEquals(new Color(50, 50, 50), cell.getBackground());

        config.setColorStrikeScheme(ColorStrikeScheme.BLUE);
        column.configureRenderer(bar, new OptionSeriesStrike(call, bar), cell, false, false);
        assertEquals(new Color(28, 72, 147), cell.getBackground());
    }

    @Test
    void anExpiryOfAnOptionOnAnotherFutureMonthNamesBothDatesAndItsTradingClass() throws Exception {
        Instrument2 future = new Instrument2(9401, "OSF", SecurityType.FUT, "CME", "USD", "202703", 0, null, 50, null);
        Instrument2 weekly = new Instrument2(9402, "OSF", SecurityType.FOP, "CME", "USD", "20270115", 4000, "C", 50, future);
        Instrument2 monthly = new Instrument2(9403, "OSF", SecurityType.FOP, "CME", "USD", "20270319", 4000, "C", 50, future);
        weekly.setTradingClass("OSW");
        open(future, weekly, monthly);
        SeriesBranch bar = new SeriesBranch(panel, new OptionSeriesTraderConfig(), null);
        OptionSeriesStrikeColumn column = new OptionSeriesStrikeColumn(new Column(1));

        assertEquals("20270115 / 202703 (OSW)", column.getDescription(weekly, new OptionSeriesRow(weekly, false, 1, bar)));
    }
}
