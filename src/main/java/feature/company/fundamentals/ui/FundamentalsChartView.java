package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.types.FundamentalsType;
import feature.mdbuttons.MarketDataButtons;

/**
 * The price chart of the company page as the model holds it: ready once its data arrived, asked for
 * at most once while pending, and failed when the request failed. Shown in the window (its parent
 * view), it holds the chart panel under its title; its chart context tells where it is shown.
 */
class FundamentalsChartView extends JPanel implements ChartContexts {

    private final FundamentalsModel model;
    private final FundamentalsChartHost parentView;
    private final ChartContext chartContext;
    private final boolean embedded;
    private final JLabel titleLabel = new JLabel();
    private String title;
    private JPanel chartPanel;
    private JComponent contentComponent;

    FundamentalsChartView(FundamentalsModel model) {
        this(model, null, ChartContext.WINDOW, false);
    }

    FundamentalsChartView(FundamentalsModel model, FundamentalsChartHost parentView, ChartContext chartContext, boolean embedded) {
        super(new BorderLayout());
        this.model = model;
        this.parentView = parentView;
        this.chartContext = chartContext;
        this.embedded = embedded;
    }

    boolean isChartReady() {
        return model.isDataAvailable(FundamentalsType.CHART, null);
    }

    /** Asks the model for the chart data unless it was asked for already. */
    void requestChart() {
        if (!model.isRequestPending(FundamentalsType.CHART, null)) {
            model.requestData(FundamentalsType.CHART, null);
        }
    }

    /** The reason the chart is missing, or null while it is not failed. */
    String getError() {
        return model.isRequestFailed(FundamentalsType.CHART, null) ? "Chart data request failed" : null;
    }

    /** The chart context through which the chart shows itself in this view. */
    FundamentalsChartContext createChartContext() {
        return new FundamentalsChartContext(this, ChartContextAccess.INSTANCE);
    }

    MarketDataButtons getButtonPanel() {
        return parentView.getButtonPanel();
    }

    static FundamentalsChartHost getParentView(FundamentalsChartView view) {
        return view.parentView;
    }

    static ChartContext getChartContext(FundamentalsChartView view) {
        return view.chartContext;
    }

    static boolean isEmbedded(FundamentalsChartView view) {
        return view.embedded;
    }

    static String getTitle(FundamentalsChartView view) {
        return view.title;
    }

    static void setTitle(FundamentalsChartView view, String title) {
        view.title = title;
    }

    static JLabel getTitleLabel(FundamentalsChartView view) {
        return view.titleLabel;
    }

    static JPanel getChartPanel(FundamentalsChartView view) {
        return view.chartPanel;
    }

    static void setChartPanel(FundamentalsChartView view, JPanel chartPanel) {
        view.chartPanel = chartPanel;
    }

    static JComponent getContentComponent(FundamentalsChartView view) {
        return view.contentComponent;
    }

    static void setContentComponent(FundamentalsChartView view, JComponent contentComponent) {
        view.contentComponent = contentComponent;
    }
}
