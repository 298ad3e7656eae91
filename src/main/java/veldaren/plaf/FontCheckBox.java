package veldaren.plaf;

import javax.swing.JCheckBox;

import feature.font.FontType;

/**
 * Check box in the font of a font type, drawn by {@link FontTypeAwareCheckBoxUI}.
 */
public class FontCheckBox extends JCheckBox {

	public FontCheckBox(String text, boolean selected, FontType fontType) {
		super(text, selected);
		setOpaque(false);
		if (fontType != null && fontType.font() != null) {
			setFont(fontType.font());
		}
		setUI(new FontTypeAwareCheckBoxUI(fontType));
	}
}
