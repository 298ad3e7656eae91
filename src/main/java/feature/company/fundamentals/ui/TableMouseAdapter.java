/*
 * Handles clicks on the section list. When isNotCompatMode is false, only left double clicks on a
 * selected section act. A section with unavailable features opens the feature selector with an
 * ApplySelectionAction, and an active one is renamed. Otherwise the SSO page opens, but only if
 * FUNDAMENTALS_SSO is present and enabled. When isNotCompatMode is true, any click on an available
 * section opens that page and then renames the selection.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.ActiveSection;
import feature.messages.MessageKeys;
import feature.selector.FeatureKey;
import feature.selector.menu.FeatureSelectorMenu;
import feature.ssoserver.SsoAction;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class TableMouseAdapter extends MouseAdapter {
	final FundamentalsSectionListPanel table;

	TableMouseAdapter(FundamentalsSectionListPanel table) {
		this.table = table;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		boolean isNotCompat = HtmlTable.isNotCompatMode();
		int clickCount = event.getClickCount();
		if (!isNotCompat) {
			// rename by double click
			if (clickCount != 2) {
				return;
			}
			// clickCount is reused as a flag, 1 for the left button and 0 for any other. Together
			// with the double-click check, this lets only left double clicks continue.
			clickCount = SwingUtilities.isLeftMouseButton(event) ? 1 : 0;
		}
		if (clickCount == 0) {
			return;
		}
		ActiveSection activeSection = FundamentalsSectionListPanel.getSectionList(table).getSelectedSection();
		if (!isNotCompat && activeSection == null) {
			return;
		}
		boolean allowed = activeSection.getItem().isAvailable();
		if (!isNotCompat) {
			if (!allowed) {
				FeatureKey[] features = activeSection.getItem().getRequiredFeatures();
				ApplySelectionAction applyAction = new ApplySelectionAction(this, features);
				FeatureSelectorMenu.open(applyAction, null);
				return;
			}
			if (activeSection.getItem().isActive()) {
				table.onRenameSelected();
				return;
			}
			// An available but inactive section reaches the SSO page only under this message-key
			// condition.
			allowed = MessageKeys.FUNDAMENTALS_SSO.isPresent() && MessageKeys.FUNDAMENTALS_SSO.isEnabled();
		}
		if (!allowed) {
			return;
		}
		// The page comes from the client app's SSO settings.
		SsoAction.openPage(FundamentalsSectionListPanel.getClientApp().getSsoSettings().getPage());
		if (!isNotCompat) {
			return;
		}
		table.onRenameSelected();
	}
}
