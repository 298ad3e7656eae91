/*
 * Builds a security-type menu of month submenus from contract codes. A regular menu also builds a
 * second instance, titled with the expired label, that holds the expired codes. Each code is
 * offered to every month submenu, and a submenu accepts only the codes for its own month. Month
 * submenus left with no entries are removed. Style comes from the menu context and is reapplied
 * whenever the UI is replaced.
 */
package jclient.selectmenu;

import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.plaf.MenuItemUI;

import jfix.FixTag;
import jfix.SecurityType;

import veldaren.menu.MenuPathItem;

import jutils.ListUtils;
import jutils.Log;

import trader.common.tag.TagType;

import twslaunch.trader.common.AccountSearchListener;

@SuppressWarnings("serial")
public class SelectMenu extends ScrollableMenu implements
    AccountSearchListener , MenuPathItem {
  private       MenuContext context;
  /**
   * One submenu per entry in Log.MONTH_CODES, at the same index.
   */
  private final SelectSubMenu[] items      = new SelectSubMenu[Log.MONTH_CODES.length];
  private final SecurityType    category;
  private final List<String>    codes;
  private final String          fullName;

  private SelectMenu              extraMenu;
  private JPopupMenu.Separator    separator;

  
  /**
   * Returns the extraMenu.
   * @return SelectMenu
   */
  public SelectMenu getExtraMenu() {
    return extraMenu;
  }

  /**
   * The component that a sidecar opened for this menu sits beside: the menu's popup while it shows,
   * else the menu item itself.
   */
  public java.awt.Component getAnchor() {
    return getPopupMenu().isShowing() ? getPopupMenu() : this;
  }
  

  public SelectMenu(MenuContext context, SecurityType category, List<String> regular,
      List<String> expired) {
    // The public constructor always builds a regular menu, which in turn builds its own
    // expired-codes menu.
    this(context, category, regular, expired, false);
    if (Log.isDebug()) {
      setName(category + ":" + context.getLabel());
    }
  }

  private SelectMenu(MenuContext context, SecurityType category, List<String> regular,
      List<String> expired, boolean isExtra) {
    super(isExtra ? TagType.EXPIRED.label() : buildName(context, category));
    this.context = context;
    this.category = category;
    codes = isExtra ? expired : regular;
    // Combines the context id, the security type and the title; passed to each month submenu as
    // its path key.
    fullName = context.getId() + "." + category + "." + getText();

    // Only the regular menu gets an extra menu and a separator, so addExtras relies on these being
    // set.
    if (!isExtra) {
      extraMenu = new SelectMenu(context, category, regular, expired, true);
      separator = new JPopupMenu.Separator();
    }
    if (ListUtils.isNotEmpty(codes)) {
      int i = 0;
      while(i < items.length) {
        // Title-cases each code; for example, "JAN" becomes "Jan".
        String head = Log.MONTH_CODES[i].substring(0, 1).toUpperCase();
        String tail = Log.MONTH_CODES[i].substring(1).toLowerCase();
        items[i] = new SelectSubMenu(context, head + tail, category, fullName);
        add(items[i]);
        // Disabled until addCode sees a code for this month.
        items[i].setEnabled(false);
      ++i;
      }
      if (!isExtra && codes.contains("NOEXP"))
        add(new NoExpiryItem(context, this.category));
      // A detail item is added for the UNKNOWN type or for any type that reports details.
      if (!isExtra && (this.category == SecurityType.UNKNOWN || this.category.hasDetails())) {
        add(new DetailItem(context, this.category));
      }
      fillItems();
    }

    // remove all empty submenus
    int i = getMenuComponentCount() - 1;
    // Walks from the end so that removing an item does not shift indexes not yet visited. A menu
    // with no codes loses nothing here, since it has no submenus.
    while (i >= 0) {
      JMenuItem item = getItem(i);
      if (item instanceof JMenu && ((JMenu )item).getMenuComponentCount() == 0) {
        remove(i);
      }
      i--;
    }
    
    
    applyContext();
  }

  @Override
  public void updateUI() {
    // setUI is overridden, so the context style is reapplied after every look-and-feel change.
    setUI(MenuFactory.createMenuUI());
  }

  @Override
  public void setUI(MenuItemUI ui) {
    super.setUI(ui);
    applyContext();
  }

  private static String buildName(MenuContext context, SecurityType category) {
    return MenuFactory.formatTitle(FixTag.describe(category), context);
  }

  private void applyContext() {
    // Guards the update made during the superclass constructor, before context is assigned, and
    // any update after destroy.
    if(context == null) {
      return;
    }
    MenuFactory.applyStyle(context, this);
  }

  public void addExtras() {
    add(separator);
    add(extraMenu);
  }

  private void fillItems() {
    if (!ListUtils.isNotEmpty(codes)) 
      return;
    for (String code : codes) {
      // Codes hold the month in characters 0-2 and details in 3-4. For example, "MAR25" gives
      // "MAR" and "25"; a code shorter than five characters throws.
      String month = code.substring(0, 3);
      String details = code.substring(3, 5);

      for(int i = 0; i < items.length;++i) {
        items[i].addCode(month, details);
      }
    }
    // Items are added only after every code is cached, so each submenu lists its entries once and
    // sorted.
    for(int i = 0; i < items.length;++i) {
      items[i].addCachedItems();
    }
  }

  @Override
  public void destroy() {
    // After destroy, applyContext does nothing and getMenuPath returns null.
    context = null;
  }

  @Override
  public String getMenuPath() {
    return context != null ? (context.getId() + "." + getText()) : null;
  }
}
