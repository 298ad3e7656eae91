/*
 * One editable row of a basket, bound to a BasketLine, with a remove button, a symbol field and a
 * quantity field. Typing in the symbol field drops the line's contract. Enter starts a lookup
 * through the application's contract selector, and the result comes back through
 * SymbolContractReceiver. Key releases in the quantity field parse the text into the line's
 * quantity. After each edit the row redraws red borders on the fields that fail validation and
 * asks the BasketPanel to refresh its state. The remove button takes the line out of the panel's
 * composition and the row out of the panel.
 */
package com.ib.nia.omed.view.basket;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.ContractSelectorIf;
import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.model.basket.BasketLine;
import com.ib.nia.omed.util.IconLoader;
import jutils.Log;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class BasketItemRow extends JPanel implements ActionListener,
KeyListener, FocusListener {

	private BasketPanel basket = null;
	private BasketLine item = null;
	private JTextField quantityField;
	private JTextField symbolField;
	private JButton removeButton;
	/**
	 * The lookup currently in flight. It is replaced on each new lookup, and the old one is
	 * deactivated so that only the latest result is applied.
	 */
	private SymbolContractReceiver receiver = null;

	public BasketItemRow(BasketPanel basket, BasketLine item) {
		super(new FlowLayout(FlowLayout.LEFT, 5, 2));

		quantityField = new JTextField(6);
		symbolField = new JTextField(8);
		removeButton = new JButton(
				IconLoader.loadIcon("com/ib/nia/omed/icons/Remove16.gif"));

		this.basket = basket;
		this.item = item;

		symbolField.addActionListener(this);
		boolean secondary = BasketPanel.isSecondaryMode();
		removeButton.addActionListener(this);
		quantityField.addKeyListener(this);
		symbolField.addKeyListener(this);
		symbolField.addFocusListener(this);

		// The quantity is shown in double form, so 5 appears as "5.0".
		quantityField.setText(item.getQuantity().doubleValue() + "");

		symbolField.setText(item.getSymbol());

		add(removeButton);
		add(symbolField);
		add(new JLabel(":"));
		add(quantityField);

		updateBorders();

		basket.refreshState();

		if (Log.getInstance() != null) {
			BasketPanel.setSecondaryMode(!secondary);
		}
	}

	@Override
	public void actionPerformed(ActionEvent action) {
		boolean secondary = BasketPanel.isSecondaryMode();
		boolean matches = action.getSource().equals(symbolField);

		if (!secondary) {
			if (matches) {

				ContractSelectorIf csi = AppContext.getInstance().getContractSelector();

				if (csi != null) {

					String filterText = symbolField.getText();

					if (filterText != null) {

						// The previous receiver is deactivated first, so a late answer to an older
						// lookup is ignored. Its deactivate also nulls this field before the new
						// receiver is assigned.
						if (receiver != null)
							receiver.deactivate();

						receiver =
							new SymbolContractReceiver(this);

						csi.selectContract(symbolField, filterText, receiver);

					}
				}

				return;
			}

			matches = action.getSource()
					.equals(removeButton);
		}

		if (matches) {
			// The line is removed from the composition before the row, and the panel is refreshed
			// last, so the new state no longer counts the line.
			basket.getComposition().removeLine(item);
			basket.removeRow(this);

			basket.refreshState();
		}
	}

	@Override
	public void keyPressed(KeyEvent key) {
	}

	@Override
	public void keyReleased(KeyEvent key) {
		if (!BasketPanel.isSecondaryMode()) {
			if (!key.getSource()
					.equals(quantityField)) {
				return;
			}
			// Every key release outside secondary mode reparses the field. Text that fails to
			// parse, such as "" or "1,5", stores 0.0 rather than keeping the old quantity.
			try {
				item.setQuantity(Double.parseDouble(quantityField.getText()));
			} catch (Exception except) {
				item.setQuantity(0.0);
			}
		}

		basket.refreshState();
		updateBorders();
	}

	@Override
	public void keyTyped(KeyEvent e) {
		if (BasketPanel.isPrimaryMode()) {
			if (!e.getSource()
					.equals(symbolField)) {
				return;
			}
			// Any typed character resets the line to INVALID_CONID with an empty symbol. The text
			// stays unresolved until a new lookup sets a contract.
			item.setContract(ContractID.INVALID_CONID, "");

			basket.refreshState();
		}

		updateBorders();
	}

	/**
	 * A red line border marks a field that fails validation, and a null border removes the mark.
	 * The symbol is checked against the basket entry's conid; in primary mode, with no entry, the
	 * symbol field is always red.
	 */
	public void updateBorders() {
		boolean primary = BasketPanel.isPrimaryMode();

		quantityField.setBorder(item.isQuantityValid() ? null
				: BorderFactory.createLineBorder(Color.RED));

		if (primary)
			if (basket.getEntry() == null) {
				symbolField
				.setBorder(BorderFactory.createLineBorder(Color.RED));
				return;
			}

		symbolField.setBorder(item.isContractValid(basket.getEntry()
				.getConid()) ? null
				: BorderFactory.createLineBorder(Color.RED));
	}

	@Override
	public void focusGained(FocusEvent fe) {
		if (!BasketPanel.isSecondaryMode()) {
			if (item.isContractValid(basket.getEntry()
					.getConid()))
				return;

			symbolField.setText( AppContext.getInstance().getTranslator().translate("symbol") );
			symbolField.setSelectionStart(0);
		}
		symbolField.setSelectionEnd(6);
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Unresolved text or the placeholder is cleared on leaving the field, and a valid symbol
		// is kept.
		if (!BasketPanel.isSecondaryMode())
			if (item.isContractValid(basket.getEntry()
					.getConid()))
				return;

		symbolField.setText("");
	}

	static BasketLine getItem(BasketItemRow row) {
		return row.item;
	}

	static JTextField getSymbolField(BasketItemRow row) {
		return row.symbolField;
	}

	static BasketPanel getBasket(BasketItemRow row) {
		return row.basket;
	}

	/**
	 * Returns the receiver so the call can be used as an expression; deactivate passes null to
	 * detach.
	 */
	static SymbolContractReceiver setContractReceiver(BasketItemRow row,
			SymbolContractReceiver receiver) {
		row.receiver = receiver;
		return receiver;
	}
}
