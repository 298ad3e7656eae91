package veldaren.spinner;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SwingConstants;

import jclient.OpenOrder;

import jutils.ShiftEditor;
import jutils.SizeFormat;

/**
 * A spinner for a whole quantity. Its editor is a text field: the arrow keys step the value
 * (Shift multiplies the step), Enter or leaving the field commits the typed quantity, and
 * Alt+Down lists the preset quantities to choose from. Invalid input is put back to the value.
 */
public class QuantitySpinner extends JSpinner {

	private static final long serialVersionUID = 1L;

	private OpenOrder order;
	private SizeFormat formatter;
	private boolean formatterMade;
	private List<String> valueChoices = Collections.emptyList();

	public QuantitySpinner() {
		this(true);
	}

	/** @param editable whether the quantity may be typed, not only stepped */
	public QuantitySpinner(boolean editable) {
		this(new DefaultQuantityModel(0), null);
		getEditorField().setEditable(editable);
	}

	/** A spinner for the order's size, starting at its quantity. */
	public QuantitySpinner(OpenOrder order) {
		this(new SizeSpinnerModel(order), order);
	}

	public QuantitySpinner(QuantityModel model) {
		this(model, null);
	}

	private QuantitySpinner(QuantityModel model, OpenOrder order) {
		super(model);
		this.order = order;
		addChangeListener(e -> onValueChanged());
		refreshText();
	}

	public OpenOrder getOrder() {
		return order;
	}

	@Override
	public QuantityModel getModel() {
		return (QuantityModel) super.getModel();
	}

	public QuantityModel getQuantityModel() {
		return getModel();
	}

	public QuantityModel getSpinnerModel() {
		return getModel();
	}

	public void setQuantityModel(QuantityModel model) {
		setModel(model);
		refreshText();
	}

	public void setIncrementPolicy(QuantityModel.IncrementPolicy policy) {
		getModel().setIncrementPolicy(policy);
	}

	/** The field the quantity is typed in, or null where a subclass's editor is no text field. */
	public JTextField getEditorField() {
		JComponent editor = getEditor();
		return editor instanceof JTextField ? (JTextField) editor : null;
	}

	@Override
	protected JComponent createEditor(SpinnerModel model) {
		return new QuantityEditor();
	}

	/** The format typed quantities are read with; null reads them as plain numbers. */
	protected SizeFormat createFormatter() {
		return new SizeFormat(false, false);
	}

	public SizeFormat getValueFormatter() {
		if (!formatterMade) {
			formatter = createFormatter();
			formatterMade = true;
		}
		return formatter;
	}

	/** Called after each change of the value; shows the new value in the editor. */
	protected void onValueChanged() {
		refreshText();
	}

	public int getCurrentValue() {
		Object value = getValue();
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public int getQuantity() {
		return getCurrentValue();
	}

	public int intValue() {
		return getCurrentValue();
	}

	public int getIntValue() {
		return getCurrentValue();
	}

	public void setQuantity(int quantity) {
		setValue(Integer.valueOf(quantity));
	}

	/** The quantity as typed, before it is committed; the value where the text is no number. */
	public double getEditedValue() {
		try {
			return parse(getDisplayText(), true).doubleValue();
		} catch (ParseException e) {
			return getCurrentValue();
		}
	}

	/** Takes the text being typed as the quantity; text that is no size leaves the quantity as it is. */
	@Override
	public void commitEdit() {
		commitText();
	}

	public String getDisplayText() {
		JTextField field = getEditorField();
		return field == null ? String.valueOf(getCurrentValue()) : field.getText();
	}

	public void setDisplayText(String text) {
		JTextField field = getEditorField();
		if (field != null) {
			field.setText(text == null ? "" : text);
		}
	}

	public void setText(String text) {
		setDisplayText(text);
	}

	/** The preset quantities Alt+Down lists; maxText, where given, sizes the editor to fit it. */
	public void setValueChoices(List<String> choices, String maxText) {
		valueChoices = new ArrayList<String>(choices);
		JTextField field = getEditorField();
		if (field != null && maxText != null) {
			field.setColumns(Math.max(1, maxText.length()));
			revalidate();
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		JComponent editor = getEditor();
		if (editor != null) {
			editor.setEnabled(enabled);
		}
	}

	@Override
	public void requestFocus() {
		JComponent editor = getEditor();
		if (editor != null) {
			editor.requestFocus();
		} else {
			super.requestFocus();
		}
	}

	/** Shows the value in the editor: a whole number without decimals. */
	protected void refreshText() {
		Object value = getValue();
		if (value instanceof Number) {
			double d = ((Number) value).doubleValue();
			setDisplayText(d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d));
		} else {
			setDisplayText(null);
		}
	}

	private Number parse(String text, boolean allowFractions) throws ParseException {
		SizeFormat format = getValueFormatter();
		return format != null ? format.parse(text, allowFractions) : getModel().parseSize(text, allowFractions);
	}

	/**
	 * Activating the spinner makes the quantity typed in it take effect now (see commitText), so
	 * that the listeners of its value see it before the order goes on.
	 */
	public void setActive(boolean active) {
		if (active) {
			commitText();
		}
	}

	/** Takes the typed quantity as the value when it is valid; otherwise shows the value again. */
	protected void commitText() {
		try {
			Number typed = parse(getDisplayText(), false);
			if (getModel().isValid(typed) && typed.intValue() != getCurrentValue()) {
				setValue(Integer.valueOf(typed.intValue()));
				return;
			}
		} catch (ParseException e) {
			// shown again below
		}
		refreshText();
	}

	private void showChoices(JComponent invoker) {
		List<String> choices = valueChoices.isEmpty() ? getModel().filterValues(getCurrentValue()) : valueChoices;
		if (choices.isEmpty()) {
			return;
		}
		JPopupMenu menu = new JPopupMenu();
		for (final String choice : choices) {
			menu.add(new AbstractAction(choice) {
				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(ActionEvent e) {
					setDisplayText(choice);
					commitText();
				}
			});
		}
		menu.show(invoker, 0, invoker.getHeight());
	}

	/** The default editor: a right-aligned text field. */
	private final class QuantityEditor extends JTextField implements ShiftEditor {

		private static final long serialVersionUID = 1L;

		private int shift = 1;

		QuantityEditor() {
			super(6);
			setHorizontalAlignment(SwingConstants.RIGHT);
			addActionListener(e -> commitText());
			addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					commitText();
				}
			});
			addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_DOWN && e.isAltDown()) {
						showChoices(QuantityEditor.this);
					} else if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
						commitText();
						int times = e.isShiftDown() ? shift : 1;
						for (int i = 0; i < times && isEnabled() && isEditable(); i++) {
							Object next = e.getKeyCode() == KeyEvent.VK_UP ? getNextValue() : getPreviousValue();
							if (next == null) {
								break;
							}
							setValue(next);
						}
					} else {
						return;
					}
					e.consume();
				}
			});
		}

		@Override
		public void setShift(int factor) {
			shift = Math.max(1, factor);
		}
	}
}
