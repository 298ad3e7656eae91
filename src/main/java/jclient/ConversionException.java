package jclient;

/**
 * Thrown when an amount cannot be converted, such as into a currency with no known rate.
 */
public class ConversionException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ConversionException(String message) {
		super(message);
	}
}
