package feature.details.order.ui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

import feature.details.order.AttributeEditor;

import veldaren.ValueComboBox;

/**
 * The field of a pegged change amount, set off by a gap. With the direction choice, the amount
 * entered is kept negative when the price falls as its reference rises (DECREASE).
 */
public class PeggedChangeField extends EditorField {
	private static final long serialVersionUID = 1L;

	private final ValueComboBox<String> direction;
	private boolean showing;

	public PeggedChangeField(AttributeEditor model, OrderUiStyle style, int gap, boolean withDirection) {
		super(new JTextField(6));
		style.apply(getComponent());
		setBorder(BorderFactory.createEmptyBorder(0, gap, 0, 0));
		direction = withDirection ? OrderUiFactory.createDirectionCombo() : null;
		if (direction != null) {
			add(direction, BorderLayout.EAST);
			direction.addActionListener(e -> {
				if (!showing) {
					commit();
				}
			});
		}
		bind(model);
	}

	@Override
	protected Object parse(String text) {
		double amount = Math.abs(Double.parseDouble(text));
		return isDecrease() ? -amount : amount;
	}

	@Override
	protected String format(Object value) {
		return value instanceof Number ? String.valueOf(Math.abs(((Number) value).doubleValue())) : String.valueOf(value);
	}

	@Override
	public void showValue() {
		super.showValue();
		Object value = getEditor() == null ? null : getEditor().getValue();
		if (direction != null && value instanceof Number) {
			showing = true;
			try {
				direction.setSelectedItem(((Number) value).doubleValue() < 0 ? OrderUiFactory.DECREASE : OrderUiFactory.INCREASE);
			} finally {
				showing = false;
			}
		}
	}

	private boolean isDecrease() {
		return direction != null && OrderUiFactory.DECREASE.equals(direction.getSelectedItem());
	}
}
