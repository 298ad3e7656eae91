/*
 * Makes ToolbarButton instances drawn inside the selected cell of a combo box popup list react to
 * hover and clicks. Cell renderers are only painted and never receive events, so findComponentAt
 * runs the combo's renderer again for the selected row. It lays the renderer out at that cell's
 * bounds and walks down its container tree to the deepest component under the pointer. mouseMoved
 * keeps hoveredButton as the one button shown filled and in rollover, repainting that cell.
 * mouseClicked fires the button's action, and isHovering tells other classes whether a button is
 * currently highlighted.
 */
package jalrotor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import veldaren.ToolbarButton;

public class ComboListMouseHandler extends MouseAdapter implements MouseMotionListener
{
  private final JList list;
  private ToolbarButton hoveredButton;
  private final JComboBox comboBox;
  
  public ComboListMouseHandler(JList list, JComboBox comboBox)
  {
    this.list = list;
    this.comboBox = comboBox;
  }
  
  private boolean hasHoveredButton()
  {
    return hoveredButton != null;
  }
  
  @Override
  public void mouseMoved(MouseEvent e)
  {
    // Only the selected row is examined. When there is no selection, listBounds is null and
    // findComponentAt returns null, so the button branch below is only reached with real bounds.
    int index = list.getSelectedIndex();
    Rectangle listBounds = list.getCellBounds(index, index);
    Component under = findComponentAt(e);
    if (under instanceof ToolbarButton) {
      // Moving to a different button first clears fill and rollover on the old one, so at most one
      // button looks hovered.
      if ((under != hoveredButton)) {
        if (hoveredButton != null) {
          hoveredButton.setContentAreaFilled(false);
          hoveredButton.getModel().setRollover(false);
        }
        hoveredButton = ((ToolbarButton)under);
        hoveredButton.setContentAreaFilled(true);
      }
      hoveredButton.getModel().setRollover(true);
      list.repaint(listBounds);
    } else
    if ((hoveredButton != null))
    {
      hoveredButton.setContentAreaFilled(false);
      hoveredButton.getModel().setRollover(false);
      hoveredButton = null;
      if (listBounds != null)
        list.repaint(listBounds);
    }
  }
  
  @Override
  public void mouseClicked(MouseEvent e) {
    Component under = findComponentAt(e);
    if (!(under instanceof ToolbarButton)) {
      return;
    }
    ((CellRendererHost)comboBox.getRenderer()).reset();
    

    ((ToolbarButton)under).getAction().actionPerformed(null);
  }
  

  private Component findComponentAt(MouseEvent e)
  {
    int index = list.getSelectedIndex();
    Rectangle listBounds = list.getCellBounds(index, index);
    
    Component renderer = comboBox.getRenderer().getListCellRendererComponent(list, list
    
      .getSelectedValue(), list.getSelectedIndex(), true, false);
    
    if ((renderer == null) || (listBounds == null)) { return null;
    }
    // The shared renderer has no size of its own, so it is given the cell's bounds and laid out to
    // put its children where they were painted.
    renderer.setBounds(listBounds);
    renderer.doLayout();
    // Moves the point into renderer coordinates: a pointer at (40, 130) over a cell whose bounds
    // start at (0, 120) becomes (40, 10).
    Point point = new Point(e.getX() - listBounds.x, e.getY() - listBounds.y);
    





    Component parent = renderer;
    Component child = parent.getComponentAt(point);
    // Descends one level per pass, converting the point into each child's space. The walk stops
    // when a component returns itself, or at a non-container (including null), which becomes the
    // result.
    while ((child instanceof Container)) {
      point = SwingUtilities.convertPoint(parent, point, child);
      Component newChild = child.getComponentAt(point);
      if (newChild == child) break;
      parent = child;
      child = newChild;
    }
    
    return child;
  }

  static boolean isHovering(ComboListMouseHandler handler)
  {
    return handler.hasHoveredButton();
  }
}
