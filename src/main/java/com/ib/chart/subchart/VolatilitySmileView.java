package com.ib.chart.subchart;

import com.ib.chart.ChartView;

import java.awt.BorderLayout;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import elrelin.BatchDefinition;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.Instrument2;
import jclient.record.RecordGroup;

import jfix.OptionRight;
import jfix.SecDefRequest;
import jfix.SecurityType;

import torlerel.GenericTick;
import torlerel.TagContext;

/**
 * The implied volatility viewer's sub chart: the volatility smile of the underlying's option
 * chain, a line for the calls and one for the puts of each expiry, each option at its strike with
 * its mid-point implied volatility (in percent) as the market data farm gives it. It draws in the
 * view it is attached to; the options that have no data are left out.
 */
public class VolatilitySmileView extends SubChartView {

    private final Instrument2 underlying;
    private final XYSeriesCollection smiles = new XYSeriesCollection();
    private final ChartPanel panel;
    private boolean loaded;

    public VolatilitySmileView(SubChartOwner owner, Instrument2 underlying) {
        super(owner, true);
        this.underlying = underlying;
        JFreeChart chart = ChartFactory.createXYLineChart(getName() + " " + underlying.getSymbol(), "Strike", "IV %", smiles,
                PlotOrientation.VERTICAL, true, true, false);
        panel = new ChartPanel(chart);
    }

    @Override
    public JComponent getComponent() {
        return panel;
    }

    /** The view shows the smile; the chain's volatilities are asked for once. */
    @Override
    public void attachView(ChartView view) {
        view.getComponent().add(panel, BorderLayout.CENTER);
        view.redraw();
        if (!loaded && Instrument2.isValid(underlying)) {
            loaded = true;
            load();
        }
    }

    @Override
    public void swapView(ChartView oldView, ChartView newView) {
        if (oldView != null) {
            detachView(oldView);
        }
        attachView(newView);
    }

    @Override
    public void detachView(ChartView view) {
        view.getComponent().remove(panel);
        view.redraw();
    }

    @Override
    public String getName() {
        return "Implied Volatility";
    }

    /** Goes on with the options that have data: those drawn already. */
    @Override
    public void proceed(Set<String> symbols) {
        panel.getChart().fireChartChanged();
    }

    @Override
    public void useDelayed(Set<RecordGroup> groups, Set<String> symbols, Set<String> missing) {
        proceed(symbols);
    }

    private void load() {
        SecurityType type = underlying.getSecType() == SecurityType.FUTURE ? SecurityType.FUTURE_OPTION : SecurityType.OPTION;
        ClientApp.getInstance().getSecDefBatcher().request(new SecDefRequest(underlying.getSymbol(), type, "", 0), value -> {
            for (BatchDefinition definition : value.getDefinitions()) {
                String date = definition.getLastTradeDate();
                if (date == null || date.length() < 8) {
                    continue;
                }
                final String key = date.substring(0, 8) + " " + (OptionRight.fromCode(definition.getRightCode()) == OptionRight.CALL ? "C" : "P");
                final double strike = definition.getStrike();
                TagContext tags = new TagContext();
                tags.add(GenericTick.OPTION_MID_POINT_IV, this);
                Instrument2 option = ContractLookup.getInstance().fromDefinition(definition);
                ClientApp.getInstance().getMarketDataFarm().requestTicks(option, tags,
                        (tick, iv) -> SwingUtilities.invokeLater(() -> smile(key).addOrUpdate(strike, iv.doubleValue() * 100)));
            }
        });
    }

    /** The line of the expiry and right: "yyyyMMdd C" or "yyyyMMdd P". */
    private XYSeries smile(String key) {
        int index = smiles.getSeriesIndex(key);
        if (index >= 0) {
            return smiles.getSeries(index);
        }
        XYSeries series = new XYSeries(key);
        smiles.addSeries(series);
        return series;
    }
}
