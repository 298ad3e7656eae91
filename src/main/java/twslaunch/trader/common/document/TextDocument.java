package twslaunch.trader.common.document;

/**
 * The document of a free text field.
 */
public class TextDocument extends FieldDocument {
	private static final long serialVersionUID = 1L;
}
