/*
 * Tooltip binding for the search text field. Its view is a ToolTipDelegate that the base class
 * creates through createDelegate. Refresh and font updates are silently skipped until that
 * delegate exists.
 */
package feature.search.ui;

import feature.ui.ToolTipContext;
import feature.ui.ToolTipView;
import feature.ui.UiBinding;

import java.awt.Font;

import javax.swing.JComponent;

class SearchToolTip extends UiBinding {
	SearchToolTip(JComponent parent, JComponent[] noDismissComps) {
		super(parent, DEFAULT_MODE, noDismissComps);
	}

	@Override
	protected ToolTipView createDelegate(ToolTipContext context) {
		tooltipDelegate = new ToolTipDelegate((SearchTextField) getComponent());
		return tooltipDelegate;
	}
	
	public void refreshTooltip() {
		if (tooltipDelegate != null) {
			tooltipDelegate.refresh();
		}
	}

	public void updateFont(Font font) {
		if (tooltipDelegate != null) {
			tooltipDelegate.setContentFont(font);
		}
	}

	private ToolTipDelegate tooltipDelegate;
}
