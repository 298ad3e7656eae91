package feature.volatilitylab.skew;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import belvalio.ComponentTab;

import feature.optionchain.OptionChainContent;
import feature.volatilitylab.base.SeriesExpiries;
import feature.volatilitylab.base.SkewInput;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.Instrument2;

import jfix.SecDefRequest;
import jfix.SecurityType;

import pelbetec.ContractSelectionPanel;

import trader.tab.TabEvent;

/**
 * The "VolatilityLab" page of the trading menu: an option skew chart in a tab book of its own,
 * with its settings editor above it. The underlying typed above (at first the selected contract)
 * has its options asked for; their expiries become the content's expiries, the skew chart loads
 * them (SkewDataLoader) and the chart draws one implied volatility series an expiry.
 */
public final class VolatilityLabPage {
    /** The page's name, as the menus open it. */
    public static final String NAME = "VolatilityLab";

    private VolatilityLabPage() {
    }

    /** @return the skew chart shown */
    public static SkewChart open(ClientApp app) {
        final OptionSkewContent content = new OptionSkewContent();
        content.initDefaults();
        final ContentSnapshot snapshot = content.createSnapshot();
        final SkewChart chart = new SkewChart(snapshot);
        final OptionSkewChart series = new OptionSkewChart(snapshot);
        chart.getChartView().add(series.getChartPanel(), BorderLayout.CENTER);
        snapshot.addListener(chart::refresh);

        JPanel page = new JPanel(new BorderLayout());
        ContractSelectionPanel underlying = new ContractSelectionPanel(chart.getContainer(), (source, conid, exchange, symbol, currency) ->
                load(chart, series, trader.option.OptionPages.contract(conid, symbol, exchange, currency)));
        JPanel top = new JPanel(new BorderLayout());
        top.add(underlying, BorderLayout.NORTH);
        top.add(content.createEditor(snapshot), BorderLayout.SOUTH);
        page.add(top, BorderLayout.NORTH);
        page.add(chart.getContainer(), BorderLayout.CENTER);

        TabEvent book = app.getTabManager().openTab(new ComponentTab(new OptionChainContent(), "Volatility Lab", page) {
            @Override
            public void dispose(TabEvent owner) {
                super.dispose(owner);
                series.dispose();
                chart.stop();
                chart.destroy();
            }
        }, null, null);
        book.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        chart.activate(book, true);
        Instrument2 selected = app.getTabManager().selectedInstrument();
        if (Instrument2.isValid(selected)) {
            underlying.getField().setText(selected.getSymbol());
            load(chart, series, selected);
        }
        return chart;
    }

    /**
     * Asks for the options of the underlying; their expiries become the content's, the chart
     * shows the underlying and draws a series for each expiry; one without options gets the input
     * handler's notice that none were found.
     */
    static void load(final SkewChart chart, final OptionSkewChart series, final Instrument2 underlying) {
        SecurityType type = underlying.getSecType() == SecurityType.FUTURE ? SecurityType.FUTURE_OPTION : SecurityType.OPTION;
        ClientApp.getInstance().getSecDefBatcher().request(new SecDefRequest(underlying.getSymbol(), type, "", 0), value -> {
            TreeSet<String> expiries = new TreeSet<String>();
            for (elrelin.BatchDefinition definition : value.getDefinitions()) {
                Instrument2 option = ContractLookup.getInstance().fromDefinition(definition);
                String date = definition.getLastTradeDate();
                if (option != null && date != null && date.length() >= 8) {
                    expiries.add(date.substring(0, 8));
                }
            }
            SwingUtilities.invokeLater(() -> {
                List<String> picked = new ArrayList<String>(expiries);
                chart.getModel().getContent().getExpiresSetting().setExpiries(picked);
                chart.getModel().getContent().getCommonSettings().setUnderlying(underlying.getSymbol());
                chart.setInstrument(underlying, underlying);
                OptionSkewChart.getSeriesList(series).clear();
                for (String expiry : picked) {
                    List<String> one = java.util.Collections.singletonList(expiry);
                    OptionSkewChart.loadSeries(series, new SkewInput(underlying.getSymbol(), one, expiry), underlying, null, Color.BLUE,
                            new SeriesExpiries(one));
                }
                if (picked.isEmpty()) {
                    OptionSkewChart.loadSeries(series, new SkewInput(underlying.getSymbol(), picked, underlying.getSymbol()), underlying, null,
                            Color.BLUE, new SeriesExpiries(picked));
                }
            });
        });
    }
}
