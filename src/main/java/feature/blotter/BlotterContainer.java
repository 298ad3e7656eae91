package feature.blotter;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import feature.orderentry.SpeedPanelState;
import feature.orderentry.SpeedType;

/**
 * What holds a blotter page: the saved state of its speed order panel. The speed actions of its
 * menu set the kind of contract the panel trades, then have the container tell its listeners of
 * the "speedType" property.
 */
public class BlotterContainer
{
  private final SpeedPanelState speedState;
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private SpeedType shownSpeed;
  private final BlotterPage view = new BlotterPage(new jclient.PositionModel());

  public BlotterContainer(SpeedPanelState speedState)
  {
    this.speedState = speedState;
    this.shownSpeed = speedState.getSpeedType();
  }

  public SpeedType getSpeedType()
  {
    return speedState.getSpeedType();
  }

  /** What shows whether the blotter's page is the current tab: its view. */
  public BlotterPage getTabHost()
  {
    return view;
  }

  /** The content of the blotter's page. */
  static BlotterPage contentOf(BlotterContainer container)
  {
    return container.view;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    changes.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    changes.removePropertyChangeListener(listener);
  }

  static void setSpeedType(BlotterContainer container, SpeedType speedType)
  {
    container.speedState.setSpeedType(speedType);
  }

  /**
   * Tells the listeners of the speed type that the saved state now holds, when it changed since
   * they last heard.
   */
  static void updateSpeed(BlotterContainer container)
  {
    SpeedType old = container.shownSpeed;
    container.shownSpeed = container.speedState.getSpeedType();
    container.changes.firePropertyChange("speedType", old, container.shownSpeed);
  }
}
