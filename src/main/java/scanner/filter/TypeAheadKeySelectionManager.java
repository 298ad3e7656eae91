package scanner.filter;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import veldaren.ExtComboBox;

/**
 * Selects the first item of a combo whose name starts with what the user typed; keys typed within
 * a short time build up the prefix, a pause starts a new one.
 */
public class TypeAheadKeySelectionManager implements JComboBox.KeySelectionManager {

	/** Keys typed within this many milliseconds add to the prefix. */
	private static final long TYPE_DELAY = 1000L;

	private final ExtComboBox<String> m_combo;
	private final StringBuilder m_prefix = new StringBuilder();
	private long m_lastTime;

	public TypeAheadKeySelectionManager(ExtComboBox<String> combo) {
		m_combo = combo;
	}

	@Override
	public int selectionForKey(char key, ComboBoxModel<?> model) {
		long now = System.currentTimeMillis();
		if (now - m_lastTime > TYPE_DELAY) {
			m_prefix.setLength(0);
		}
		m_lastTime = now;
		m_prefix.append(Character.toLowerCase(key));
		String prefix = m_prefix.toString();
		int start = Math.max(m_combo.getSelectedIndex(), 0);
		int size = model.getSize();
		for (int i = 0; i < size; i++) {
			int at = (start + (prefix.length() == 1 ? i + 1 : i)) % size;
			Object item = model.getElementAt(at);
			String name = item instanceof ComboValue ? ((ComboValue) item).getDisplayName() : String.valueOf(item);
			if (name != null && name.toLowerCase().startsWith(prefix)) {
				return at;
			}
		}
		return -1;
	}
}
