package com.ib.nia.omed.view.basket;

import com.ib.jolt.util.Destroyable;
import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.model.basket.BasketComposition;
import com.ib.nia.omed.model.basket.BasketEntry;
import com.ib.nia.omed.model.basket.BasketLine;
import com.ib.nia.omed.model.basket.BasketManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits one basket: its name, a row per security line and the cash leg. Edits go straight into the
 * entry shown; hiding the panel closes the basket in the {@link BasketManager}.
 */
public class BasketPanel extends JPanel implements ActionListener, Destroyable {

	private static volatile boolean primaryMode = true;
	private static volatile boolean secondaryMode = false;

	private final boolean readOnly;
	private final JTextField nameField = new JTextField(16);
	private final JPanel rowsPanel = new JPanel();
	private final CashLegRow cashRow;
	private final JButton addButton;
	private final BasketVisibilityListener visibilityListener;
	private BasketEntry entry;

	/**
	 * @param readOnly true for a panel that only shows the basket
	 */
	public BasketPanel(boolean readOnly) {
		super(new BorderLayout());
		this.readOnly = readOnly;

		addButton = new JButton(AppContext.getInstance().getTranslator().translate("Add"));
		cashRow = new CashLegRow(this);

		JPanel namePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		namePanel.add(new JLabel(AppContext.getInstance().getTranslator().translate("Name") + ":"));
		namePanel.add(nameField);

		rowsPanel.setLayout(new BoxLayout(rowsPanel, BoxLayout.Y_AXIS));

		JPanel south = new JPanel(new BorderLayout());
		south.add(cashRow, BorderLayout.CENTER);
		south.add(addButton, BorderLayout.EAST);

		add(namePanel, BorderLayout.NORTH);
		add(rowsPanel, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);

		nameField.addKeyListener(new BasketKeyListener(this));
		addButton.addActionListener(this);
		visibilityListener = new BasketVisibilityListener(this);
		addComponentListener(visibilityListener);

		refreshState();
	}

	public static boolean isPrimaryMode() {
		return primaryMode;
	}

	public static boolean isSecondaryMode() {
		return secondaryMode;
	}

	public static void setSecondaryMode(boolean secondary) {
		secondaryMode = secondary;
	}

	public BasketEntry getEntry() {
		return entry;
	}

	/** @return the composition of the basket shown, or null while none is */
	public BasketComposition getComposition() {
		return entry != null ? entry.getComposition() : null;
	}

	/**
	 * Shows the basket: its name, a row per line and its cash leg.
	 */
	public void showEntry(BasketEntry be) {
		entry = be;
		rowsPanel.removeAll();
		nameField.setText(be != null && be.getName() != null ? be.getName() : "");
		if (be != null) {
			for (BasketLine line : be.getComposition().getLines())
				rowsPanel.add(new BasketItemRow(this, line));
			cashRow.setVisible(true);
			cashRow.showCashLeg(be.getComposition().getCashLeg());
		}
		refreshState();
		revalidate();
		repaint();
	}

	/** Stores the typed cash amount; text that is no number stores 0.0. */
	public void setCash(String cash) {
		if (entry == null)
			return;
		try {
			entry.getComposition().setCashQuantity(Double.parseDouble(cash));
		} catch (NumberFormatException e) {
			entry.getComposition().setCashQuantity(0.0);
		}
	}

	public void removeRow(BasketItemRow row) {
		rowsPanel.remove(row);
		revalidate();
		repaint();
	}

	/**
	 * Enables the fields for an editable panel holding a basket, and flags an empty name.
	 */
	public void refreshState() {
		boolean editable = !readOnly && entry != null;
		nameField.setEditable(editable);
		addButton.setEnabled(editable);
		cashRow.setVisible(entry != null && cashRow.isVisible());
		nameField.setBorder(entry == null || entry.getName() != null ? null
				: BorderFactory.createLineBorder(Color.RED));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (entry == null)
			return;
		BasketLine line = new BasketLine();
		entry.getComposition().addLine(line);
		rowsPanel.add(new BasketItemRow(this, line));
		revalidate();
		repaint();
	}

	@Override
	public void destroy() {
		removeComponentListener(visibilityListener);
		if (entry != null)
			BasketManager.getInstance().closeBasket(entry.getConid());
	}

	static BasketEntry entryOf(BasketPanel panel) {
		return panel.entry;
	}

	static JTextField nameFieldOf(BasketPanel panel) {
		return panel.nameField;
	}

	static void setEntry(BasketPanel panel, BasketEntry be) {
		panel.showEntry(be);
	}
}
