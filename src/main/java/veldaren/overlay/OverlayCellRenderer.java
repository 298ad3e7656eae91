package veldaren.overlay;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import ji18n.Language;

import trader.common.IconCatalog;

/**
 * For ProtectableItem values, wraps the standard label in a panel and adds an icon with a tooltip
 * when the table is protected; other values keep the plain label.
 */
@SuppressWarnings("serial")
final class OverlayCellRenderer extends BasicComboBoxRenderer
{
	
	OverlayCellRenderer(){
	}
	
	@Override
	public Component getListCellRendererComponent(JList list,
			Object value, int index, boolean isSelected, boolean cellHasFocus) {

		Component comp=super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if(!(value instanceof ProtectableItem)){return comp;}
		ProtectableItem table=(ProtectableItem) value;
		if(!(comp instanceof JLabel)){return comp;}
		JLabel label=(JLabel) comp;
		
		
		RendererCellPanel panel=new RendererCellPanel();
		// Copies the label background so a selected row stays highlighted across the whole panel.
		panel.setBackground(label.getBackground());
		panel.setLayout(new BoxLayout(panel,BoxLayout.LINE_AXIS));
		panel.add(label);
		
		if(table.isProtected()){
			JLabel tterLabel=new JLabel();
			tterLabel.setIcon(IconCatalog.PROTECTED.getIcon());
			tterLabel.setToolTipText(Language.a("Div_Protected_Tip"));
			// The list asks the panel for tooltips, not the label, so the panel must know the
			// label.
			panel.setTooltipLabel(tterLabel);

			panel.add(javax.swing.Box.createHorizontalStrut(5));
			panel.add(tterLabel);
		}
		
		return panel;
	}
	
}
