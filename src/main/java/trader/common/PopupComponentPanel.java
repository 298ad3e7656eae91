/*
 * A panel whose popup component is the popup menu of the tag holder it was given. The package
 * constructor accepts a LimitedScrollPane and passes only the holder on.
 */
package trader.common;

import java.awt.Component;

import javax.swing.JPanel;

import trader.common.tag.TagHolder;

final class PopupComponentPanel
  extends JPanel
  implements PopupComponentHolder
{
  private final TagHolder tagHolder;

  @Override
  public Component getPopupComponent(){
   return tagHolder.getPopupMenu();
  }
  private PopupComponentPanel(TagHolder tagHolder){
    this.tagHolder=tagHolder;
  }
  PopupComponentPanel(TagHolder tagHolder, LimitedScrollPane ignored){
    this(tagHolder);
  }
}
