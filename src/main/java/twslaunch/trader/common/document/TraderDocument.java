package twslaunch.trader.common.document;

/**
 * The document of an order entry field.
 */
public class TraderDocument extends FieldDocument {
	private static final long serialVersionUID = 1L;
}
