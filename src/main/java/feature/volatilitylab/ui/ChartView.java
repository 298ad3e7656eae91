package feature.volatilitylab.ui;

import feature.volatilitylab.base.MarketDataCounter.ViewState;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The view of a volatility lab chart: its description and, until the data has arrived, the state
 * it waits in. The chart's own drawing is put in its center.
 */
public class ChartView extends JPanel {
  private final JLabel title = new JLabel();
  private final JLabel status = new JLabel("", SwingConstants.CENTER);
  private volatile ViewState viewState;

  public ChartView() {
    super(new BorderLayout());
    add(title, BorderLayout.NORTH);
    add(status, BorderLayout.SOUTH);
  }

  public ViewState getViewState() {
    return viewState;
  }

  public void setViewState(ViewState state) {
    this.viewState = state;
    SwingUtilities.invokeLater(() -> {
      status.setText(state == ViewState.DataLoaded ? "" : String.valueOf(state));
      status.setVisible(state != ViewState.DataLoaded);
    });
  }

  public void setDescription(String text) {
    SwingUtilities.invokeLater(() -> title.setText(text));
  }

  public String getStatusText() {
    return status.getText();
  }
}
