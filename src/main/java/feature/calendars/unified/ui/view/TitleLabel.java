package feature.calendars.unified.ui.view;

import javax.swing.JLabel;

import jutils.Log;

/**
 * Label whose text always comes from the current event panel, not from the title given to the
 * constructor.
 */
class TitleLabel extends JLabel
{
  /** Declares panel */
  final ExpandableEventPanel panel;

  /** Declares view */
  final DayViewPanel view;

  /**
   * Constructor
   * Builds an instance of {@link #TitleLabel} with panel, title and view
   * 
   * @param panel {@link ExpandableEventPanel}
   * @param title {@link String}
   * @param view {@link DayViewPanel}
   */
  TitleLabel(final ExpandableEventPanel panel, String title, final DayViewPanel view)
  {
    // set before super(title), whose setText already reads getText()
    this.panel = panel;
    this.view = view;
    super(title);
  }

  /**
   * Returns title of panel
   *
   * @return String
   */
  @Override
  public String getText()
  {
    int layoutMode = ViewBase.getLayoutMode();
    EventGroupPanel eventPanel = ExpandableEventPanel.getEventPanel(this.panel);
    if (layoutMode == 0)
    {
      // Before an event panel is set, the label shows empty text rather than reading a title.
      if (eventPanel == null)
      {
        return Log.EMPTY;
      }
      eventPanel = ExpandableEventPanel.getEventPanel(this.panel);
    }
    return eventPanel.getTitle();
  }
}
