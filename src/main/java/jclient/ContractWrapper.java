package jclient;

/**
 * One contract line of an imported file: its symbol, and the contract id and exchange when the
 * line names them.
 */
public class ContractWrapper
{
	private final String symbol;
	private final int conid;
	private final String exchange;

	public ContractWrapper(String symbol, int conid, String exchange) {
		this.symbol = symbol;
		this.conid = conid;
		this.exchange = exchange;
	}

	public String getSymbol() {
		return symbol;
	}

	public int getConid() {
		return conid;
	}

	public String getExchange() {
		return exchange;
	}

	@Override
	public String toString() {
		return symbol + " " + conid + "@" + exchange;
	}
}
