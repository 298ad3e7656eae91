package ji18n.messages;

import ji18n.Language;

/** A message by text key and arguments, shown in the user's language. */
public class LocalizedMessage {

	private final String m_key;
	private final String[] m_args;

	public LocalizedMessage(String key, String... args) {
		m_key = key;
		m_args = args;
	}

	/** The message text, with its arguments filled in. */
	public String getText() {
		return m_args == null || m_args.length == 0 ? Language.get(m_key) : Language.get(m_key, m_args);
	}

	@Override
	public String toString() {
		return getText();
	}
}
