package jfix;

/**
 * A contract as far as it is described by its symbol.
 */
public interface ContractSpec
{
	String getSymbol();
}
