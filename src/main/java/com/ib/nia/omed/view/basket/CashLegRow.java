/*
 * A row for the basket's cash leg, made of a remove button, an amount field with a
 * CashKeyListener, and a currency label. showCashLeg fills the field and label from a cash leg and
 * updates the border. updateBorder outlines the field in red unless the composition's cash
 * quantity is above zero. Removing sets both the field and the basket's cash to "0.0", hides the
 * row, then refreshes and relayouts the panel.
 */
package com.ib.nia.omed.view.basket;

import com.ib.jolt.ref.contract.BasketCompositionIf;
import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.util.IconLoader;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CashLegRow extends JPanel implements ActionListener {

	private final BasketPanel basket;
	private JButton removeButton;
	private JTextField cashField;
	private JLabel currencyLabel;

	public CashLegRow(BasketPanel basket) {
		super(new FlowLayout(FlowLayout.LEFT, 5, 2));

		removeButton =
				new JButton(IconLoader
						.loadIcon("com/ib/nia/omed/icons/Remove16.gif"));
		cashField = new JTextField(8);
		currencyLabel = new JLabel();

		this.basket = basket;

		cashField.addKeyListener(new CashKeyListener(this));

		removeButton.addActionListener(this);

		add(removeButton);
		add(new JLabel(AppContext.getInstance().getTranslator().translate("CASH") + ":"));
		add(cashField);
		add(currencyLabel);
	}

	@Override
	public void actionPerformed(ActionEvent action) {

		if (BasketPanel.isPrimaryMode()) {
			if (!action.getSource()
					.equals(removeButton)) {
				return;
			}
			// The field and the basket's cash are both set to "0.0", so the field matches the
			// stored cash if the row is shown again.
			cashField.setText("0.0");
			basket.setCash("0.0");

			// The row is hidden, not removed from its parent, so it can be reused. revalidate lets
			// the layout reclaim its space.
			setVisible(false);
			basket.refreshState();
			basket.revalidate();
		}

		basket.repaint();
	}

	public void updateBorder() {
		// A cash quantity of 0.0 or -5 gets a red border; 100.0 gets none.
		cashField.setBorder(
				basket.getComposition()
				.getCashQuantity().doubleValue() > 0.0 ? null : BorderFactory
						.createLineBorder(Color.RED));
	}

	public void showCashLeg(BasketCompositionIf.CashLegIf cash) {
		// The quantity is shown in double form, so 250 appears as "250.0".
		cashField.setText(cash.getQuantity().doubleValue() + "");
		currencyLabel.setText(cash.getCurrency()
				.toString());

		updateBorder();
	}

	/**
	 * Accessors for listeners in this package, such as the CashKeyListener created in the
	 * constructor.
	 */
	static JTextField getCashField(CashLegRow row) {
		return row.cashField;
	}

	static BasketPanel getBasket(CashLegRow row) {
		return row.basket;
	}
}
