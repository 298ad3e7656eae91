package mivalia;

/** Settings XML that cannot be read. */
public class XmlParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public XmlParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
