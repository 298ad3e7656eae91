package trader.order.entry;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jclient.OpenOrder;

import norrivio.BooleanAttribute;

/** A row of an order ticket section: the check box that switches one boolean attribute of the order. */
class AttributeRow extends JPanel {

	private final Editor editor;

	AttributeRow(BooleanAttribute attribute) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
		setOpaque(false);
		editor = new Editor(attribute);
		add(editor);
	}

	Editor getEditor() {
		return editor;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		editor.setEnabled(enabled);
	}

	/** The check box of the attribute: it shows the order's value and stores its own into the order. */
	static class Editor extends JCheckBox {

		private final BooleanAttribute attribute;

		Editor(BooleanAttribute attribute) {
			super(attribute.displayTag().getDisplayName());
			this.attribute = attribute;
		}

		BooleanAttribute getAttribute() {
			return attribute;
		}

		/** Shows whether the order has the attribute switched on. */
		void loadFrom(OpenOrder order) {
			BooleanAttribute own = order.getAttributes().get(attribute.getClass());
			setSelected(own != null && own.booleanValue());
		}

		void storeTo(OpenOrder order) {
			attribute.set(order, isSelected());
		}
	}
}
