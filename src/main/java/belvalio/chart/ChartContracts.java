package belvalio.chart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.Instrument2;

/**
 * A chart's configuration of its contracts: the main ones are its instruments.
 */
public class ChartContracts extends ChartConfig {

	public ChartContracts(List<Instrument2> main) {
		put(ChartKey.INSTRUMENTS, new ArrayList<Instrument2>(main));
	}

	@SuppressWarnings("unchecked")
	public List<Instrument2> getContracts(ContractRole role) {
		return role == ContractRole.MAIN ? (List<Instrument2>) get(ChartKey.INSTRUMENTS) : Collections.<Instrument2>emptyList();
	}
}
