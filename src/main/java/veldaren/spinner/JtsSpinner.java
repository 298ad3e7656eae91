package veldaren.spinner;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A number field with up and down arrows (the arrow keys work too) that step its value by its
 * rule. An empty field has no value; Double.MAX_VALUE stands for it. Unless signed, stepping
 * stops at zero.
 */
public class JtsSpinner extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The value of an empty field. */
	public static final double NO_VALUE = Double.MAX_VALUE;

	private final JTextField field = new JTextField(6);
	private SpinnerRule rule = new SpinnerRule(1);
	private boolean signed;

	public JtsSpinner() {
		super(new BorderLayout());
		field.setHorizontalAlignment(SwingConstants.RIGHT);
		field.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					step(1);
					e.consume();
				} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					step(-1);
					e.consume();
				}
			}
		});
		BasicArrowButton up = new BasicArrowButton(SwingConstants.NORTH);
		BasicArrowButton down = new BasicArrowButton(SwingConstants.SOUTH);
		up.addActionListener(e -> step(1));
		down.addActionListener(e -> step(-1));
		JPanel arrows = new JPanel(new GridLayout(2, 1));
		arrows.add(up);
		arrows.add(down);
		add(field, BorderLayout.CENTER);
		add(arrows, BorderLayout.EAST);
	}

	/** The text field the value is typed in. */
	public JTextField getEditor() {
		return field;
	}

	public SpinnerRule getRule() {
		return rule;
	}

	public void setRule(SpinnerRule rule) {
		this.rule = rule;
	}

	public void setSigned(boolean signed) {
		this.signed = signed;
	}

	/** The value typed, or NO_VALUE where the field is empty or holds no number. */
	public double getDoubleValue() {
		String text = field.getText().trim().replace(",", "");
		if (text.isEmpty()) {
			return NO_VALUE;
		}
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return NO_VALUE;
		}
	}

	/** The value as a Double, or null where there is none. */
	public Object getValue() {
		double value = getDoubleValue();
		return value == NO_VALUE ? null : Double.valueOf(value);
	}

	/** Shows the value by the rule; NO_VALUE empties the field. */
	public void setValue(double value) {
		field.setText(value == NO_VALUE ? "" : rule.format(value));
	}

	/** A number is shown by the rule, anything else as its text; null empties the field. */
	public void setValue(Object value) {
		if (value instanceof Number) {
			setValue(((Number)value).doubleValue());
		} else {
			setValueText(value == null ? null : value.toString());
		}
	}

	public void setValueText(String text) {
		field.setText(text == null ? "" : text);
	}

	public void setText(String text) {
		setValueText(text);
	}

	public String getText() {
		return field.getText();
	}

	public void setSpinnerBackground(Color background) {
		field.setBackground(background);
	}

	public Color getSpinnerBackground() {
		return field.getBackground();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		field.setEnabled(enabled);
	}

	/** Steps the value up (1) or down (-1); an empty field starts from zero. */
	public void step(int direction) {
		if (!isEnabled()) {
			return;
		}
		double value = getDoubleValue();
		double next = rule.next(value == NO_VALUE ? 0 : value, direction);
		if (!signed && next < 0) {
			next = 0;
		}
		setValue(next);
	}
}
