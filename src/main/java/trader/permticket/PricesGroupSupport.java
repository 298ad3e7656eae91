package trader.permticket;

import jclient.ContractInfo;
import jclient.Instrument2;

/**
 * Which contracts the prices group (bid, midpoint and ask in one cell) is shown for.
 */
public final class PricesGroupSupport
{
	private PricesGroupSupport()
	{
	}

	/** A known instrument whose market data has both sides, so that a midpoint can be had. */
	public static boolean isSupported(ContractInfo contract)
	{
		return !ContractInfo.isEmpty(contract) && contract instanceof Instrument2
			&& ((Instrument2) contract).permissions().supportsMidpointQuery();
	}
}
