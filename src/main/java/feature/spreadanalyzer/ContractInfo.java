package feature.spreadanalyzer;

import jfix.SecurityType;

/**
 * What a spread analyzer knows of a contract whose instrument it has not loaded: its id, security
 * type and symbol, as a position or a request named it.
 */
public class ContractInfo
{
	private final int conid;
	private final SecurityType securityType;
	private final String symbol;

	public ContractInfo(int conid, SecurityType securityType, String symbol)
	{
		this.conid = conid;
		this.securityType = securityType;
		this.symbol = symbol;
	}

	public int getConid()
	{
		return conid;
	}

	public SecurityType getSecurityType()
	{
		return securityType;
	}

	public String getSymbol()
	{
		return symbol;
	}

	@Override
	public String toString()
	{
		return conid + " " + securityType + " " + symbol;
	}
}
