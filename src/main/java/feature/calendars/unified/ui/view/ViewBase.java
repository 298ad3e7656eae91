package feature.calendars.unified.ui.view;

import feature.calendars.shared.messages.CalendarMessages;
import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.CalendarState;

import java.util.Map;

import javax.swing.JPanel;

import jclient.Instrument2;

/**
 * The layout mode starts at 0, so the static block sees an offset of 25 and leaves the mode at 0.
 */
public abstract class ViewBase extends JPanel
{
  /**
   * Layout mode flag
   */
  private static int layoutMode;

  static
  {
    if (getDefaultOffset() == 0)
    {
      setLayoutMode(30);
    }
  }

  /**
   * Updates the view with the given calendar state, messages and meta data
   * 
   * @param selection {@link CalendarState}
   * @param typeMap {@link CalendarMessages}
   * @param metaProvider {@link CalendarMetaProvider}
   * @param contractsByMessageId {@link Map}
   * @param marketDataByMessageId {@link Map}
   */
  public abstract void update(CalendarState selection, CalendarMessages typeMap, CalendarMetaProvider metaProvider, Map<Integer, Instrument2> contractsByMessageId, Map<Integer, Instrument2> marketDataByMessageId);

  /**
   * Sets the layout mode flag
   * 
   * @param newValue int
   */
  public static void setLayoutMode(int newValue)
  {
    layoutMode = newValue;
  }

  /**
   * Returns flag of layout
   *
   * @return int
   */
  public static int getLayoutMode()
  {
    return layoutMode;
  }

  /**
   * Returns 25 when the layout mode is 0, otherwise 0
   * 
   * @return int
   */
  public static int getDefaultOffset()
  {
    // Non-zero exactly when the layout mode is 0, so testing "offset != 0" and "layoutMode == 0"
    // picks the same path.
    return getLayoutMode() == 0 ? 25 : 0;
  }
}
