/*
 * Context menu for a sidecar scanner table. It offers a titled template submenu, plus columns and
 * layout items that are gated by the scanner popup feature flag. Before each showing it rebuilds
 * the template menu for the column under the mouse and hides the title when that menu is hidden.
 */
package scanner.sidecar;

import feature.selector.FeatureFlags;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jclient.CustomTable;
import jclient.popup.PopupItems;
import jclient.popup.TablePopupMenu;

import jcolumn.Column;

import pelbetec.selection.Context;

import veldaren.menu.MenuTitle;

import trader.common.data.table.DataTable;
import trader.common.tag.Texts;

class SidecarScannerPopupMenu extends TablePopupMenu {

	final SidecarScannerTable scannerTable;

	public SidecarScannerTable getScannerTable() {
		// Casts the parent's data table, so it is expected to be a SidecarScannerTable.
		return (SidecarScannerTable) super.getDataTable();
	}

	SidecarScannerPopupMenu(SidecarScannerTable scannerTable, CustomTable table,
	                        JMenuItem item, Context context) {
		super(table, item, context);
		this.scannerTable = scannerTable;
	}

	private MenuTitle templatesTitle;

	@Override
	protected void buildMenu() {
		templatesTitle = MenuTitle.create(Texts.templateMenu.get());
		addItem(templatesTitle);
		// The template menu goes straight into the underlying menu, right after its title.
		getMenu().add(getTemplateMenu());
		addItem(PopupItems.forFeature(getColumnsItem(), FeatureFlags.scannerPopup));
		addItem(PopupItems.forFeature(getLayoutItem(), FeatureFlags.scannerPopup));
	}

	@Override
	public boolean hasCustomItems() {
		// Custom items count as present only while the template menu is visible.
		return getTemplateMenu().isVisible();
	}

	private TemplateMenu templateMenu;

	private TemplateMenu getTemplateMenu() {
		// Created on first use and kept until destroy, which empties it and drops it so a later
		// call builds a fresh one.
		if (templateMenu == null) {
			templateMenu = new TemplateMenu();
		}
		return templateMenu;
	}

	@Override
	public void destroy() {
		super.destroy();
		if (templateMenu == null) return;
		templateMenu.removeAll();
		templateMenu = null;
	}

	@Override
	protected void preparePopup(MouseEvent e) {
		Column column = getColumnAt(e);
		// The template menu and its title are updated before the parent prepares the popup.
		getTemplateMenu().update(scannerTable.tabable(), getScannerTable(), column);
		templatesTitle.setVisible(getTemplateMenu().isVisible());
		super.preparePopup(e);
	}

	@Override
	public DataTable getDataTable() {
		return getScannerTable();
	}


}
