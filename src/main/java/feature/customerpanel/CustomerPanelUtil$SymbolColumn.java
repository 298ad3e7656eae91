package feature.customerpanel;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.basic.NonEditableColumn;

/** A column that displays the display name of an item and its tooltip. */
class CustomerPanelUtil$SymbolColumn extends NonEditableColumn {
	
	@Override
	public String getHeaderText() {return Language.get("Item");}

	@Override
	public void setupRenderer(BranchFlags bs, Object obj, Component com, boolean edit, boolean inc) {
		// Each row must be a CustomerItem and the renderer a JLabel, or the casts fail.
		CustomerItem item = (CustomerItem) obj;
		JLabel lab = (JLabel) com;
		lab.setHorizontalAlignment(SwingConstants.LEFT);
		lab.setText(item.getDisplayName());
	}

	@Override
	public String getToolTip(BranchFlags bs, Object obj, MouseEvent ev) {
		// Shows whatever the item holds, which may be null when it has no tooltip.
		CustomerItem item = (CustomerItem) obj;
		return item.getTooltip();
	}
}
