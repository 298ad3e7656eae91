package feature.company.fundamentals.logic;

import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.mdbuttons.ButtonContext;

import jclient.Instrument2;

/**
 * The financial summary chart's model: the summary logic of the contract plus where the chart
 * put its data points, whether it is active, and the market data button contexts that act on its
 * contract while it is shown.
 */
public class ChartModel extends FundamentalsLogic {

    private final List<ButtonContext> buttonContexts = new CopyOnWriteArrayList<ButtonContext>();
    private double[] dataPointPositions;
    private boolean active;

    /** The chart's plot area (the left one), or null before the chart laid it out. */
    public Rectangle2D getPlotBounds() {
        return getLeftBounds();
    }

    /** The x positions of the chart's data points, or null before the chart drew them. */
    public double[] getDataPointPositions() {
        return dataPointPositions;
    }

    public void setDataPointPositions(double[] positions) {
        dataPointPositions = positions;
        fire(FinancialSummaryChartEvent.Type.LAYOUT);
    }

    public void setInstrument(Instrument2 instrument) {
        setContract(instrument);
        for (ButtonContext context : buttonContexts) {
            context.register(this, instrument);
        }
    }

    public void fireEvent(FinancialSummaryChartEvent.Type type) {
        fire(type);
    }

    public void addButtonContext(ButtonContext context) {
        if (!buttonContexts.contains(context)) {
            buttonContexts.add(context);
        }
        context.register(this, getContract());
    }

    public void removeButtonContext(ButtonContext context) {
        buttonContexts.remove(context);
        context.unregister(this);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The fonts changed: the chart lays its plot out again. */
    public void refreshFonts() {
        fire(FinancialSummaryChartEvent.Type.LAYOUT);
    }

    public void destroy() {
        for (ButtonContext context : buttonContexts) {
            context.unregister(this);
        }
        buttonContexts.clear();
        active = false;
    }
}
