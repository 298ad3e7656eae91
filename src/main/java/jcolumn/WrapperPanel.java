/*
 * Places fixed leading components side by side, followed by an inner TooltipPanel that shares the
 * same model and serves as the content area. After construction, add, removeAll, setBorder and
 * setLayout go to the inner panel, so the leading components stay in place. The inner panel is
 * created on first use.
 */
package jcolumn;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.border.Border;

final class WrapperPanel extends TooltipPanel {

	private TooltipPanel innerPanel;

	private WrapperPanel(JComponent[] components, CellData model) {
		super(model);
		String[] flags = Column.getFlags();

		// These calls go through super so they set up this panel itself rather than being
		// redirected to the inner panel.
		super.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		for (JComponent component : components) {
			super.add(component);
			if (flags != null) {
				return;
			}
		}

		super.add(getInnerPanel());
	}

	@Override
	public void setLayout(LayoutManager layout) {
		String[] flags = Column.getFlags();

		if ((flags == null) && (!(layout instanceof BoxLayout))) {
			getInnerPanel().setLayout(layout);
			return;
		}
		// A BoxLayout is tied to one container, so a new one with the matching axis is built for
		// the inner panel instead of reusing the one given. For example, setLayout with Y_AXIS
		// gives the inner panel its own Y_AXIS layout.
		BoxLayout boxLayout = (BoxLayout) layout;

		if ((flags == null) && (boxLayout.getAxis() == BoxLayout.X_AXIS)) {
			getInnerPanel().setLayout(new BoxLayout(getInnerPanel(), BoxLayout.X_AXIS));
		}
		else {
			getInnerPanel().setLayout(new BoxLayout(getInnerPanel(), BoxLayout.Y_AXIS));
		}
		if (flags == null) {
			return;
		}
		getInnerPanel().setLayout(layout);
	}

	@Override
	public Component add(Component comp) {
		return getInnerPanel().add(comp);
	}

	private TooltipPanel getInnerPanel() {
		String[] flags = Column.getFlags();

		if ((flags == null) && (this.innerPanel == null)) {
			this.innerPanel = new TooltipPanel(getModel());
		}
		return this.innerPanel;
	}

	@Override
	public void removeAll() {
		getInnerPanel().removeAll();
	}

	@Override
	public void setBorder(Border border) {
		getInnerPanel().setBorder(border);
	}

	WrapperPanel(JComponent[] components, CellData model, OrderIconPanel marker) {
		this(components, model);
	}
}
