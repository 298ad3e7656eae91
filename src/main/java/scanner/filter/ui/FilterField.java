package scanner.filter.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

import jutils.ArString;

import scanner.filter.PatternListField.MatchType;

/**
 * The text field in which a list of patterns is entered, separated by commas. Patterns are kept
 * in upper case unless the field is case sensitive; where the match type allows no excludes, a
 * leading hyphen is not taken as one and stays part of the pattern.
 */
public class FilterField extends JPanel implements TextFilterComponent {
	private final JTextField m_text = new JTextField(20);
	private final MatchType m_matchType;
	private final boolean m_caseSensitive;

	public FilterField(MatchType matchType, boolean caseSensitive) {
		super(new BorderLayout());
		m_matchType = matchType;
		m_caseSensitive = caseSensitive;
		setOpaque(false);
		add(m_text, BorderLayout.CENTER);
	}

	public MatchType getMatchType() {
		return m_matchType;
	}

	/** Shows the patterns, separated by commas. */
	public void setValue(ArString patterns) {
		StringBuilder text = new StringBuilder();
		if (patterns != null) {
			for (String pattern : patterns) {
				if (text.length() > 0) {
					text.append(", ");
				}
				text.append(pattern);
			}
		}
		m_text.setText(text.toString());
	}

	/**
	 * The patterns entered, trimmed. With validOnly, empty patterns and a hyphen standing alone
	 * (an exclude of nothing) are left out.
	 */
	public ArString getValue(boolean validOnly) {
		ArString patterns = new ArString();
		for (String part : m_text.getText().split(",")) {
			String pattern = m_caseSensitive ? part.trim() : part.trim().toUpperCase();
			boolean empty = pattern.isEmpty() || (m_matchType.allowsExcludes() && "-".equals(pattern));
			if (!validOnly || !empty) {
				patterns.add(pattern);
			}
		}
		return patterns;
	}
}
