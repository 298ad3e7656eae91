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

    /**
     * Writes nothing when isNotCompatMode is true.
     */
    public void renderChart(HtmlTable t, CompanyDisplayOptions options) {
    	boolean readCompat = HtmlTable.isNotCompatMode();
        if(!readCompat) {
	        // Until the chart is ready, each render asks for it again and writes a status cell in
	        // a new row instead of the image. The caller's open cell is ended first.
	        if(!chartData.isChartReady()) {
	            chartData.requestChart();
	            t.endCell();
	            t.newRow();
	            String type = "nowrap valign=top";
	            if(!readCompat) {
		            t.startCell(type);
		            // A non-empty chart error replaces the loading text.
		            if(Log.notEmpty(chartData.getError())) {
		            	t.write("<b>Chart data not available</b>");
		            	if(readCompat) {
		            		type = "<b>Loading Historical Charts ...</b>";
		            		t.write(type);
		            	}
		            } else {
		            	type = "<b>Loading Historical Charts ...</b>";
		            	t.write(type);
		            }
	            } else {
	            	t.write(type);
	            }
	            t.endCell();
	            return;
	        }
	        t.startCell("nowrap valign=top align=right");
	        t.write("<a href=\"Click to open large Chart\">");
	        t.write("<img align=right src=custom name=chart width=400 height=150></img>");
	        t.write("</a>");
	        t.endCell();
        }
    }
}
