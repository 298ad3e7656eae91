package scanner.filter.ui;

import javax.swing.JLabel;

import feature.font.FontType;

import trader.common.IconSource;

/**
 * An info icon whose tool tip holds a text: the text that explains the field beside it.
 */
public class InfoLabel extends JLabel {
	private static final long serialVersionUID = 1L;

	public InfoLabel(String text, IconSource icon) {
		setIcon(icon == null ? null : icon.getIcon());
		setToolTipText(text);
	}

	public void setFontType(FontType fontType) {
		setFont(fontType.font());
	}
}
