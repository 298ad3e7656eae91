package jclient;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jfix.SecurityType;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import trader.common.data.DefinitionCallback;

/**
 * The contracts whose definitions the client has received, by contract id. Each definition is
 * turned into its instrument once; later lookups of the contract, by id or by symbol, are answered
 * from there.
 */
public class ContractLookup
{
	/**
	 * A lookup of one contract, known by its id and security type.
	 */
	public final class Query
	{
		private final int conid;
		private final SecurityType securityType;

		Query(int conid, SecurityType securityType) {
			this.conid = conid;
			this.securityType = securityType;
		}

		/**
		 * Hands the contract to the callback, or the reason why it is not known.
		 *
		 * @param key the key that the requester knows the contract by, named in the reason
		 */
		public void request(String key, DefinitionCallback callback) {
			Instrument2 instrument = instruments.get(conid);
			if (instrument != null && (securityType == null || securityType == instrument.getSecType())) {
				callback.add(instrument);
			} else {
				callback.fail("No definition of " + key + " (" + conid + ")"); // $NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
			}
		}

		/**
		 * Hands the contract to the callback, or the reason why it is not known; the contract is
		 * named by its id.
		 */
		public void request(DefinitionCallback callback) {
			request(String.valueOf(conid), callback);
		}
	}

	private static final ContractLookup INSTANCE = new ContractLookup(new InstrumentConverter());

	private final InstrumentConverter converter;
	private final Map<Integer, Instrument2> instruments = new ConcurrentHashMap<Integer, Instrument2>();
	private final Map<Integer, BatchDefinition> definitions = new ConcurrentHashMap<Integer, BatchDefinition>();

	public ContractLookup(InstrumentConverter converter) {
		this.converter = converter;
	}

	/**
	 * The application's lookup.
	 */
	public static ContractLookup getInstance() {
		return INSTANCE;
	}

	/**
	 * The instrument of the definition: the one made from an earlier definition of the same
	 * contract, else a new one, kept for later lookups. A definition without a contract id is
	 * converted but not kept.
	 */
	public Instrument2 fromDefinition(BatchDefinition definition) {
		int conid = definition.getConid();
		if (conid <= 0) {
			return converter.toInstrument(definition);
		}
		definitions.put(conid, definition);
		Instrument2 instrument = instruments.computeIfAbsent(conid, id -> converter.toInstrument(definition));
		if (instrument.getMarketRules() == null) { // a contract made from a saved definition takes the server's rules
			instrument.setMarketRules(definition.getPriceRules());
		}
		return instrument;
	}

	/**
	 * The kept instrument that the reference names: by its contract id where it has one, else by
	 * symbol and security type (and exchange, where given); null when none is known, and the
	 * contract must be requested.
	 */
	public Instrument2 fromReference(ContractReference reference) {
		if (ContractValidator.isValidConid(reference.getConid())) {
			return instruments.get(reference.getConid());
		}
		for (Instrument2 instrument : instruments.values()) {
			if (instrument.getSymbol().equalsIgnoreCase(reference.getSymbol()) && instrument.getSecType() == reference.getSecType()
					&& (reference.getExchange() == null || reference.getExchange().equalsIgnoreCase(instrument.getExchange()))) {
				return instrument;
			}
		}
		return null;
	}

	public Query forContract(int conid, SecurityType securityType) {
		return new Query(conid, securityType);
	}

	/**
	 * Hands the contract of the id and security type to the callback, or the reason why it is not
	 * known.
	 */
	public void requestByConid(int conid, SecurityType securityType, DefinitionCallback callback) {
		forContract(conid, securityType).request(callback);
	}

	/**
	 * Hands the contract of the id to the callback when it is known at the exchange, else the
	 * reason, which names the request.
	 */
	public void requestByConidAndExchange(int conid, String exchange, String request, DefinitionCallback callback) {
		Instrument2 instrument = instruments.get(conid);
		if (instrument != null && exchange.equalsIgnoreCase(instrument.getExchange())) {
			callback.add(instrument);
		} else {
			callback.fail("No definition at " + exchange + " for " + request + " (" + conid + ")"); // $NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$
		}
	}

	/**
	 * The search of contracts by symbol among the kept definitions.
	 */
	public SymbolSearch symbolSearch() {
		return new SymbolSearch(this);
	}

	/**
	 * The kept definitions whose symbol is the text (in any case), of the given security types.
	 */
	public DefinitionList find(String symbol, SecurityType[] types) {
		List<SecurityType> wanted = Arrays.asList(types);
		DefinitionList found = new DefinitionList();
		for (BatchDefinition definition : definitions.values()) {
			if (symbol.equalsIgnoreCase(definition.getSymbol()) && wanted.contains(definition.getSecurityType())) {
				found.add(definition);
			}
		}
		return found;
	}
}
