package jclient;

import jfix.FixMessage;
import jfix.SecurityType;

/**
 * A request for the definition of a contract known by its id (such as a bond's id) rather than by
 * an exchange: the symbol shown for it, its security type, the id and the request's flags. It is
 * sent as a message, whose fields are the symbol (55), the security type (167) and the id (48).
 */
public class ContractRequest extends FixMessage implements jfix.ContractRequest
{
	private volatile String symbol;
	private volatile SecurityType securityType;
	private volatile String contractId;
	private volatile int flags;

	public ContractRequest() {
	}

	@Override
	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	/**
	 * A contract known by its id is not asked for on an exchange: empty.
	 */
	@Override
	public String getExchange() {
		return "";
	}

	public SecurityType getSecurityType() {
		return securityType;
	}

	public void setSecurityType(SecurityType securityType) {
		this.securityType = securityType;
	}

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	@Override
	public void appendFields(StringBuffer buffer) {
		appendTag(buffer, 55, symbol);
		appendTag(buffer, 167, securityType == null ? null : securityType.getCode());
		appendTag(buffer, 48, contractId);
	}
}
