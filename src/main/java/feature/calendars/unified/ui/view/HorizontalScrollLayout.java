package feature.calendars.unified.ui.view;

import java.awt.Container;
import java.awt.Dimension;
import java.util.Collection;

import javax.swing.JComponent;

/**
 * Header/body layout whose body height follows the scale of the ExpandableEventPanel.
 */
class HorizontalScrollLayout extends veldaren.layout.HeaderBodyLayout
{
  /** Declares panel */
  final ExpandableEventPanel panel;

  /** Declares view */
  final DayViewPanel view;

  /**
   * Constructor
   * Builds an instance of HorizontalScrollLayout with panel, JPanelsToSort and view
   * 
   * @param panel {@link ExpandableEventPanel}
   * @param JPanelsToSort {@link Collection}
   * @param nonsortedJPanels {@link Collection}
   * @param view {@link DayViewPanel}
   */
  HorizontalScrollLayout(ExpandableEventPanel panel, Collection JPanelsToSort, Collection nonsortedJPanels, DayViewPanel view)
  {
    super(JPanelsToSort, nonsortedJPanels);
    this.panel = panel;
    this.view = view;
  }

  /**
   * The method returns size of components
   *
   * @param parent {@link Container}
   * @return {@link Dimension}
   */
  @Override
  public Dimension preferredLayoutSize(final Container parent)
  {
    final Dimension actualSize = super.preferredLayoutSize(parent);
    // The body height is swapped for the scaled body height. Example: preferred 150 with body 100
    // at scale 0.5 gives 100, plus the scroll bar height. The cast truncates.
    actualSize.height -= getBodyHeight();
    actualSize.height = (int) (actualSize.height + getBodyHeight() * ExpandableEventPanel.getScale(panel));
    actualSize.height += ExpandableEventPanel.getScrollPane(panel).getHorizontalScrollBar().getHeight();
    return actualSize;
  }

  /**
   * The method returns real height of component
   * 
   * @param c {@link JComponent}
   * @param defaultMaxHeight int
   * @param width int
   * @return int
   */
  @Override
  protected int getComponentHeight(final JComponent c, final int defaultMaxHeight, final int width)
  {
    // Every body component gets the maximum height, whatever its content or width.
    return defaultMaxHeight;
  }
}
