/*
 * Writes the fundamentals chart cell into an HtmlTable from the state of a FundamentalsChartView.
 * If the chart is not ready, it asks the view to prepare it and writes a placeholder cell. Once
 * the chart is ready, it writes a right-aligned linked image cell.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.CompanyDisplayOptions;
import jutils.Log;

/**
 * Writes the chart data to HTML format
 */
public class ChartHtmlWriter {

    private final FundamentalsChartView chartData;

    public ChartHtmlWriter(FundamentalsChartView chartData) {
        this.chartData = chartData;
    }

    public void renderChart(HtmlTable t, CompanyDisplayOptions options) {
    	// Nothing is written when HtmlTable.isNotCompatMode() returns true.
    	boolean readCompat = HtmlTable.isNotCompatMode();
        if(!readCompat) {
	        if(!chartData.isChartReady()) {
	            chartData.requestChart();
	            // Closes the cell and row the caller has open and starts a new row, so the
	            // placeholder sits on its own line.
	            t.closeTd();
	            t.closeRow(); t.openRow();
	            String type = "nowrap valign=top";
	            if(!readCompat) {
		            t.openTdWith(type);
		            // A non-empty error from the view shows the not-available text; otherwise the
		            // loading text is shown.
		            if(Log.notEmpty(chartData.getError())) {
		            	t.appendRaw("<b>Chart data not available</b>");
		            	if(readCompat) {
		            		type = "<b>Loading Historical Charts ...</b>";
		            		t.appendRaw(type);
		            	}
		            } else {
		            	type = "<b>Loading Historical Charts ...</b>";
		            	t.appendRaw(type);
		            }
	            } else {
	            	t.appendRaw(type);
	            }
	            t.closeTd();
	            return;
	        }
	        t.openTdWith("nowrap valign=top align=right");
	        t.appendRaw("<a href=\"Click to open large Chart\">");
	        // The image is fixed at 400 by 150 pixels and named chart.
	        t.appendRaw("<img align=right src=custom name=chart width=400 height=150></img>");
	        t.appendRaw("</a>");
	        t.closeTd();
        }
    }
}
