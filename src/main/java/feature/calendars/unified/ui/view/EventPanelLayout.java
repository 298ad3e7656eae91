package feature.calendars.unified.ui.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * Lays out the event rows of an EventRowsPanel above its summary component. The parent passed in must be an
 * EventRowsPanel.
 */
class EventPanelLayout extends veldaren.layout.BaseLayout
{
  /** Declares view */
  final EventRowsPanel view;

  /**
   * Constructor
   * Builds an instance of EventPanelLayout with view
   * 
   * @param view EventRowsPanel
   */
  EventPanelLayout(EventRowsPanel view)
  {
    super();
    this.view = view;
  }

  /**
   * Returns the minimum layout size as the preferred size
   * 
   * @return {@link Dimension}
   */
  @Override
  public Dimension preferredLayoutSize(Container parent)
  {
    return minimumLayoutSize(parent);
  }

  /**
   * Returns the size of the insets plus the preferred size of the summary component
   * 
   * @return {@link Dimension}
   */
  @Override
  public Dimension minimumLayoutSize(Container parent)
  {
    EventRowsPanel view = (EventRowsPanel) parent;
    Dimension dim = new Dimension();
    Insets insets = parent.getInsets();
    dim.height += insets.top + insets.bottom;
    dim.width += insets.left + insets.right;
    dim.height += EventRowsPanel.getSummary(view).getPreferredSize().height;
    dim.width += EventRowsPanel.getSummary(view).getPreferredSize().width;
    return dim;
  }

  /**
   * Stacks the components vertically while they fit, hides the rest
   * and places the summary component below them
   * 
   * @param parent
   */
  @Override
  public void layoutContainer(Container parent)
  {
    int layoutMode = ViewBase.getLayoutMode();
    EventRowsPanel view = (EventRowsPanel) parent;
    Insets insets = parent.getInsets();
    int x = insets.left;
    int y = insets.top;
    int width = parent.getWidth() - insets.left - insets.right;
    int height = parent.getHeight() - insets.top - insets.bottom;

    Dimension summary = EventRowsPanel.getSummary(view).getPreferredSize();
    Component[] components = parent.getComponents();
    // Every child except the summary counts as an event, so the summary must be one of the
    // children.
    EventRowsPanel.setEventCount(view, components.length - 1);
    int drawnRowsCounter = 0;
    for (Component component : components)
    {
      if (layoutMode != 0 || component != EventRowsPanel.getSummary(view))
      {
        var dimension = component.getPreferredSize();
        // Room left after this row, its getSize() gap and the summary. Example: height 100,
        // summary 20, gap 4, rows 30 give 46, then 12, then -22, so two rows show and the third is
        // hidden.
        int barriss = height - dimension.height - getSize() - summary.height;
        if (layoutMode == 0)
        {
          if (barriss < 0)
          {
            component.setSize(0, 0);
            // A row that does not fit gets zero size, but later, shorter rows are still tried.
            continue;
          }
          component.setBounds(x, y, width, dimension.height);
          height -= dimension.height + getSize();
          barriss = y + (dimension.height + getSize());
        }
        y = barriss;
        drawnRowsCounter++;
        if (layoutMode != 0)
        {
          component.setSize(0, 0);
        }
      }
      if (layoutMode != 0)
      {
        break;
      }
    }
    // Events left over after placing rows. With none the summary is hidden; otherwise it takes
    // that count and sits below the last placed row.
    int barriss = this.view.getEventCount() - drawnRowsCounter;
    if (layoutMode == 0)
    {
      if (barriss <= 0)
      {
        EventRowsPanel.getSummary(view).setSize(0, 0);
        return;
      }

      EventRowsPanel.setEventCount(view, barriss);
      EventRowsPanel.getSummary(view).setBounds(x, y, width, summary.height);
    }
    if (layoutMode == 0)
    {
      return;
    }
    EventRowsPanel.getSummary(view).setSize(0, 0);
  }

}
