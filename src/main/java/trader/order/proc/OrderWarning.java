package trader.order.proc;

import java.util.List;

import jclient.OpenOrder;
import jclient.WarningMessage;

import veldaren.RowPanel;

/**
 * A warning that a check of an order being confirmed raises: its lines, the label of the box that
 * confirms it, what its row offers (a link to the presets, a new size limit, the confirm box, the
 * box that hides warnings of its type) and whether the user confirmed it. A warning that offers a
 * new limit applies the typed value through its applier.
 */
public class OrderWarning extends WarningMessage {

	/** Applies a value the user typed in the warning's row to the order or its presets. */
	public interface Applier {
		/** @throws IllegalArgumentException when the text is no valid value */
		void apply(OpenOrder order, String text);
	}

	public static final int DETAILS = 1;
	public static final int MAX_SIZE = 2;
	public static final int CONFIRM_BOX = 4;
	public static final int CONFIRM_DISABLED = 8;
	public static final int DONT_DISPLAY = 16;

	private final String label;
	private final List<String> lines;
	private final int options;
	private final Applier applier;
	private volatile boolean checked;
	private RowPanel pane;

	public OrderWarning(String label, List<String> lines, int typeMask, int options, Applier applier) {
		super(String.join("\n", lines), typeMask, (options & DONT_DISPLAY) != 0, null, null);
		this.label = label;
		this.lines = lines;
		this.options = options;
		this.applier = applier;
	}

	public String getLabel() {
		return label;
	}

	public List<String> getMessageLines() {
		return lines;
	}

	public boolean showDetails() {
		return (options & DETAILS) != 0;
	}

	public boolean showMaxSize() {
		return (options & MAX_SIZE) != 0 && applier != null;
	}

	public boolean showConfirmBox() {
		return (options & CONFIRM_BOX) != 0;
	}

	public boolean disableConfirm() {
		return (options & CONFIRM_DISABLED) != 0;
	}

	public boolean showDontDisplay() {
		return (options & DONT_DISPLAY) != 0;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/** The row that shows the warning's text. */
	public void attachPane(RowPanel pane) {
		this.pane = pane;
	}

	public RowPanel getPane() {
		return pane;
	}

	/** Applies the typed value; the order is checked again afterwards by the caller. */
	public void apply(OpenOrder order, String text) {
		if (applier == null) {
			throw new IllegalStateException("Nothing to apply for " + getText());
		}
		applier.apply(order, text);
	}
}
