/*
 * Mutable holder for one query: the task that receives its callbacks, the contract, the session
 * data sink, chart and graph settings, and the time-sales range. QueryManager.buildRequest fills
 * it before handing it to PriceHistoryLoader.submit. Graph settings are set only in mode 0, so
 * getGraphSettings can return null, as can any field never set.
 */
package feature.pricehistory.navigation;

import com.ib.chart.timesales.TapeRange;

import jclient.Instrument2;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

public class QueryRequest {

  private QueryTask task;
  private Instrument2 contract;
  private SessionDataSink source;
  private TwsChartSettings chartSettings;
  private TwsGraphSettings graphSettings;
  /**
   * Either a span between two times or a direction with end time and depth, depending on how
   * buildRequest was called.
   */
  private TapeRange timeSales;

  public QueryTask getTask() {
    return task;
  }

  public Instrument2 getContract() {
    return contract;
  }

  public SessionDataSink getSource() {
    return source;
  }

  public TwsChartSettings getChartSettings() {
    return chartSettings;
  }

  public TwsGraphSettings getGraphSettings() {
    return graphSettings;
  }

  public TapeRange getTimeSales() {
    return timeSales;
  }

  public void setTask(QueryTask task) {
    this.task = task;
  }

  public void setContract(Instrument2 contract) {
    this.contract = contract;
  }

  public void setSource(SessionDataSink source) {
    this.source = source;
  }

  public void setChartSettings(TwsChartSettings chartSettings) {
    this.chartSettings = chartSettings;
  }

  public void setGraphSettings(TwsGraphSettings graphSettings) {
    this.graphSettings = graphSettings;
  }

  public void setTimeSales(TapeRange timeSales) {
    this.timeSales = timeSales;
  }
}
