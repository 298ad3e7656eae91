package feature.company.fundamentals.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Makes the container's chart as wide as the panel that holds it.
 */
class ChartResizeAdapter extends ComponentAdapter {
  private final FundamentalsContainerPanel panel;

  ChartResizeAdapter(FundamentalsContainerPanel panel) {
    this.panel = panel;
  }

  @Override
  public void componentResized(ComponentEvent e) {
    panel.applyChartWidth(e.getComponent().getWidth());
  }
}
