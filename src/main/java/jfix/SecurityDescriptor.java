package jfix;

/**
 * A contract as the combo descriptions read its expiry: the expiry date (yyyyMMdd) and the local
 * symbol.
 */
public interface SecurityDescriptor
{
	String getExpiry();

	String getLocalSymbol();
}
