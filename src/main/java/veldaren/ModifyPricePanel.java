package veldaren;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import ji18n.Language;

import pelbetec.ModifyPriceAction;
import pelbetec.ModifyPriceOffsetType;
import pelbetec.ModifyPriceParams;
import pelbetec.ModifyPriceType;

/**
 * Edits the parameters of a modify price action: either the limit price moves (or is set) by an
 * offset from a price type, or it is set to a static price type plus a static offset. Each offset
 * is in ticks or in price.
 */
public class ModifyPricePanel extends JPanel {

	private final ModifyPriceAction action;
	private final JRadioButton moveButton = new JRadioButton(Language.get("Move_lmt_price_by"));
	private final JRadioButton staticButton = new JRadioButton(Language.get("Set_lmt_price_to_static"));
	private final JComboBox<ModifyPriceType> priceType = new JComboBox<ModifyPriceType>(ModifyPriceType.values());
	private final JTextField offset = new JTextField(6);
	private final JComboBox<ModifyPriceOffsetType> offsetType = new JComboBox<ModifyPriceOffsetType>(ModifyPriceOffsetType.values());
	private final JComboBox<ModifyPriceType> staticPriceType = new JComboBox<ModifyPriceType>(ModifyPriceType.values());
	private final JTextField staticOffset = new JTextField(6);
	private final JComboBox<ModifyPriceOffsetType> staticOffsetType = new JComboBox<ModifyPriceOffsetType>(ModifyPriceOffsetType.values());

	/**
	 * @param dialogMode non-zero when the panel stands in a dialog of its own, where it gets a margin
	 */
	public ModifyPricePanel(ModifyPriceAction action, ModifyPriceParams params, int dialogMode) {
		super(new GridLayout(2, 4, 5, 5));
		this.action = action;
		final ButtonGroup group = new ButtonGroup();
		group.add(moveButton);
		group.add(staticButton);
		moveButton.addItemListener(e -> updateEnabled());
		add(moveButton);
		add(priceType);
		add(offset);
		add(offsetType);
		add(staticButton);
		add(staticPriceType);
		add(staticOffset);
		add(staticOffsetType);
		if (dialogMode != 0) {
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		}
		setParams(params);
	}

	public ModifyPriceAction getAction() {
		return action;
	}

	/** Shows the parameters; null shows a move by no offset. */
	public void setParams(ModifyPriceParams params) {
		final boolean isStatic = params != null && params.isStaticOffset();
		(isStatic ? staticButton : moveButton).setSelected(true);
		if (params != null) {
			priceType.setSelectedItem(params.getPriceType());
			offset.setText(format(params.getOffset()));
			offsetType.setSelectedItem(params.getOffsetType());
			staticPriceType.setSelectedItem(params.getStaticPriceType());
			staticOffset.setText(format(params.getStaticOffset()));
			staticOffsetType.setSelectedItem(params.getStaticOffsetType());
		} else {
			offset.setText("0");
			staticOffset.setText("0");
		}
		updateEnabled();
	}

	private static String format(double value) {
		return value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
	}

	private void updateEnabled() {
		final boolean move = moveButton.isSelected();
		priceType.setEnabled(move);
		offset.setEnabled(move);
		offsetType.setEnabled(move);
		staticPriceType.setEnabled(!move);
		staticOffset.setEnabled(!move);
		staticOffsetType.setEnabled(!move);
	}

	/** @return the error to show, or null when the offset in use is a number */
	public String validateInput() {
		final JTextField field = moveButton.isSelected() ? offset : staticOffset;
		try {
			Double.parseDouble(field.getText().trim());
			return null;
		} catch (NumberFormatException e) {
			return Language.get("Invalid_offset") + ": " + field.getText();
		}
	}

	/** The field's number; a field not in use may hold none, which reads as 0. */
	private static double parse(JTextField field) {
		try {
			return Double.parseDouble(field.getText().trim());
		} catch (NumberFormatException e) {
			return 0d;
		}
	}

	/** Writes the panel's values into the parameters; validateInput must have passed. */
	public void readParams(ModifyPriceParams params) {
		params.setStaticOffset(staticButton.isSelected());
		params.setPriceType((ModifyPriceType) priceType.getSelectedItem());
		params.setOffset(parse(offset));
		params.setOffsetType((ModifyPriceOffsetType) offsetType.getSelectedItem());
		params.setStaticPriceType((ModifyPriceType) staticPriceType.getSelectedItem());
		params.setStaticOffset(parse(staticOffset));
		params.setStaticOffsetType((ModifyPriceOffsetType) staticOffsetType.getSelectedItem());
	}
}
