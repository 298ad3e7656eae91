/*
 * A scroll pane for any component whose preferred, maximum and minimum sizes pass through the
 * DesktopWindow adjust methods, each receiving the size the scroll pane computed itself.
 */
package trader.common;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public
class ResizableScrollPane
  extends JScrollPane
  implements DesktopWindow
{
  public ResizableScrollPane(JComponent component){
    super(component);
  }
  @Override
  public Dimension getPreferredSize(){
    return adjustPreferredSize(super.getPreferredSize());
  }
  @Override
  public Dimension getMaximumSize(){
    return adjustMaximumSize(super.getMaximumSize());
  }
  @Override
  public Dimension getMinimumSize(){
    return adjustMinimumSize(super.getMinimumSize());
  }
}
