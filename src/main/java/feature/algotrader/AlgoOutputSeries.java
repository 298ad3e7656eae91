package feature.algotrader;

import com.ib.support.indicator.OutputDescriptor;
import com.ib.support.indicator.OutputSeries;

import solleza.PlotStyle;

/**
 * The series an algo's indicator writes its values to: no bar size or lookback of its own, and
 * the look it would be drawn with.
 */
public class AlgoOutputSeries extends OutputSeries {
    private final OutputDescriptor.OutputType style;
    private final PlotStyle plotStyle;

    public AlgoOutputSeries(String name, OutputDescriptor.OutputType style, PlotStyle plotStyle) {
        super(name, 0, 0);
        this.style = style;
        this.plotStyle = plotStyle;
    }

    public OutputDescriptor.OutputType getStyle() {
        return style;
    }

    public PlotStyle getPlotStyle() {
        return plotStyle;
    }
}
