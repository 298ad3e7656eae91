package trader.order.entry;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import veldaren.spinner.QuantitySpinner;

/**
 * The size of an order ticket section: its quantity spinner, and the text field that the user may
 * type the size into instead. Each is kept in step with the other.
 */
public class SizeSpinnerOwner extends JPanel {

	private final QuantitySpinner spinner;
	private final JTextField field;
	private boolean syncing;
	private OrderPanelHost context;
	private int lastValidSize;

	public SizeSpinnerOwner(QuantitySpinner spinner, JTextField field) {
		super(new BorderLayout());
		this.spinner = spinner;
		this.field = field;
		add(spinner, BorderLayout.CENTER);
		field.getDocument().addDocumentListener(new DocumentChangeListener(this));
		spinner.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				syncToField();
			}
		});
	}

	public QuantitySpinner getSpinner() {
		return spinner;
	}

	/** The ticket whose size this is; null while the size stands on its own. */
	public OrderPanelHost getContext() {
		return context;
	}

	public void setContext(OrderPanelHost context) {
		this.context = context;
	}

	/** The size stored last (SyncAndRefreshTask), which a rejected entry goes back to. */
	public int getLastValidSize() {
		return lastValidSize;
	}

	static void storeValue(SizeSpinnerOwner owner, int value) {
		owner.lastValidSize = value;
	}

	/** The size chosen in the spinner. */
	public int getSelectedValue() {
		return spinner.getIntValue();
	}

	public JTextField getField() {
		return field;
	}

	private void syncToField() {
		if (syncing) {
			return;
		}
		syncing = true;
		try {
			field.setText(String.valueOf(spinner.getIntValue()));
		} finally {
			syncing = false;
		}
	}

	/** Takes a whole size typed in the field as the spinner's value; other text is left. */
	private void syncFromField() {
		String text = field.getText().trim();
		if (!text.matches("\\d{1,9}")) {
			return;
		}
		syncing = true;
		try {
			spinner.setValue(Integer.valueOf(text));
		} finally {
			syncing = false;
		}
	}

	static boolean isSyncing(SizeSpinnerOwner owner) {
		return owner.syncing;
	}

	static void syncFromField(SizeSpinnerOwner owner) {
		owner.syncFromField();
	}

	static QuantitySpinner spinnerOf(SizeSpinnerOwner owner) {
		return owner.spinner;
	}
}
