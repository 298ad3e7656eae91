package app.talredor;

import com.ib.chart.axis.HighlightingAxis;
import com.ib.chart.renderer.SelectedXYLineAndShapeRenderer;

import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.ui.SelectionModel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.util.List;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * The term structure chart of the implied volatilities: a line a drawn date over the expiries,
 * each in the source's colour of its date, the live one highlighted.
 */
public class VolatilityTermStructureChart extends TermStructureChart {

    private final TermStructureSource<?> source;
    private final SelectedXYLineAndShapeRenderer renderer;
    private final TermStructurePlot plot;
    private final JFreeChart chart;
    private final ChartPanel panel;
    private final XYSeriesCollection lines = new XYSeriesCollection();

    public VolatilityTermStructureChart(TermStructureSource<?> source) {
        super(source);
        this.source = source;
        renderer = createRenderer();
        plot = createPlot(source, valueAxis, new HighlightingAxis(), renderer);
        plot.setDataset(lines);
        chart = createChart(plot);
        panel = createChartPanel(chart);
    }

    /** The component that shows the chart. */
    public ChartPanel getComponent() {
        return panel;
    }

    @Override
    protected Shape createPointShape() {
        return new Ellipse2D.Double(-3, -3, 6, 6);
    }

    @Override
    protected Shape createSelectedShape() {
        return new Ellipse2D.Double(-5, -5, 10, 10);
    }

    @Override
    protected Color getLabelColor() {
        return Color.DARK_GRAY;
    }

    @Override
    protected Color getGridColor() {
        return Color.LIGHT_GRAY;
    }

    @Override
    protected Color getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected void applyFont(Font font) {
        valueAxis.setTickLabelFont(font);
        plot.getDomainAxis().setTickLabelFont(font);
    }

    /** Draws each date's volatilities (in percent) against the expiries' x of the domain mode. */
    @Override
    protected void applyDataset(ContentColumn dw) {
        TermStructureSeries data = (TermStructureSeries) dw;
        lines.removeAllSeries();
        for (CustomDate date : data.getSeriesNames()) {
            XYSeries line = new XYSeries(date.toString(), false);
            for (int item = 0; item < data.getItemCount(date); item++) {
                Number y = data.getY(date, item);
                line.add(data.getX(date, item).doubleValue(), y == null ? Double.NaN : y.doubleValue() * 100);
            }
            lines.addSeries(line);
        }
    }

    @Override
    protected void resetChart() {
        lines.removeAllSeries();
    }

    /** Each drawn date takes its colour: a predefined date its own, any other the palette's next. */
    @Override
    protected void updateSeries(SelectionModel<CustomDate> series, List<CustomDate> names) {
        List<Color> colors = source.getColors();
        int other = CustomDate.PREDEFINED_DATES.size();
        for (int i = 0; i < names.size() && !colors.isEmpty(); i++) {
            int index = CustomDate.PREDEFINED_DATES.indexOf(names.get(i));
            renderer.setSeriesPaint(i, colors.get((index >= 0 ? index : other++) % colors.size()));
        }
    }

    @Override
    protected void refreshRenderer() {
        updateSeries(source.getSelectionModel(), source.getSelectionModel().getSelection());
        chart.fireChartChanged();
    }

    @Override
    protected void clearChart() {
        renderer.clearSelection();
    }

    @Override
    protected JFreeChart getChart() {
        return chart;
    }

    @Override
    protected ChartPanel getChartPanel() {
        return panel;
    }

    @Override
    protected Stroke createHighlightStroke() {
        return new BasicStroke(2.5f);
    }
}
