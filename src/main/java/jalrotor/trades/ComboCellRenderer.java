/*
 * Renders each entry of the trade combo's list by wrapping it in a fresh left-aligned panel with
 * zero gaps, choosing the styling by the entry's runtime type. Each recognised entry gets black
 * text in the trade-log smaller font. Date and tagged entries get a pale translucent highlight
 * while the owning combo reports an item chosen. Default menu items also pull the header label
 * from the combo's TradeComboPopup when the UI delegate is a TradeComboUI. Values of any other
 * type yield an empty transparent panel.
 */
package jalrotor.trades;

import feature.font.FontType;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;

import trader.common.ComponentFactory;
import trader.common.tag.TaggedComponent;

public class ComboCellRenderer implements ListCellRenderer {
    final TradeComboBox owner;

    public ComboCellRenderer(TradeComboBox owner) {
		this.owner = owner;
	}

    @Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		Color color = Color.BLACK;
		Font textFont = FontType.TRADE_LOG.smallerFont();

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));// put items close to each other
		panel.setOpaque(false);
		// The order of the instanceof checks matters: a value matching an earlier branch never
		// reaches a later one.
		if(value instanceof DisabledItem) {
			DisabledItem item= (DisabledItem) value;
			item.setFont(textFont);
			item.setForeground(color);
			
			// Only disabled items react to list selection, through an opaque dark-gray panel; the
			// other branches ignore isSelected.
			if(isSelected) {
				panel.setOpaque(true);
				panel.setBackground(Color.DARK_GRAY);
			}
			panel.add((Component)value);
			return panel;
		} else if (value instanceof JSeparator) {
    		((JSeparator) value).setForeground(color);
    		((JSeparator) value).setFont(textFont);
    		panel.add((Component)value);
			return (Component)value;
    	} else if (value instanceof CheckableItem) {
    		CheckableItem item = (CheckableItem) value;
    		// Checkable items are centred instead of keeping the left alignment set when the panel
    		// was created.
    		panel.setLayout(new FlowLayout(FlowLayout.CENTER));
    		item.setFont(textFont);
    		item.setForeground(color);
			
    		panel.add(item);
    		return panel;
    	} else if (value instanceof DateMenuItem) {
    		if (TradeComboBox.isItemChosenOf(owner)) {
                panel.setOpaque(true);
    			// The highlight is RGB 255,255,175 with alpha 100 of 255, so about 39 percent
    			// opaque over the list background.
    			panel.setBackground(new Color(255,255,175,100));
    		}
    		JCheckBox item = (JCheckBox) value;
    		item.setOpaque(false);
    		item.setForeground(color);
    		item.setFont(textFont);
    		panel.add(item);
    		JLabel dayText = ((DateMenuItem) value).getDayLabel();
    		dayText.setFont(ComponentFactory.withSize(textFont,-3));
    		dayText.setForeground(color);
    		panel.add(dayText);
    		return panel;
    	} else if (value instanceof DefaultMenuItem) {
    		JCheckBox item = (JCheckBox) value;
    			item.setOpaque(false);
    		item.setForeground(color);
    		item.setFont(ComponentFactory.withSize(textFont,-3));
    		panel.add(item);
    		panel.add(new JLabel("  "));
    		JLabel headerText = null;
			// The header label is added only when the UI delegate is a TradeComboUI whose popup
			// exists and already has a header label; otherwise the panel holds just the check box
			// and the spacer.
			if(owner.getUI() instanceof TradeComboUI){
				TradeComboPopup tcp = ((TradeComboUI)owner.getUI()).getPopup();
				if (tcp != null && (headerText = tcp.getHeaderLabel()) != null) {
					panel.add(tcp.getHeaderLabel());
				}
			}
    		
    		return panel;
    	} else if(value instanceof TaggedComponent) {
    		if (TradeComboBox.isItemChosenOf(owner)) {
                panel.setOpaque(true);
    			panel.setBackground(new Color(255,255,175,100));
    		}
    		// A TaggedComponent reaching this branch must be a JButton, or the cast throws; it is
    		// placed right-aligned.
    		JButton item = (JButton) value;
    		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    		item.setFont(textFont);
    		item.setForeground(color);
    		panel.add(item);
    		return panel;
    	}
    	return panel;
    }
}
