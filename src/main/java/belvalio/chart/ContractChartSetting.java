package belvalio.chart;

import jclient.Contract;

/**
 * A chart setting that shows a contract.
 */
public class ContractChartSetting extends ChartSetting {

	public ContractChartSetting(Contract contract) {
		super(contract);
	}
}
