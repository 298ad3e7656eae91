package feature.customerpanel;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.basic.NonEditableColumn;

/** A col that displays the category name of an item. */
class CustomerPanelUtil$TypeColumn extends NonEditableColumn {
		
	@Override
	public String getHeaderText() {return Language.get("Type");}

	@Override
	public void setupRenderer(BranchFlags bs, Object obj, Component com, boolean edit, boolean inc) {
		// Row objects must be CustomerItem instances and the renderer a JLabel; other types fail
		// the cast.
		CustomerItem item = (CustomerItem) obj;
		JLabel lab = (JLabel) com;
		lab.setHorizontalAlignment(SwingConstants.LEFT);
		lab.setText(item.getCategoryName());
	}
}
