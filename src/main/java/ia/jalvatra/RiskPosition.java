package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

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
