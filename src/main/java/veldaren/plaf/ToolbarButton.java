package veldaren.plaf;

import trader.action.ColorDot;
import trader.common.IconSource;

/**
 * Button of a tab's toolbar for a colour tag: it shows the icon, with its rollover form, and the
 * tag's text as its tooltip.
 */
public class ToolbarButton extends ToolButton {

	private final ColorDot tag;

	public ToolbarButton(ColorDot tag, IconSource icon) {
		this.tag = tag;
		setIcon(icon.getIcon());
		setRolloverIcon(icon.getRolloverIcon());
		setToolTipText(tag.getText());
	}

	public ColorDot getTag() {
		return tag;
	}
}
