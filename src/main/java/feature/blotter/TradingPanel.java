package feature.blotter;

import javax.swing.JPanel;

import feature.orderentry.SpeedPanelState;
import feature.orderentry.SpeedType;

/**
 * A blotter panel that trades through a speed order panel: it keeps the panel's saved state, and
 * a refresh tells the listeners of its "speedType" property the kind of contract it now trades.
 */
public class TradingPanel extends JPanel
{
  private final SpeedPanelState speedState;
  private SpeedType shownSpeed;
  private talrenex.ExecReportElement shownExecution;

  public TradingPanel(SpeedPanelState speedState)
  {
    this.speedState = speedState;
    this.shownSpeed = speedState.getSpeedType();
  }

  public SpeedType getSpeedType()
  {
    return speedState.getSpeedType();
  }

  /** The execution the panel shows; null for none. */
  public talrenex.ExecReportElement getShownExecution()
  {
    return shownExecution;
  }

  /**
   * Shows the execution: the listeners of the "execution" property hear of it.
   */
  static void showExecution(TradingPanel panel, talrenex.ExecReportElement execution)
  {
    talrenex.ExecReportElement old = panel.shownExecution;
    panel.shownExecution = execution;
    panel.firePropertyChange("execution", old, execution);
  }

  static void setSpeedType(TradingPanel panel, SpeedType speedType)
  {
    panel.speedState.setSpeedType(speedType);
  }

  /**
   * Lays the panel out again and tells the listeners of a speed type that changed since the last
   * refresh.
   */
  static void refresh(TradingPanel panel)
  {
    SpeedType old = panel.shownSpeed;
    panel.shownSpeed = panel.speedState.getSpeedType();
    panel.firePropertyChange("speedType", old, panel.shownSpeed);
    panel.revalidate();
    panel.repaint();
  }
}
