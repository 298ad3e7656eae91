package feature.clearing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

import veldaren.search.FocusPolicy;
import veldaren.search.SearchPanel;

/**
 * The clearing combo: an editable field that completes typed clearings, and a popup window
 * (ClearingWindow) with the table of the clearings. The clearing the user picks is shown in the
 * field and handed on to the account target.
 */
public class ClearingController extends JComboBox<Object> implements AccountSink, PopupListener {
	private static final long serialVersionUID = 1L;

	private final ClearingHost clearings;
	private final AccountSink accountTarget;
	private final boolean rowMode;
	private final ClearingTable table;
	private final SelectionGuard selectionGuard = new SelectionGuard();
	private final AutoCompleteField autoComplete;
	private SearchPanel searchPanel;

	/**
	 * @param clearings the clearings offered
	 * @param accountTarget takes the picked clearing
	 * @param rowMode true to complete against the rows' codes, false against the clearings' status text
	 */
	public ClearingController(ClearingHost clearings, AccountSink accountTarget, boolean rowMode) {
		this.clearings = clearings;
		this.accountTarget = accountTarget;
		this.rowMode = rowMode;
		updateUI();
		setEditable(true);
		getTextField().setDocument(new ClearingDocument(this));
		clearings.setOwnerComponent(this);
		table = new ClearingTable(clearings);
		table.getSelectionModel().addListSelectionListener(e -> {
			ClearingItem item = clearings.itemAt(table.getSelectedRow());
			if (!selectionGuard.isAdjusting() && !e.getValueIsAdjusting() && item != null) {
				getTextField().setText(item.getDisplayText());
			}
		});
		autoComplete = new AutoCompleteField(this);
	}

	@Override
	public void updateUI() {
		// The combo box constructor installs a UI before the clearings are set.
		if (clearings == null) {
			super.updateUI();
		} else {
			setUI(new ClearingComboBoxUi(this));
		}
	}

	public ClearingHost getClearings() {
		return clearings;
	}

	public ClearingHost getListModel() {
		return clearings;
	}

	public ClearingTable getTable() {
		return table;
	}

	public JTextField getTextField() {
		return (JTextField) getEditor().getEditorComponent();
	}

	/** The field the clearing is typed in, which the owner enables. */
	public JTextField getSettings() {
		return getTextField();
	}

	/** Shows every clearing again, with none picked. */
	/** Starts the combo on the first of the offered clearings, which the account target takes. */
	public void initSelection() {
		java.util.List<ClearingItem> items = clearings.getItems();
		if (!items.isEmpty()) {
			ClearingUtils.copyAccount(this, items.get(0));
		}
	}

	public void reset() {
		clearings.filter(null);
		selectionGuard.setAdjusting(true);
		try {
			setSelectedItem(null);
		} finally {
			selectionGuard.setAdjusting(false);
		}
	}

	public AccountSink getAccountTarget() {
		return accountTarget;
	}

	/** The popup hands the picked clearing to the combo, which shows it and hands it on. */
	public AccountSink getAccountSink() {
		return this;
	}

	PopupListener getSelectionListener() {
		return this;
	}

	public SelectionGuard getSelectionGuard() {
		return selectionGuard;
	}

	public boolean isRowMode() {
		return rowMode;
	}

	public boolean isAutoCompleteActive() {
		return autoComplete.isAutoCompleteEnabled();
	}

	/** A search field over the popup's table: it filters the rows, Up and Down leave it, Enter picks. */
	public SearchPanel getSearchPanel() {
		if (searchPanel == null) {
			searchPanel = new SearchPanel((text, callback) -> clearings.filter(text), new FocusPolicy() {
				@Override
				public Component getComponentBefore(Container root, Component component) {
					return getTextField();
				}

				@Override
				public Component getComponentAfter(Container root, Component component) {
					return table;
				}
			}, e -> {
				if (e.getKeyCode() == KeyEvent.VK_ENTER && clearings.isClickable(0, false)) {
					clearings.select(0);
				}
			});
		}
		return searchPanel;
	}

	static boolean isEditable(ClearingController controller) {
		return controller.isEditable() && controller.isEnabled();
	}

	/** Typing is refused while the clearings are still being looked up. */
	static boolean isLocked(ClearingController controller) {
		return controller.clearings.isUpdating();
	}

	@Override
	public void setClearing(Clearing clearingType, String clearingCode, AccountSpec accountSpec, String selectedItem,
			String accountId, boolean force) {
		selectionGuard.setAdjusting(true);
		try {
			setSelectedItem(selectedItem);
		} finally {
			selectionGuard.setAdjusting(false);
		}
		accountTarget.setClearing(clearingType, clearingCode, accountSpec, selectedItem, accountId, force);
	}

	@Override
	public void onPopupClosed() {
		getTextField().requestFocusInWindow();
	}

	/** Set while the combo itself moves the table's selection, so that the field keeps its text. */
	public static final class SelectionGuard {
		private boolean adjusting;

		public boolean isAdjusting() {
			return adjusting;
		}

		public void setAdjusting(boolean adjusting) {
			this.adjusting = adjusting;
		}
	}
}
