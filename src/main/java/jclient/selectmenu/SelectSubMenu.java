/*
 * One month submenu that collects detail codes for its own month into a MenuCache and later adds
 * the cached items to itself in sorted order. It is enabled only once a code for its month
 * arrives. Style comes from the menu context and is reapplied when the UI changes.
 */
package jclient.selectmenu;

import javax.swing.plaf.MenuItemUI;

import jfix.SecurityType;

import veldaren.BaseMenu;
import veldaren.menu.MenuPathItem;

@SuppressWarnings("serial")
class SelectSubMenu extends BaseMenu implements twslaunch.trader.common.AccountSearchListener , MenuPathItem {
	
	private       MenuContext  context;
	private final MenuCache    cache = new MenuCache();
	private final SecurityType category;
	private final String       code;
  /**
   * Parent menu's full name, used as the path prefix and as the active value of created items.
   */
  private final String       key;
	
	public SelectSubMenu(MenuContext context, String month, SecurityType h, String key) {
    super(month);
		this.context = context;
		code = month;
		category = h;
    this.key = key;
		applyContext();
	}
	
	private void applyContext(){
		if(context == null) {
			return;
		}
		MenuFactory.applyStyle(context, this);		
	}
	
	@Override
	public void updateUI() {
		setUI(MenuFactory.createMenuUI());
	}
	
	@Override
	public void setUI(MenuItemUI ui) {
		super.setUI(ui);
		applyContext();
	}
	

	public void addCode(String month, String details) {
		// Matches against the upper-cased title; "Mar" accepts only codes whose month is "MAR".
		// Other months are ignored.
		if ( !month.equals(code.toUpperCase())) 
			return;
		setEnabled(true);
		// Codes with equal details share one cached item, which records each added detail.
		cache.getOrCreate(context, category, month, details, key).addCode(details);	 		
	}
	
	/**
	 * Meant to run once after all codes are added; a second call would add the same items again.
	 */
	void addCachedItems() {
		for (ContractMenuItem item : cache.sortedEntries()) {
			add(item);
		}
	}

  @Override
	public void destroy() {
		context = null;
		// Clearing the cache drops the items held for this month; items already added to the
		// submenu stay.
		cache.clear();
	}

  @Override
  public String getMenuPath() {
    // Unlike SelectMenu, the path does not depend on context, so it remains available after
    // destroy.
    return key+"."+getText();
  }	
}
