/*
 * Builds menu items from a combo request once combo data arrives. onComboData asks the combo to
 * populate itself from the contract, filling the directed and legItems lists as it goes. In the
 * compact flavour the combo's items move straight into the builder's menu. Otherwise the directed
 * names and legs are registered with the workspace combo registry and the combo itself is added as
 * one item.
 */
package jclient.selectmenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComponent;

import feature.combo.ComboDataListener;

import jfix.ComboLeg;
import jfix.SimpleGroupItem;

import veldaren.menu.MenuEntry;

class ComboPopulator implements ComboDataListener {

	ComboPopulator(ContractMenuBuilder owner,ScannerRequest combo,SimpleGroupItem contract,ContractMenuEntry entry) {
		this.owner = owner;
		this.combo = combo;
		this.contract = contract;
		this.entry = entry;
	}

	@Override
	public void onComboData(HashMap<String, ComboLeg> legs) {
		List<String> directed=new ArrayList<>();
		List legItems=new ArrayList<>();
		// The flag is the negation of compactCombo, so it is true only outside the compact
		// flavour; directed and legItems are read again below.
		combo.populate(contract, directed, !(ContractMenuBuilder.accessFlavour(owner).compactCombo()), legItems);
		// When populate produced no items, nothing at all is added or registered.
		if (combo.getMenuComponentCount()>0) {
			if (ContractMenuBuilder.accessFlavour(owner).compactCombo()) {
				/* Move the combo's items into the menu itself */
				while (combo.getMenuComponentCount()>0) {
					JComponent item=(JComponent)combo.getMenuComponent(0);
					ContractMenuBuilder.accessMenu(owner).addItem(item);
					ContractMenuBuilder.accessAddIfUnmatched (owner,combo.getGroupKey(), (MenuEntry) item); 
				}
				for (String name : directed) {
					ContractMenuBuilder.accessCategoryList(owner,"directed").add(name);
				}
				// The compact path returns here, so it never registers with the combo registry and
				// never adds the combo itself.
				return;
			} else {
				ContractMenuBuilder.accessCategoryList(owner,"combo").add(combo.getComboName());	
			}
			ContractMenuBuilder.accessSession().getWorkspace().getComboRegistry().addDirected(combo, ContractMenuBuilder.accessSelection(owner), directed);	
			ContractMenuBuilder.accessSession().getWorkspace().getComboRegistry().addLegs(combo, ContractMenuBuilder.accessSelection(owner), legItems);	
			ContractMenuBuilder.accessAddComboEntry(owner,entry,combo);
			ContractMenuBuilder.accessMenu(owner).addItem(combo);
			ContractMenuBuilder.accessAddUniverseEntry(owner,combo);
		}
	}
	
	final ScannerRequest combo;
	final SimpleGroupItem contract;
	final ContractMenuEntry entry;
	final ContractMenuBuilder owner;
	
}
