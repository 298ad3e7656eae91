package feature.calendars.unified.ui.view;

import javax.swing.ScrollPaneConstants;

import jutils.Log;

/**
 * Animates an ExpandableEventPanel by driving its scale. Scroll bars are switched off while it
 * runs and set back to as-needed when it stops.
 */
class ScrollPolicyWorker extends jutils.thread.ComponentAnimation<ExpandableEventPanel>
{
  /** Declares panel */
  final ExpandableEventPanel panel;

  /**
   * Constructor
   * Builds an instance of ScrollPolicyWorker with panel, component, durationMilliseconds and tickMilliseconds
   * 
   * @param panel {@link ExpandableEventPanel}
   * @param component {@link ExpandableEventPanel}
   * @param durationMilliseconds int
   * @param tickMilliseconds int
   */
  ScrollPolicyWorker(final ExpandableEventPanel panel, final ExpandableEventPanel component, final int durationMilliseconds, final int tickMilliseconds)
  {
    super(component, durationMilliseconds, tickMilliseconds);
    this.panel = panel;
  }

  /**
   * Shows the scroll pane and turns its scroll bars off while the animation runs
   */
  @Override
  protected void onStart()
  {
    int layoutMode = ViewBase.getLayoutMode();
    ExpandableEventPanel.getScrollPane(this.panel).setVisible(true);
    if (layoutMode == 0)
    {
      // When reversed with the vertical bar showing, both policies are left as they are.
      if (this.isReversed())
      {
        var scrollPane = ExpandableEventPanel.getScrollPane(this.panel);
        if (layoutMode == 0)
        {
          if (scrollPane.getVerticalScrollBar().isVisible())
          {
            return;
          }
          ExpandableEventPanel.getScrollPane(this.panel).setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        }
      }
      else
      {
        ExpandableEventPanel.getScrollPane(this.panel).setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      }
    }
    ExpandableEventPanel.getScrollPane(this.panel).setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
  }

  /**
   * Set sizes of panels in graphics based on specified scale
   * 
   * @param scale double
   */
  @Override
  protected void render(final double scale)
  {
    // The scale is stored before revalidate so HorizontalScrollLayout reads the new value when the
    // size is recomputed.
    ExpandableEventPanel.setScale(this.panel, scale);
    panel.revalidate();
    panel.repaint();
  }

  /**
   * Restores the scroll bar policies, updates the sizer icon and the scroll pane visibility
   */
  @Override
  protected void onStop()
  {
    int offset = ViewBase.getDefaultOffset();
    ExpandableEventPanel.getScrollPane(this.panel).setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    ExpandableEventPanel.getScrollPane(this.panel).setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    // With a non-zero default offset, a reversed run ends with the right sizer and a forward run
    // with the left one.
    ExpandableEventPanel.getIconLabel(panel).setIcon(offset != 0 ? (this.isReversed() ? DayViewPanel.getRightSizer(this.panel.parent) : DayViewPanel.getLeftSizer(panel.parent))
        : DayViewPanel.getRightSizer(this.panel.parent));

    // The scroll pane stays visible after a forward run and is hidden after a reversed one.
    ExpandableEventPanel.getScrollPane(this.panel).setVisible(offset != 0 ? !this.isReversed() : this.isReversed());
    panel.revalidate();
    Log.runLater(new RelayoutTask(this));
  }

}
