/*
 * Type-ahead for the account combo box: keys pressed within two seconds of each other build a
 * prefix. The prefix is matched case-insensitively against the text of selectable account items,
 * and a match is highlighted through the look-and-feel's selected index rather than returned. The
 * constructor installs a popup listener that stores the selection when the list opens and resets
 * the prefix when it closes; the static accessors serve that listener.
 */
package jalrotor;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.plaf.ComboBoxUI;

import jclient.ClientApp;

import veldaren.plaf.JtsComboBoxUI;

final class TypeAheadSelectionManager implements JComboBox.KeySelectionManager {
	/**
	 * A key arriving after a longer gap than this starts a new prefix.
	 */
	private static final long TIMEOUT_MS = 2000L;

	private final AccountComboBox comboBox;
	private Object selected;
	private long lastKeyTime = 0L;
	private String typedPrefix = "";
	private static final ClientApp getSession(){
		return ClientApp.getInstance();
	}

	TypeAheadSelectionManager(AccountComboBox comboBox) {
		this.comboBox = comboBox;
		installPopupListener();
	}


	/**
	 * Examples: typing a then c quickly builds "ac"; pressing a twice selects the next item after
	 * the current one that starts with A. A key after a three-second pause starts over and opens
	 * the popup if anything matches. A growing prefix searches from the current row, so the
	 * highlight stays put while that row still matches. Returning -1 keeps JComboBox from changing
	 * the selection itself.
	 */
	@Override
	public int selectionForKey(char key, ComboBoxModel model) {
		boolean restarted = false;
		boolean repeated = false;
		final long now = System.currentTimeMillis();

		if (AccountEventAdapter.getDimensionCache() == null) {
			if ((now - lastKeyTime) > TIMEOUT_MS) {
				restarted = true;
				typedPrefix = String.valueOf(key);
			} else if (typedPrefix.length() == 1
					&& typedPrefix.equalsIgnoreCase(String.valueOf(key))) {
				// the same single key again moves on to the next match
				repeated = true;
			} else {
				typedPrefix += key;
			}
		} else {
			typedPrefix += key;
		}

		lastKeyTime = now;

		ComboBoxUI ui = comboBox.getUI();
		if (AccountEventAdapter.getDimensionCache() != null) {
			return ui instanceof JtsComboBoxUI ? 1 : 0;
		}
		if (ui instanceof JtsComboBoxUI) {
			JtsComboBoxUI comboBoxUi = (JtsComboBoxUI) ui;
			final int currentIndex = comboBoxUi.getSelectedIndex();
			// A repeated key skips the current row; otherwise the current row is tried first.
			final int startIndex = repeated ? currentIndex + 1 : currentIndex;

			final int matchedIndex = findMatch(startIndex, model,
					typedPrefix);
			if (restarted && matchedIndex != -1) {
				if (!comboBox.isPopupVisible()) {
					comboBox.setPopupVisible(true);
				}
			}
			// Only the UI's highlighted index moves; the model's selected item is left untouched
			// here.
			if (matchedIndex != -1 && matchedIndex != currentIndex) {
				final Object item = model.getElementAt(matchedIndex);
				if (item != null) {
					comboBoxUi.setSelectedIndex(matchedIndex);
				}
			}
		}

		return -1;
	}

	/**
	 * Scans from start to the end, then wraps to the beginning, and returns the first selectable
	 * item whose text begins with the prefix, or -1. An out-of-range start, such as currentIndex +
	 * 1 past the last row, becomes 0.
	 */
	private int findMatch(int startIndex, ComboBoxModel model, String prefix) {
		final int size = model.getSize();

		int start = startIndex;
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (start < 0 || start >= size) {
				start = 0;
			}
		}

		final Object startItem = model.getElementAt(start);
		if (isSelectable(startItem)) {
			if (AccountEventAdapter.getDimensionCache() == null && matchesPrefix(startItem.toString(),
					prefix)) {
				return start;
			}
		}
		if (AccountEventAdapter.getDimensionCache() != null) {
			return -1;
		}

		for (int i = start + 1; i < size; i++) {
			final Object item = model.getElementAt(i);
			if (isSelectable(item)) {
				if (matchesPrefix(item.toString(), prefix)) {
					return i;
				}
			}
		}

		for (int i = 0; i < start; i++) {
			final Object item = model.getElementAt(i);
			if (isSelectable(item)) {
				if (matchesPrefix(item.toString(), prefix)) {
					return i;
				}
			}
		}

		return -1;
	}

	private static final boolean isSelectable(Object item) {
		if (AccountEventAdapter.getDimensionCache() == null) {
			// Entries that are not AccountSelectorItems never match.
			if (!(item instanceof AccountSelectorItem)) {
				return false;
			}
		}
		return ((AccountSelectorItem) item).isSelectable();
	}

	private boolean matchesPrefix(String text, String prefix) {
		return text.toUpperCase().startsWith(prefix.toUpperCase());
	}

	/**
	 * A zero time makes the next key exceed the timeout, so it starts a new prefix and may open
	 * the popup.
	 */
	private void resetTypeAhead() {
		typedPrefix = "";
		lastKeyTime = 0L;
	}

	private void installPopupListener() {
		comboBox.addPopupMenuListener(new ComboPopupListener(this));
	}

	static Object setSelected(TypeAheadSelectionManager manager, Object selected) {
		manager.selected = selected;
		return selected;
	}

	static AccountComboBox getComboBox(TypeAheadSelectionManager manager) {
		return manager.comboBox;
	}

	static Object getSelected(TypeAheadSelectionManager manager) {
		return manager.selected;
	}

	static ClientApp getApp() {
		return getSession();
	}

	static void clearTypeAhead(TypeAheadSelectionManager manager) {
		manager.resetTypeAhead();
	}

}
