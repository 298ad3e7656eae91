/*
 * A scroll pane whose maximum and preferred heights are held to the screen height minus 100
 * pixels, with the width left as the superclass computes it.
 */
package trader.common;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

class LimitedScrollPane
  extends JScrollPane
{
  final ScrollOwner owner;

  LimitedScrollPane(ScrollOwner owner, Component component, int vsbpolicy, int hsbpolicy){
    super(component, vsbpolicy, hsbpolicy);
    this.owner = owner;
  }
  @Override
  public Dimension getMaximumSize(){
    return new Dimension(super.getMaximumSize().width, getToolkit().getScreenSize().height - 100);
  }
  @Override
  public Dimension getPreferredSize(){
    Dimension prefWithvScroll = super.getPreferredSize();
    // Example: on a screen 1080 high the limit is 980, so a preferred height of 1200 is returned
    // as 980 and 700 is returned unchanged.
    if(prefWithvScroll.height > getToolkit().getScreenSize().height - 100){
      return new Dimension(prefWithvScroll.width, getToolkit().getScreenSize().height - 100);
    }
    return prefWithvScroll;
  }
}
