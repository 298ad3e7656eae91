package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jclient.OpenOrder;

import norrivio.attribs.format.CashQuantityFormat;

import veldaren.spinner.QuantitySpinner;

/**
 * The size parts of the order ticket: the editor of a size spinner whose size may also be typed as
 * a cash amount.
 */
public class SizePanel {

	private SizePanel() {
	}

	/** The size section of the order with a size spinner of its own, which checks each size there. */
	public static SizeSpinnerOwner sizeOwner(OpenOrder order, JTextField field) {
		return new SizeSpinnerOwner(owner -> new SizeSpinner(owner, order), field);
	}

	/** A size spinner that takes a cash quantity for instruments sized in cash. */
	public static class JtsSizeSpinnerWithCashQty {

		private JtsSizeSpinnerWithCashQty() {
		}

		/**
		 * The text field of the size spinner. Enter or leaving it commits the typed size; Alt+Down
		 * on an instrument sized in cash opens the cash quantity pop-up, whose toggle says whether
		 * the typed amount is cash rather than shares. Enter and Tab close the pop-up
		 * (SizeEditorKeyListener).
		 */
		public static class SizeEditor extends JTextField {

			private static final long serialVersionUID = 1L;

			private final QuantitySpinner spinner;
			private CashQuantityPop pop;

			/**
			 * @param owner   the size spinner the editor belongs to; its key listener moves the focus on
			 * @param spinner the spinner whose value the editor shows and sets
			 */
			public SizeEditor(SizeSpinner owner, QuantitySpinner spinner) {
				super(6);
				this.spinner = spinner;
				setHorizontalAlignment(SwingConstants.RIGHT);
				addActionListener(e -> spinner.setActive(true));
				addFocusListener(new FocusAdapter() {
					@Override
					public void focusLost(FocusEvent e) {
						spinner.setActive(true);
					}
				});
				addKeyListener(new KeyAdapter() {
					@Override
					public void keyPressed(KeyEvent e) {
						if (e.getKeyCode() == KeyEvent.VK_DOWN && e.isAltDown() && isCashQuantity()) {
							showCashQuantityPop();
							e.consume();
						}
					}
				});
				addKeyListener(new SizeEditorKeyListener(this, owner));
			}

			/** Whether the spinner's size may be typed as a cash amount. */
			boolean isCashQuantity() {
				return spinner.getValueFormatter() instanceof CashQuantityFormat;
			}

			void showCashQuantityPop() {
				if (pop == null) {
					pop = new CashQuantityPop();
				}
				pop.show(this, 0, getHeight());
			}

			/** The cash quantity pop-up while it is open, else null. */
			public CashQuantityPop cashQuantityPop() {
				return pop != null && pop.isVisible() ? pop : null;
			}

			/** Whether the typed amount is cash (the pop-up's toggle). */
			public boolean isCashSelected() {
				return pop != null && pop.toggle.isSelected();
			}

			/** Shows the spinner's size again; unless forced, not while the user types in the editor. */
			public void refreshSize(boolean force) {
				if (force || !isFocusOwner()) {
					setText(String.valueOf(spinner.getIntValue()));
				}
			}
		}

		/** The pop-up of the size editor with the cash quantity toggle. */
		public static class CashQuantityPop extends JPopupMenu {

			private static final long serialVersionUID = 1L;

			final JCheckBoxMenuItem toggle = new JCheckBoxMenuItem("Cash Quantity");

			CashQuantityPop() {
				add(toggle);
			}

			/** Closes the pop-up without a choice. */
			public void onCanceled() {
				setVisible(false);
			}
		}
	}
}
