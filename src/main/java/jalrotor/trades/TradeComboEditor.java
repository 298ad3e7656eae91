/*
 * Combo editor whose component is the combo's shared label; when the popup width is nonzero and
 * the plain UI is installed, it first recolours the label with the font source's foreground.
 */
package jalrotor.trades;

import java.awt.Component;

import javax.swing.plaf.basic.BasicComboBoxEditor;

class TradeComboEditor extends BasicComboBoxEditor {
	
	final TradeComboBox combo;
	
	TradeComboEditor(TradeComboBox combo){
		super();
		this.combo = combo;
	}
	
	@Override
	public Component getEditorComponent() {
		if(TradeBase.getPopupWidth() != 0)
		if (combo.getUI() == TradeComboBox.getPlainUiOf(combo))
			TradeComboBox.getLabelOf(combo).setForeground(combo.getFontSource().getForeground());
		return TradeComboBox.getLabelOf(combo);
	}
	
}
