package scanner;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

/**
 * A contract of a scan's results: its rank in the results, the contract id and what the server
 * says of it (symbol, security type, exchange, currency, local symbol, trading class), whether its
 * market data is frozen ("yes" or "no") and the text of the scan's value for it.
 */
public class Contract
{
	private int conid;
	private int rank;
	private String symbol;
	private String secType;
	private String exchange;
	private String currency;
	private String localSymbol;
	private String tradingClass;
	private String frozen;
	private String text;

	public Contract() {
	}

	public int conid() {
		return conid;
	}

	/** The contract id, which also keys the contract's data. */
	public int getId() {
		return conid;
	}

	public void setConid(int conid) {
		this.conid = conid;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getSecType() {
		return secType;
	}

	public void setSecType(String secType) {
		this.secType = secType;
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getLocalSymbol() {
		return localSymbol;
	}

	public void setLocalSymbol(String localSymbol) {
		this.localSymbol = localSymbol;
	}

	public String getTradingClass() {
		return tradingClass;
	}

	public void setTradingClass(String tradingClass) {
		this.tradingClass = tradingClass;
	}

	public String getFrozen() {
		return frozen;
	}

	public void setFrozen(String frozen) {
		this.frozen = frozen;
	}

	public boolean isFrozen() {
		return "yes".equalsIgnoreCase(frozen);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return rank + ": " + symbol + " " + secType + " " + exchange + " (" + conid + ")";
	}

	/** The session's instrument of the contract, or one made from the scan's description of it. */
	public Instrument2 instrument() {
		ClientApp app = ClientApp.isRunning() ? ClientApp.instance() : null;
		Instrument2 known = app != null && app.getContractCache() != null ? app.getContractCache().get(conid) : null;
		return known != null ? known : new Instrument2(conid, symbol, SecurityType.fromCode(secType), exchange, currency);
	}
}
