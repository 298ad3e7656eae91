/*
 * Builds a table column header as a three-slot grid: a transparent left panel, center panel and
 * right panel. Header cells are kept in a list, and their components are placed into the left or
 * right side panel according to each cell's position. applySizes sizes the center panel from the
 * given HeaderSizes and forwards those sizes to the cells. getSideInsets reports how wide the side
 * panels currently are, so callers can tell how much of the header the center does not cover.
 */
package veldaren.table.header;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JPanel;

import jtable.basic.header.HeaderCell;
import jtable.basic.header.HeaderSizes;
import jtable.basic.header.HeaderView;
import veldaren.layout.GridCellConstraints;
import veldaren.layout.GridCellLayout;
import veldaren.layout.LineLayout;
import veldaren.layout.LineScaleAwareLayout;

import jutils.SizeUtils;

public class HeaderPanel
  extends JPanel
  implements HeaderView
{
  private static final int PADDING = 5;
  private static final int SPACING = 2;
  /**
   * Column index given at construction; it is never changed afterwards.
   */
  private final int column;
  /**
   * Holds every added cell, including any whose position puts its component in neither side panel.
   */
  private final Collection<HeaderCell> cells = new ArrayList();
  private final JPanel leftPanel = new JPanel();
  private final JPanel rightPanel = new JPanel();
  private final JPanel centerPanel;
  
  public int getColumn()
  {
    return this.column;
  }
  
  public JComponent getCenterPanel()
  {
    return this.centerPanel;
  }
  
  public HeaderCell[] getCells()
  {
    // Returns a new array on each call, so callers cannot change the internal list through it.
    return this.cells.toArray(new HeaderCell[this.cells.size()]);
  }
  
  public HeaderPanel(int column)
  {
    this.column = column;
    
    final boolean alternate = HeaderFlags.alternateMode();
    
    this.centerPanel = new JPanel();
    this.centerPanel.setOpaque(false);
    
    GridCellLayout layout = new GridCellLayout(5, 5, 1, 3);
    layout.getColumns().setSpec(0, 5, 0, 10);
    layout.getColumns().setSpec(1, 3, 0, 5);
    layout.getColumns().setSpec(2, 5, 0, 9);
    setLayout(layout);
    
    this.leftPanel.setOpaque(false);
    this.rightPanel.setOpaque(false);
    
    LineLayout leftLayout = new LineLayout(2);
    leftLayout.setAlignment(LineScaleAwareLayout.Alignment.FILL);
    this.leftPanel.setLayout(leftLayout);
    
    LineLayout rightLayout = new LineLayout(2, LineScaleAwareLayout.Type.FILL);
    rightLayout.setAlignment(LineScaleAwareLayout.Alignment.FILL);
    this.rightPanel.setLayout(rightLayout);
    
    add(this.leftPanel, new GridCellConstraints(0, 1, 0, 1));
    add(this.centerPanel, new GridCellConstraints(0, 1, 1, 1));
    add(this.rightPanel, new GridCellConstraints(0, 1, 2, 1));
    
    // The center starts with a zero minimum; applySizes replaces it once sizes arrive.
    this.centerPanel.setMinimumSize(new Dimension(0, 0));
    
    setOpaque(false);
    if (alternate) {
      SizeUtils.process(new SizeUtils[2]);
    }
  }
  
  @Override
  public Insets getSideInsets()
  {
    // Both widths come from the last layout, so both are 0 before the panel has been laid out.
    int left = this.leftPanel.getWidth();
    int right = this.rightPanel.getWidth();
    return new Insets(0, left, 0, right);
  }
  
  public boolean isEmpty()
  {
    return this.cells.isEmpty();
  }
  
  public void addCell(HeaderCell cell)
  {
    this.cells.add(cell);
    boolean alternate = HeaderFlags.alternateMode();
    // Outside alternate mode, position 4 puts the component in the right panel and position 2 puts
    // it in the left; any other position leaves the cell only in the list.
    int position = cell.getPosition();
    int expected = 4;
    if (!alternate)
    {
      if (position == expected)
      {
        this.rightPanel.add(cell.getComponent(), cell.getConstraints());
        return;
      }
      position = cell.getPosition();
      expected = 2;
    }
    if (position == expected) {
      this.leftPanel.add(cell.getComponent(), cell.getConstraints());
    }
  }
  
  public void removeCell(HeaderCell cell)
  {
    boolean alternate = HeaderFlags.alternateMode();
    // Mirrors the position rules in addCell, so a cell must keep the same position between add and
    // remove for its component to leave the matching panel.
    this.cells.remove(cell);
    int position = cell.getPosition();
    int expected = 4;
    if (!alternate)
    {
      if (position == expected)
      {
        this.rightPanel.remove(cell.getComponent());
        return;
      }
      position = cell.getPosition();
      expected = 2;
    }
    if (position == expected) {
      this.leftPanel.remove(cell.getComponent());
    }
  }
  
  @Override
  public void applySizes(HeaderSizes sizes)
  {
    final boolean standard = HeaderFlags.standardMode();
    
    Dimension preferred = sizes.getPreferredSize();
    Dimension minimum = sizes.getMinimumSize();
    boolean changed = false;
    // In standard mode each size is copied only when it differs. revalidate runs only if one of
    // them changed, so applying the same sizes again causes no relayout.
    boolean result = SizeUtils.sameSize(this.centerPanel.getPreferredSize(), preferred);
    if (standard)
    {
      if (!result)
      {
        this.centerPanel.setPreferredSize(preferred);
        changed = true;
      }
      result = SizeUtils.sameSize(this.centerPanel.getMinimumSize(), minimum);
      if (!result)
      {
        this.centerPanel.setMinimumSize(minimum);
        changed = true;
      }
      result = changed;
    }
    if (result) {
      revalidate();
    }
    // In standard mode every cell receives the same sizes after the center panel is updated.
    for (HeaderCell cell : this.cells)
    {
      cell.applySizes(sizes);
      if (!standard) {
        break;
      }
    }
  }
}
