package jclient;

import jbasket.BasketItem;
import jfix.FixContract;
import jfix.SecurityType;

/**
 * A contract as the user or a file describes it (symbol, type, exchange, currency, maybe a
 * contract id), before it is resolved to an instrument.
 */
public class ContractReference implements FixContract, jfix.ContractRequest
{
	private int conid;
	private String symbol;
	private SecurityType secType;
	private String exchange;
	private String currency;
	private String secId;
	private jfix.SecIdSourceType secIdSource;

	public ContractReference() {
	}

	public ContractReference(String symbol, String exchange, SecurityType secType, int conid) {
		this.symbol = symbol;
		this.exchange = exchange;
		this.secType = secType;
		this.conid = conid;
	}

	/** As above, for a type named as a SecType (whose instances are the SecurityTypes). */
	public ContractReference(String symbol, String exchange, jfix.SecType secType, int conid) {
		this(symbol, exchange, (SecurityType) secType, conid);
	}

	/**
	 * The contract of an imported basket line, which names no exchange.
	 */
	public ContractReference(BasketItem item) {
		this(item.symbol(), null, item.secType(), item.conid());
	}

	/**
	 * True for null and for a reference that names neither a contract id nor a symbol.
	 */
	public static boolean isUnset(ContractReference reference) {
		return reference == null || (!ContractValidator.isValidConid(reference.conid) && (reference.symbol == null || reference.symbol.isEmpty()));
	}

	/**
	 * A valid contract id names the contract alone; otherwise symbol and type are needed.
	 */
	public boolean isComplete() {
		return ContractValidator.isValidConid(conid) || (symbol != null && !symbol.isEmpty() && secType != null);
	}

	public int getConid() {
		return conid;
	}

	public void setConid(int conid) {
		this.conid = conid;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public SecurityType getSecType() {
		return secType;
	}

	public void setSecType(SecurityType secType) {
		this.secType = secType;
	}

	public String getExchange() {
		return exchange;
	}

	/**
	 * A reference names no strike.
	 */
	public double getStrike() {
		return Double.MAX_VALUE;
	}

	/** The security id (a CUSIP, an ISIN ...) that names the contract, or null. */
	public String getSecId() {
		return secId;
	}

	public void setSecId(String secId) {
		this.secId = secId;
	}

	/** The kind of id that getSecId holds, or null. */
	public jfix.SecIdSourceType getSecIdSource() {
		return secIdSource;
	}

	public void setSecIdSource(jfix.SecIdSourceType secIdSource) {
		this.secIdSource = secIdSource;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	@Override
	public String toString() {
		return symbol + " " + secType + " " + exchange;
	}
}
