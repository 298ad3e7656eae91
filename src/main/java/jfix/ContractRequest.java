package jfix;

/**
 * What a contract details request names: the symbol, the exchange and the security type.
 */
public interface ContractRequest
{
	String getSymbol();

	String getExchange();
}
