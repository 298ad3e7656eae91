package jclient;

/**
 * Thrown when no rate is known for a currency; the message is the currency code.
 */
public class NoCurrencyException extends ConversionException
{
	private static final long serialVersionUID = 1L;

	public NoCurrencyException(String currency) {
		super(currency);
	}
}
