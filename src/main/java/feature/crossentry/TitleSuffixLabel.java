package feature.crossentry;

import javax.swing.JLabel;

import veldaren.plaf.ToolbarPanel;

import trader.common.tag.TagType;

/** The suffix shown after the title on a cross entry frame's title bar. */
class TitleSuffixLabel extends JLabel {
	private final ToolbarPanel bar;

	TitleSuffixLabel(ToolbarPanel bar) {
		super(TagType.PERSISTENT_CROSS_ENTRY.getLabel());
		this.bar = bar;
	}

	ToolbarPanel getBar() {
		return bar;
	}
}
