package calvarel.ia;

import java.util.EnumMap;
import java.util.Map;

/**
 * The price scans of one contract, as the risk server computed them at a time: over the
 * underlying's absolute price or its change in percent.
 */
public class TheoreticalPriceSet implements TheoreticalPriceSetIf {
	/** What the x of the scans is. */
	public enum UnderDomainType {
		AbsolutePrice,
		PercentageChange
	}

	private final int underlyingConid;
	private final long timeStamp;
	private final boolean derivative;
	private final UnderDomainType domainType;
	private final Map<PriceScanIf.PriceScanType, PriceScan> scans = new EnumMap<PriceScanIf.PriceScanType, PriceScan>(PriceScanIf.PriceScanType.class);

	public TheoreticalPriceSet(int underlyingConid, long timeStamp, boolean derivative, UnderDomainType domainType) {
		this.underlyingConid = underlyingConid;
		this.timeStamp = timeStamp;
		this.derivative = derivative;
		this.domainType = domainType;
	}

	public synchronized void setPriceScan(PriceScanIf.PriceScanType type, PriceScan scan) {
		scans.put(type, scan);
	}

	@Override
	public synchronized PriceScan getPriceScan(PriceScanIf.PriceScanType type) {
		return scans.get(type);
	}

	public int getUnderlyingConid() {
		return underlyingConid;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	/** True for the set of a derivative, false for that of a stock or other underlying. */
	public boolean isDerivativeTPS() {
		return derivative;
	}

	public UnderDomainType undDomainType() {
		return domainType;
	}
}
