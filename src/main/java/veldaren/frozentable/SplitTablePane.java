package veldaren.frozentable;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import jclient.CustomTable;

/**
 * A table split in three: frozen columns on the left, the scrolling middle, frozen columns on the
 * right, each in its own scroll pane and laid out by a FrozenTableLayout. The frozen parts scroll
 * up and down with the middle one. The header is the middle pane's column header.
 */
public class SplitTablePane
  extends JPanel
{
  private static final long serialVersionUID = 1L;
  
  private final CustomTable firstTable;
  private final CustomTable middleTable;
  private final CustomTable lastTable;
  private final JScrollPane firstScrollPane;
  private final JScrollPane middleScrollPane;
  private final JScrollPane lastScrollPane;
  
  public SplitTablePane(CustomTable firstTable, CustomTable middleTable, CustomTable lastTable)
  {
    super(null);
    this.firstTable = firstTable;
    this.middleTable = middleTable;
    this.lastTable = lastTable;
    this.firstScrollPane = new JScrollPane(firstTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    this.middleScrollPane = new JScrollPane(middleTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    this.lastScrollPane = new JScrollPane(lastTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    // One vertical model, so the three parts scroll together.
    this.firstScrollPane.getVerticalScrollBar().setModel(this.lastScrollPane.getVerticalScrollBar().getModel());
    this.middleScrollPane.getVerticalScrollBar().setModel(this.lastScrollPane.getVerticalScrollBar().getModel());
    setLayout(new FrozenTableLayout(this));
    add(this.firstScrollPane);
    add(this.middleScrollPane);
    add(this.lastScrollPane);
  }
  
  public CustomTable getFirstTable()
  {
    return this.firstTable;
  }
  
  public CustomTable getMiddleTable()
  {
    return this.middleTable;
  }
  
  public CustomTable getLastTable()
  {
    return this.lastTable;
  }
  
  public JScrollPane getFirstScrollPane()
  {
    return this.firstScrollPane;
  }
  
  public JScrollPane getMiddleScrollPane()
  {
    return this.middleScrollPane;
  }
  
  public JScrollPane getLastScrollPane()
  {
    return this.lastScrollPane;
  }
  
  /** The middle table's header: the frozen parts are shorter by its height. */
  public Component getHeader()
  {
    return this.middleTable.getTableHeader();
  }
}
