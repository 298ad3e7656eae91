package jclient.selectmenu;

import java.awt.Dimension;

import veldaren.BaseMenu;

public class ScrollableMenu extends BaseMenu {

  public ScrollableMenu(String text) {
    super(text); 
    setOpaque(true);
  }
  

  @Override
  public void setPopupMenuVisible(boolean bool) {
    // Places the submenu at the right edge of this menu's visible area, top-aligned, before it
    // opens.
    setMenuLocation(getVisibleRect().width,0);
    super.setPopupMenuVisible(bool);
  }
  
  /**
   * Returns maximum size. Ignore an information from the layout manager and
   * return a maximum size with the maximum width and preferred height
   * instead.
   * 
   * @return the maximum size of the component
   */
  public Dimension getMaximumSize()
  {

    return new Dimension(Integer.MAX_VALUE, super.getPreferredSize().height);
  }

}
