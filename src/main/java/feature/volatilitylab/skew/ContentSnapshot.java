package feature.volatilitylab.skew;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.general.DatasetChangeEvent;

/**
 * What a skew chart is drawn from: the content whose settings it shows. Its listeners (the charts)
 * are told by update that the settings changed.
 */
public class ContentSnapshot {
  private final OptionSkewContent content;
  private final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();
  private final Map<String, Integer> seriesSizes = new ConcurrentHashMap<>();
  private ChartPanel chartPanel;

  public ContentSnapshot(OptionSkewContent content) {
    this.content = content;
  }

  public OptionSkewContent getContent() {
    return content;
  }

  public void addListener(Runnable listener) {
    listeners.addIfAbsent(listener);
  }

  public void removeListener(Runnable listener) {
    listeners.remove(listener);
  }

  /** The content changed: each chart refreshes from it. */
  public void update() {
    for (Runnable listener : listeners) {
      listener.run();
    }
  }

  /** The view the snapshot is shown in: its chart panel. */
  public ChartPanel getView() {
    return chartPanel;
  }

  /** The panel the snapshot is drawn in; null until a chart shows it. */
  public ChartPanel getChartPanel() {
    return chartPanel;
  }

  public void setChartPanel(ChartPanel chartPanel) {
    this.chartPanel = chartPanel;
  }

  /** A series was drawn anew with the given number of points: the chart redraws. */
  public void onSeriesRefreshed(String seriesName, int points) {
    seriesSizes.put(seriesName, points);
    redraw();
  }

  /** The plot takes its series anew: its axes range over their points, then the chart redraws. */
  void redraw() {
    if (chartPanel != null && chartPanel.getChart() != null) {
      XYPlot plot = chartPanel.getChart().getXYPlot();
      plot.datasetChanged(new DatasetChangeEvent(plot, plot.getDataset()));
    }
  }

  /** The points of the series when it was last drawn; -1 before that. */
  public int getSeriesSize(String seriesName) {
    Integer size = seriesSizes.get(seriesName);
    return size == null ? -1 : size;
  }
}
