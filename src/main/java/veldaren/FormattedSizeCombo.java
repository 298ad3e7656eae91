package veldaren;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

/**
 * Size combo of the order columns. Its hot list popup carries a toggle saying whether a size typed
 * without a unit is a cash quantity rather than a number of shares.
 *
 * @param <T> the type of the hot list entries
 */
public class FormattedSizeCombo<T> extends JTSCombo<T> {

	private final CashQuantityPop cashQuantityPop = new CashQuantityPop();

	/** The cash quantity toggle heads the hot list. */
	@Override
	protected JComponent hotListHeader() {
		return cashQuantityPop.toggle;
	}

	/** The cash quantity toggle. */
	public CashQuantityPop cashQuantityPop() {
		return cashQuantityPop;
	}

	/** Toggle between cash quantity and size, shown at the top of the hot list popup. */
	public static class CashQuantityPop {

		private final BooleanProperty selected = new SimpleBooleanProperty(false);
		final JCheckBoxMenuItem toggle = new JCheckBoxMenuItem("Cash Quantity");

		CashQuantityPop() {
			toggle.addActionListener(e -> selected.set(toggle.isSelected()));
			selected.addListener((o, was, now) -> toggle.setSelected(now.booleanValue()));
		}

		/** Whether a size without a unit is a cash quantity. */
		public BooleanProperty selectedProperty() {
			return selected;
		}
	}
}
