package jfix;

/**
 * The contract an option model is computed for, as the calculators read it: its security type.
 * The contracts (Contract) are its instances.
 */
public interface SymbolSnapshot
{
	SecurityType getSecType();
}
