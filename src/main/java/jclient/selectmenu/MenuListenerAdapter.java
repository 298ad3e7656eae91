/*
 * Turns section events into components of the owner builder's menu: headers, group submenus, typed
 * item pairs and separators, appended in the order the events arrive. When a section ends, a
 * trailing menu-like component is removed. isMenuClosed lets the event source check whether the
 * menu was closed.
 */
package jclient.selectmenu;

import java.awt.Component;

import javax.swing.JSeparator;

import jfix.SimpleGroupItem;

import veldaren.menu.MenuHeader;

class MenuListenerAdapter implements SectionEntryListener {

	MenuListenerAdapter(ContractMenuBuilder owner) {
		this.owner=owner;
	}

	@Override
	public void onItem(boolean header, String label, String description,
			String symbol, String exchange,String currency, String groupName,boolean hasEntries) {
		// A header is added only when it has entries; an item without entries becomes a submenu
		// labelled and described by its label and is registered as a plain entry.
		if (hasEntries) { 
			if (header) {
				ContractMenuBuilder.accessMenu(owner).addItem(MenuHeader.create(label));
			} else {
				ContractGroupMenu item=new ContractGroupMenu(label,description);
				ContractMenuBuilder.accessAddLabeledEntry(owner,item);
				ContractMenuBuilder.accessMenu(owner).addItem(item);
			}
		} else {
			ContractGroupMenu item=new ContractGroupMenu(label,label);
			ContractMenuBuilder.accessAddPlainEntry(owner,item);
			ContractMenuBuilder.accessMenu(owner).addItem(item);
		}
	}

	@Override
	public void onTypedItems(SimpleGroupItem first,SimpleGroupItem second) {
		ContractMenuBuilder.accessAddTypedItems(owner,first,second);
	}
	
	@Override
	public void onSeparator() {
		ContractMenuBuilder.accessMenu(owner).addItem(new JSeparator());
	}

	/* Drops the last component of the section if it should not end it. */
	@Override
	public void onSectionEnded() {
		// Needs at least one component in the panel: with none, the index is -1 and getComponent
		// throws.
		Component last=ContractMenuBuilder.accessMenu(owner).getPanel().getComponent(ContractMenuBuilder.accessMenu(owner).getPanel().getComponentCount()-1);
		if (ContractMenuBuilder.accessIsMenuLike(last)) {
			ContractMenuBuilder.accessMenu(owner).getPanel().remove(last);
		}
	}
	
	@Override
	public boolean isMenuClosed() {
		return ContractMenuBuilder.accessMenu(owner).isClosed();
	}
	
	final ContractMenuBuilder owner;	

}
