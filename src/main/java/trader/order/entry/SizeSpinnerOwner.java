package trader.order.entry;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import trader.common.TraderException;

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
	private double minSize;
	private double maxSize = Double.MAX_VALUE;

	public SizeSpinnerOwner(QuantitySpinner spinner, JTextField field) {
		this(owner -> spinner, field);
	}

	/** A size whose spinner is made for it (SizePanel.sizeOwner: a SizeSpinner checks each size here). */
	SizeSpinnerOwner(java.util.function.Function<SizeSpinnerOwner, QuantitySpinner> spinnerOf, JTextField field) {
		super(new BorderLayout());
		this.spinner = spinnerOf.apply(this);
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

	/** The spinner the size is edited in. */
	public QuantitySpinner getEditorField() {
		return spinner;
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

	/** The smallest and the largest size the section takes; every size until set. */
	public void setRange(double minSize, double maxSize) {
		this.minSize = minSize;
		this.maxSize = maxSize;
	}

	/**
	 * Checks the spinner's size against the range (setRange); a size within it becomes the last
	 * valid size.
	 */
	public void checkSize() throws TraderException {
		int size = spinner.getIntValue();
		if (size < minSize || size > maxSize) {
			throw new TraderException("The size " + size + " is outside the allowed range "
					+ jutils.Log.formatSize(minSize) + " to " + (maxSize == Double.MAX_VALUE ? "any" : jutils.Log.formatSize(maxSize)) + ".");
		}
		lastValidSize = size;
	}

	/** The size a refused change goes back to: the last valid one. */
	static int defaultValueOf(SizeSpinnerOwner owner) {
		return owner.lastValidSize;
	}

	/** The contract the size is for: the ticket's; null outside a ticket. */
	public jclient.Instrument2 getTerm() {
		return context == null || context.getOrder() == null ? null : context.getOrder().getInstrument();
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
