package veldaren;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Combo box drawn in colours and a font it picks itself: the list and selection colours, the font
 * and whether it shows a border. Subclasses override the ones they change.
 */
public class StyledComboBox<T> extends JComboBox<T> implements ComboColors {

	public StyledComboBox() {
		setRenderer(new StyledRenderer());
	}

	@Override
	public Color getListBackground() {
		return LookAndFeelSettings.getInstance().getItemBackground();
	}

	@Override
	public Color getListForeground() {
		return LookAndFeelSettings.getInstance().getTextColor();
	}

	@Override
	public Color getSelectionBackground() {
		return LookAndFeelSettings.getInstance().getSelectionColor();
	}

	@Override
	public Color getSelectionForeground() {
		return LookAndFeelSettings.getInstance().getSelectedTextColor();
	}

	@Override
	public Font getComboFont() {
		return getFont();
	}

	@Override
	public boolean isDarkStyle() {
		return LookAndFeelSettings.getInstance().isDark();
	}

	protected boolean showsBorder() {
		return true;
	}

	@Override
	public void addNotify() {
		super.addNotify();
		applyStyle();
	}

	/** Takes the colours, font and border from the style methods. */
	public void applyStyle() {
		setBackground(getListBackground());
		setForeground(getListForeground());
		final Font f = getComboFont();
		if (f != null) {
			setFont(f);
		}
		setBorder(showsBorder() ? BorderFactory.createLineBorder(LookAndFeelSettings.getInstance().getBorderColor()) : BorderFactory.createEmptyBorder());
	}

	private class StyledRenderer extends DefaultListCellRenderer {
		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			setBackground(isSelected ? getSelectionBackground() : getListBackground());
			setForeground(isSelected ? getSelectionForeground() : getListForeground());
			final Font f = getComboFont();
			if (f != null) {
				setFont(f);
			}
			return this;
		}
	}
}
