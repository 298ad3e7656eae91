package feature.volatilitylab.ui;

import feature.volatilitylab.base.ContentChart;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JPanel;

/**
 * The panel of a skew chart in its host: the chart's view in the center and its table below once
 * one is given.
 */
public class SkewPanel extends JPanel {
  private final ContentChart<?, ?, ?> chart;

  public SkewPanel(Container host, ContentChart<?, ?, ?> chart) {
    super(new BorderLayout());
    this.chart = chart;
    add(chart.getChartView(), BorderLayout.CENTER);
    host.add(this, BorderLayout.CENTER);
  }

  public ContentChart<?, ?, ?> getChart() {
    return chart;
  }

  public void setTable(TableView table) {
    add(table, BorderLayout.SOUTH);
    revalidate();
  }
}
