package ia.jalvatra;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * What a scan of the risk positions found for each position: its total, realized and day P&L,
 * null where the position has no valid value.
 */
public class PnlScanResult {

	private final Map<RiskPosition, BigDecimal> totalPnl = Collections.synchronizedMap(new HashMap<RiskPosition, BigDecimal>());
	private final Map<RiskPosition, BigDecimal> realizedPnl = Collections.synchronizedMap(new HashMap<RiskPosition, BigDecimal>());
	private final Map<RiskPosition, Double> dayPnl = Collections.synchronizedMap(new HashMap<RiskPosition, Double>());

	public Map<RiskPosition, BigDecimal> getTotalPnlMap() {
		return totalPnl;
	}

	public Map<RiskPosition, BigDecimal> getRealizedPnlMap() {
		return realizedPnl;
	}

	public Map<RiskPosition, Double> getDayPnlMap() {
		return dayPnl;
	}
}
