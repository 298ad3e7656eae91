package veldaren;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Base of the application's combo boxes: not focusable by mouse clicks alone and with a larger
 * popup than Swing's default.
 */
public class BaseComboBox<T> extends JComboBox<T> {

	/** Rows the popup shows before it scrolls. */
	public static final int DEFAULT_ROW_COUNT = 12;

	public BaseComboBox() {
		init();
	}

	public BaseComboBox(ComboBoxModel<T> model) {
		super(model);
		init();
	}

	public BaseComboBox(Vector<T> items) {
		super(items);
		init();
	}

	private void init() {
		setMaximumRowCount(DEFAULT_ROW_COUNT);
		setRequestFocusEnabled(false);
	}
}
