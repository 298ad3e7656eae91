package com.ib.nia.omed.view.seriesnav;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.TimeSeries;
import com.ib.jolt.ref.time.TimeSeriesEntry;
import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.model.ExpirySeriesTableModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Modal dialog that edits one entry of an expiry series table model: its date (yyyyMMdd) and its
 * value. OK puts the entry into the model's manual series, after the model confirms overwriting a
 * different value at that date.
 *
 * @param <T> the series type of the model
 * @param <V> the value type of the series
 */
public class SeriesEditDialog<T extends TimeSeries<V>, V> extends JDialog {

	private static final long serialVersionUID = 1L;

	private final ExpirySeriesTableModel<T, V> model;
	private final JTextField dateField = new JTextField(10);
	private final JTextField valueField = new JTextField(10);

	public SeriesEditDialog(JTable table, ExpirySeriesTableModel<T, V> model, TimeSeriesEntry<Expiry, V> entry) {
		super(SwingUtilities.getWindowAncestor(table), model.getTitle(), ModalityType.APPLICATION_MODAL);
		this.model = model;
		dateField.setText(entry.getKey().toYYYYMMDD());
		valueField.setText(entry.getValue() == null ? "" : model.formatValue(entry.getValue()));

		JPanel fields = new JPanel(new GridLayout(2, 2, 4, 4));
		fields.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		fields.add(new JLabel(model.getColumnName(1)));
		fields.add(dateField);
		fields.add(new JLabel(AppContext.getInstance().getResources().getString(model.getPrefix())));
		fields.add(valueField);

		JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
		ok.addActionListener(e -> apply());
		JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);

		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok);
		pack();
		setLocationRelativeTo(table);
	}

	/**
	 * Puts the edited entry into the model and closes; a date or value that does not parse is
	 * reported and the dialog stays open.
	 */
	void apply() {
		Expiry key;
		V value;
		try {
			key = new Expiry(dateField.getText());
			value = model.parseValue(valueField.getText());
		} catch (ParseException ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (model.matchesValue(key, value)) {
			model.putEntry(new TimeSeriesEntry<>(key, value));
			dispose();
		}
	}
}
