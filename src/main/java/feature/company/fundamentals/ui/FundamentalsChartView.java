package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.types.FundamentalsType;

/**
 * The price chart of the company page as the model holds it: ready once its data arrived, asked for
 * at most once while pending, and failed when the request failed.
 */
class FundamentalsChartView implements ChartContexts {

    private final FundamentalsModel model;

    FundamentalsChartView(FundamentalsModel model) {
        this.model = model;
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
}
