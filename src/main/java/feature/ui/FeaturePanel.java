package feature.ui;

import javax.swing.JPanel;

import feature.font.FontAware;
import feature.font.FontType;

import trader.common.tag.Tag;

/**
 * The open folding section of a feature window; its components take the window's font type.
 */
public class FeaturePanel extends FoldingSection implements FontAware {

	public FeaturePanel(Tag title, JPanel content) {
		super(title, true, content);
	}

	@Override
	public FontType getFontType() {
		return FontType.GLOBAL;
	}
}
