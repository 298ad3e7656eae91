package feature.probabilitylab;

import feature.event.PayloadEvent;
import feature.probabilitylab.gui.ChartView;

/**
 * Tells the parts of the tab's window that the lab's chart changed its parameters: a new contract
 * is being loaded into the chart's model.
 */
public class ChartParametersEvent extends PayloadEvent {
    private static final long serialVersionUID = 1L;

    private final transient Object chartModel;
    private final transient ChartView chartView;
    private final transient PositionTools toolPanel;

    public ChartParametersEvent(Object source, Object chartModel, ChartView chartView, PositionTools toolPanel) {
        super(source);
        this.chartModel = chartModel;
        this.chartView = chartView;
        this.toolPanel = toolPanel;
    }

    public Object getChartModel() {
        return chartModel;
    }

    public ChartView getChartView() {
        return chartView;
    }

    /** The tab's position tools; null when the tab has none. */
    public PositionTools getToolPanel() {
        return toolPanel;
    }
}
