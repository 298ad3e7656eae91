package feature.description;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

/**
 * The descriptions of contracts, made again when one is asked for (after the contract changed,
 * e.g. the delta of a delta neutral combo), and kept for the views that show them.
 */
public class DescriptionService
{
	/** Asks for the description of a contract. */
	public final class Requester
	{
		public void request(Instrument2 contract, DescriptionOptions options) {
			descriptions.put(contract, contract.describe(options.getFactory()));
		}
	}

	private final Map<Instrument2, Description> descriptions = new ConcurrentHashMap<Instrument2, Description>();
	private final Requester requester = new Requester();

	public Requester getRequester() {
		return requester;
	}

	/** The description last made for the contract, or null. */
	public Description getDescription(Instrument2 contract) {
		return descriptions.get(contract);
	}
}
