package feature.ui;

import javax.swing.JPanel;

import feature.font.FontType;

import trader.common.tag.Tag;

/**
 * A folding section whose title shows in the bold font of a font type.
 */
public class FoldingPanel extends FoldingSection {

	public FoldingPanel(Tag title, boolean open, JPanel content) {
		super(title, open, content);
	}

	public void setFontType(FontType fontType) {
		getTitleLabel().setFont(fontType.smallerBoldFont());
	}
}
