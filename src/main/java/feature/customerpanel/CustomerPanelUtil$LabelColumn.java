package feature.customerpanel;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.basic.NonEditableColumn;

/** Displays the label text of an item */
class CustomerPanelUtil$LabelColumn extends NonEditableColumn {
	
	@Override
	public String getHeaderText() {return Language.get("Label");}

	@Override
	public void setupRenderer(BranchFlags bs, Object obj, Component com, boolean edit, boolean inc) {
		// Each row object must be a CustomerItem and the renderer a JLabel; any other type fails
		// the cast.
		CustomerItem item = (CustomerItem) obj;
		JLabel lab = (JLabel) com;
		lab.setHorizontalAlignment(SwingConstants.LEFT);
		lab.setText(item.getLabelText());
	}
}
