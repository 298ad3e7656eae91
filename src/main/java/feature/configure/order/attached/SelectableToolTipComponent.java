/*
 * Shows a tooltip that reflects whether an option's button is selected, formatted with that
 * button's label text.
 */
package feature.configure.order.attached;

import javax.swing.ToolTipManager;

import veldaren.BaseComponent;

import trader.common.tag.TagType;

public class SelectableToolTipComponent extends BaseComponent {

	private final AttachedOption source;

	public SelectableToolTipComponent(AttachedOption toolTipSource) {

		// Swing asks getToolTipText only for components registered with the shared ToolTipManager.
		ToolTipManager.sharedInstance().registerComponent(this);

		this.source = toolTipSource;

	}

	@Override
	public String getToolTipText() {
		return (source.getButton().isSelected() ? TagType.TOOLTIP_SELECTED : TagType.TOOLTIP_DESELECTED)
				.format(new String[]{source.getButton().getText()});
	}

}
