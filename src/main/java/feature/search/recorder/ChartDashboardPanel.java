package feature.search.recorder;

import javax.swing.JPanel;

/**
 * The dashboard panel of a chart window; the recorder files the components inside it under
 * ComponentLocator.CHART_DASHBOARD.
 */
public class ChartDashboardPanel extends JPanel {
    private static final long serialVersionUID = 1L;
}
