package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import jalrotor.def.AccountSpec;

import jalvatra.api.ContractRiskITF;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.ProductPortfolioITF;
import jalvatra.api.RiskPositionITF;

/**
 * A position as the risk client sends it to the risk server: its contract, size and category, the
 * source and label it came under, its resolution state and the risk values that came back.
 */
public class RiskPosition implements RiskPositionITF {
	private final ContractID contractId;
	private final String description;
	private final ProductPortfolioITF.ProductCategory category;
	private final String source;
	private final String label;
	private final PositionRisk positionRisk = new PositionRisk();
	private volatile double positionSize;
	private volatile String state;
	private volatile boolean traced;
	private volatile boolean traceRequested;
	private volatile ContractRiskITF contractRisk;
	private volatile String portfolioId;
	private volatile String accountId;
	private volatile String subAccount;

	public RiskPosition(ContractID contractId, String description, ProductPortfolioITF.ProductCategory category,
			String source, String label, double positionSize) {
		this.contractId = contractId;
		this.description = description;
		this.category = category;
		this.source = source;
		this.label = label;
		this.positionSize = positionSize;
	}

	public ContractID getContractId() {
		return contractId;
	}

	public ContractID getContract() {
		return contractId;
	}

	/** The risk of the position's contract (a JalvaTraEntry), null until it is resolved. */
	public ContractRiskITF getContractRisk() {
		return contractRisk;
	}

	public void setContractRisk(ContractRiskITF contractRisk) {
		this.contractRisk = contractRisk;
	}

	/** The parameters the contract of the position is priced with. */
	public ContractParameter contractParameter() {
		return (ContractParameter) contractRisk.getContractParameter();
	}

	/** The name of the portfolio the position is in. */
	public String getPortfolioId() {
		return portfolioId;
	}

	public String getAccountId() {
		return accountId;
	}

	/** The sub account (model) of the account that holds the position; null for the account itself. */
	public String getSubAccount() {
		return subAccount;
	}

	public AccountSpec getAccount() {
		return new AccountSpec(accountId);
	}

	/** Puts the position into the portfolio of the name, held by the account (and its sub account). */
	public void setOwner(String portfolioId, String accountId, String subAccount) {
		this.portfolioId = portfolioId;
		this.accountId = accountId;
		this.subAccount = subAccount;
	}

	/** The position's value of the attribute (its P&L, average cost...), or null. */
	public <T> T getExtendedAttribute(ExtendedAttributeDescriptor<T> descriptor) {
		return positionRisk.getExtendedAttribute(descriptor);
	}

	/** Sets the position's value of the attribute; null removes it. */
	public <T> void setExtAttrByEAD(ExtendedAttributeDescriptor<T> descriptor, T value) {
		positionRisk.setExtendedAttribute(descriptor, value);
	}

	public String getDescription() {
		return description;
	}

	public ProductPortfolioITF.ProductCategory getCategory() {
		return category;
	}

	public String getSource() {
		return source;
	}

	public String getLabel() {
		return label;
	}

	public double getPositionSize() {
		return positionSize;
	}

	public void setPositionSize(double positionSize) {
		this.positionSize = positionSize;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public PositionRisk getPositionRisk() {
		return positionRisk;
	}

	/** Whether the user turned tracing on for the position. */
	public boolean isTraced() {
		return traced;
	}

	public void setTraced(boolean traced) {
		this.traced = traced;
	}

	/** Whether the risk server asked for the position's trace. */
	public boolean needsTrace() {
		return traceRequested;
	}

	public void setTraceRequested(boolean traceRequested) {
		this.traceRequested = traceRequested;
	}

	public String getTraceInfo() {
		return description + "(" + contractId + ") " + category + " sz=" + positionSize + " " + source + "|" + label
				+ " state=" + state + " risk=" + positionRisk;
	}

	@Override
	public String toString() {
		return description + "(" + contractId + ")";
	}
}
