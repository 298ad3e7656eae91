/*
 * Collects reference-data results (interests, dividends, currencies, contract keys, contract data,
 * index rates, aliases, secondary keys, future chains and channel modes) for one request. It hands
 * them to a NavResultVisitor in accept(). Each put method creates its map lazily, so a field stays
 * null until something is put into it, and accept() skips null sections. serialize2() writes the
 * data as one '#'-separated string in a fixed section order with sorted keys, and parse() reads
 * the sections back in that same order. Channel modes are not written by serialize2(), so only the
 * instance they were put on delivers them.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.ChannelKey;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.IndexRate;
import com.ib.jolt.ref.interest.Interest;
import com.ib.jolt.util.Maps;
import com.ib.jolt.util.MessageSerializer;
import com.ib.nia.control.ControlSession;
import com.ib.nia.model.data.ContractData;
import com.ib.nia.refstore.ChannelMode;
import com.ib.nia.refstore.ChannelType;
import com.ib.nia.service.NavResultVisitor;
import com.ib.nia.service.ResultVisitor;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;

public class NavResultMessage extends ControlMessage
{
	/**
	 * Written as-is by serialize2(), with the literal text null standing for absence, so a label
	 * that is exactly "null" comes back from parse() as no label.
	 */
	private String label;
	/**
	 * Series are grouped by channel type; each set removes duplicates by equals/hashCode.
	 */
	private Map<ChannelType, Set<DividendSeries>> dividends;
	private Map<ChannelType, Set<Interest>> interests;
	/**
	 * One channel per currency; putting the same currency again replaces the earlier channel.
	 */
	private Map<Currency, ChannelType> currencies;
	private Map<ContractID, ChannelType> contractKeys;
	private Map<ContractID, ContractData> contractData;
	private Map<ContractID, IndexRate> indexRates;
	/**
	 * Never holds an invalid or null alias, because putAlias() replaces it with the key itself.
	 */
	private Map<ContractID, ContractID> contractAliases;
	private Map<ContractID, ChannelType> secondaryKeys;
	private Map<ContractID, List<FutureContract>> futureChains;
	private Map<ChannelKey, ChannelMode> channelModes;
	private Map<ContractID, ChannelMode> contractChannelModes;


	@Override
	public String toString() {
		// Newlines are stripped from the label so the whole message prints on one line.
		return super.toString() + "|" + (label == null ? "NULL" : label.replaceAll("\n", ""));
	}


	public NavResultMessage(long requestId, ControlSession session, Collection<ResultVisitor> visitors)
	{
		super(requestId, session, visitors);
	}


	public NavResultMessage(long requestId, ControlSession session, ResultVisitor visitor)
	{
		super(requestId, session, visitor);
	}


	public void setLabel(String label) {
		this.label = label;
	}


	/**
	 * A null interest is ignored, so neither the map nor the channel's set is created for it.
	 */
	public void putInterest(Interest interest, ChannelType channel) {
		if (interest == null)
			return;

		if (interests == null) interests = new HashMap<>();

		Set<Interest> set = interests.get(channel);
		// The set for a channel is created on that channel's first interest, and later interests
		// for the channel are added to it.
		if (set == null) interests.put(channel, set = new HashSet<>());

		set.add(interest);
	}


	public void putCurrency(Currency currency, ChannelType channel) {
		if (currencies == null) currencies = new HashMap<>();
		currencies.put(currency, channel);
	}


	public void putContractKey(ContractID key, ChannelType channel) {
		if (contractKeys == null) contractKeys = new HashMap<>();
		contractKeys.put(key, channel);
	}


	/** A missing or invalid alias maps the key to itself. */
	public void putAlias(ContractID key, ContractID alias) {
		if (contractAliases == null) contractAliases = new HashMap<>();
		// For example, putAlias(k, ContractID.INVALID_CONID) and putAlias(k, null) both store k ->
		// k.
		contractAliases.put(key, alias == null || ContractID.INVALID_CONID.equals(alias)
				? key
				: alias);
	}


	public void putSecondaryKey(ContractID key, ChannelType channel) {
		if (secondaryKeys == null) secondaryKeys = new HashMap<>();
		secondaryKeys.put(key, channel);
	}


	public void putChannelMode(ChannelKey key, ChannelMode mode) {
		if (channelModes == null) channelModes = new HashMap<>();
		channelModes.put(key, mode);
	}


	public void putContractChannelMode(ContractID contractId, ChannelMode mode) {
		if (contractChannelModes == null) contractChannelModes = new HashMap<>();
		contractChannelModes.put(contractId, mode);
	}


	/**
	 * Ensures an empty map exists without clearing one already filled, so accept() still calls
	 * onChannelModes even when no contract modes were put.
	 */
	public void initContractChannelModes() {
		if (contractChannelModes != null)
			return;

		contractChannelModes = new HashMap<>();
	}


	/**
	 * Dividend can be null, in which case nothing is stored.
	 */
	public void putDividend(DividendSeries dividend, ChannelType channel) {
		if (dividend == null)
			return;

		if (dividends == null) dividends = new HashMap<>();

		Set<DividendSeries> set = dividends.get(channel);
		if (set == null) dividends.put(channel, set = new HashSet<>());

		set.add(dividend);
	}


	/**
	 * The caller's list is stored, not copied, and accept() passes that same list to the visitor.
	 */
	public void putFutureChain(ContractID key, List<FutureContract> futures) {
		if (futureChains == null) futureChains = new HashMap<>();
		futureChains.put(key, futures);
	}


	public void putContractData(ContractID requestId, ContractData contractData) {
		if (this.contractData == null) this.contractData = new HashMap<>();
		this.contractData.put(requestId, contractData);
	}


	public void putIndexRate(ContractID key, IndexRate indexRate) {
		if (indexRates == null) indexRates = new HashMap<>();
		indexRates.put(key, indexRate);
	}


	/** {@inheritDoc} */
	@Override
	public void accept(ResultVisitor v) {
		// Throws ClassCastException if the visitor is not a NavResultVisitor.
		NavResultVisitor nrv = (NavResultVisitor) v;
		if (label != null) nrv.onLabel(label);

		// Entries are visited in HashMap order, not sorted, and each non-null interest is passed
		// as the result of its clone() rather than as the stored object.
		if (interests != null) for (Entry<ChannelType, Set<Interest>> e : interests.entrySet()) {
			Set<Interest> set = e.getValue();
			ChannelType ct = e.getKey();
			for (Interest i : set)
				if (i != null)
					nrv.onInterest((Interest) i.clone(), ct);
		}

		if (dividends != null) for (Entry<ChannelType, Set<DividendSeries>> e : dividends.entrySet()) {
			Set<DividendSeries> set = e.getValue();
			ChannelType ct = e.getKey();
			for (DividendSeries ds : set) {
				if (ds != null)
					nrv.onDividend((DividendSeries) ds.clone(), ct);
			}
		}

		if (currencies != null) for (Entry<Currency, ChannelType> e : currencies.entrySet())
			nrv.onCurrency(e.getKey(), e.getValue());

		if (contractKeys != null) for (Entry<ContractID, ChannelType> e : contractKeys.entrySet())
			nrv.onContractKey(e.getKey(), e.getValue());

		// The visitor gets a new HashMap holding the same keys and values, so changes it makes to
		// the map itself do not reach this message.
		if (contractData != null) nrv.onContractData(new HashMap<>(contractData));

		if (indexRates != null) nrv.onIndexRates(new HashMap<>(indexRates));

		if (contractAliases != null) nrv.onAliases(new HashMap<>(contractAliases));

		// Secondary keys and future chains are visited one key at a time, each with its mapped
		// value.
		if (secondaryKeys != null) for (ContractID security: secondaryKeys.keySet())
			nrv.onSecondaryKey(security, secondaryKeys.get(security));

		if (futureChains != null) for (ContractID u : futureChains.keySet())
			nrv.onFutureChain(u, futureChains.get(u));

		// A single bulk call is made if either map exists, with the missing one first passed
		// through Maps.notNull; for example, after initContractChannelModes() alone, the visitor
		// receives an empty contracts map.
		if (channelModes != null || contractChannelModes != null) {
			HashMap<ChannelKey, ChannelMode> channels = new HashMap<>(Maps.notNull(channelModes));
			HashMap<ContractID, ChannelMode> contracts = new HashMap<>(Maps.notNull(contractChannelModes));
			nrv.onChannelModes(contracts, channels);
		}

		// Per-channel callbacks follow the bulk call and come only from channelModes, splitting
		// each ChannelMode into its channel and mode.
		if (channelModes == null)
			return;

		for (Entry<ChannelKey, ChannelMode> ce : channelModes.entrySet()) {
			ChannelMode cm = ce.getValue();
			nrv.onChannelMode(ce.getKey(), cm.channel(), cm.mode());
		}
	}


	/** {@inheritDoc} */
	@Override
	public MsgName getMsgName() {
		// Identifies this message type as NavResult.
		return MsgName.NavResult;
	}


	/** {@inheritDoc} */
	@Override
	public String serialize2() {
		// Every field, including the subscriber header, ends with '#'; parse() depends on this
		// section order: label, dividends, contract keys, interests, currencies, contract data,
		// index rates, aliases, secondary keys, futures.
		StringBuilder sb = new StringBuilder().append(encodeSubscribers()).append("#");

		// label
		if (label == null) {
			sb.append("null").append("#");
		} else {
			sb.append(label).append("#");
		}

		// dividends
		{
			// Writes the number of channels, then for each channel its type, its set size and its
			// series; for example, one channel with two series gives "1#T#2#s1#s2#".
			if (dividends == null) sb.append(0).append("#");
			else {
				sb.append(dividends.size()).append("#");

				// The TreeMap orders channel types so the output does not depend on HashMap order.
				new TreeMap<>(dividends).forEach((k, v) -> appendDividendSet(sb, k, v));
			}
		}

		// Contract keys sit between dividends and interests; changing this order requires the same
		// change in parse().
		MessageSerializer.appendSortedWithSize(sb, contractKeys);

		// interests
		{
			if (interests == null) sb.append(0).append("#");
			else {
				sb.append(interests.size()).append("#");

				new TreeMap<>(interests).forEach((k, v) -> appendInterestSet(sb, k, v));
			}
		}

		MessageSerializer.appendSortedWithSize(sb, currencies);

		MessageSerializer.appendSortedWithSize(sb, contractData);

		MessageSerializer.appendSortedWithSize(sb, indexRates, NavResultMessage::serializeIndexRate);

		MessageSerializer.appendSortedWithSize(sb, contractAliases);

		// secondary keys/contracts
		MessageSerializer.appendSortedWithSize(sb, secondaryKeys);

		MessageSerializer.appendSortedWithSize(sb, futureChains, NavResultMessage::serializeFutures);

		return sb.toString();

	}


	/**
	 * Parses the form written by {@link #serialize2()}; sections after the currencies are optional.
	 */
	public static NavResultMessage parse(String serialized, long requestId, ControlSession session)
			throws ParseException
	{
		// String.split drops trailing empty strings, so the final '#' yields no extra field.
		String parts[] = serialized.split("#");
		int i = 0;

		// Index i is advanced past every field consumed, so each section starts where the previous
		// one ended.
		Collection<ResultVisitor> vs = decodeSubscribers(parts[i++]);
		NavResultMessage m = new NavResultMessage(requestId, session, vs);

		try {
			// == label
			if (!parts[i].equals("null")) m.setLabel(parts[i]);
			++i;

			// === Dividends
			{
				// Mirrors appendDividendSet: a channel count, then for each channel its type, a
				// set size and that many series.
				int size = Integer.parseInt(parts[i++]);

				for (int j = 0; j < size; j++) {
					ChannelType ct = ChannelType.parse(parts[i++]);
					int setSize = Integer.parseInt(parts[i++]);

					for (int k = 0; k < setSize; k++)
						m.putDividend(DividendSeries.parse(parts[i++]), ct);
				}
			}

			// === Contract Keys
			{
				int size = Integer.parseInt(parts[i++]);

				for (int j = 0; j < size; j++) {
					ContractID id = ContractID.valueOf(parts[i++]);
					ChannelType ct = ChannelType.parse(parts[i++]);

					m.putContractKey(id, ct);
				}
			}

			// === Interests
			{
				int size = Integer.parseInt(parts[i++]);

				for (int j = 0; j < size; j++) {

					ChannelType ct = ChannelType.parse(parts[i++]);
					int setSize = Integer.parseInt(parts[i++]);

					for (int k = 0; k < setSize; k++)
						m.putInterest(Interest.parse(parts[i++]), ct);
				}
			}

			// === Currencies
			{
				int size = Integer.parseInt(parts[i++]);

				for (int j = 0; j < size; j++) {
					Currency currency = Currency.valueOf(parts[i++]);
					ChannelType ct = ChannelType.parse(parts[i++]);

					m.putCurrency(currency, ct);
				}
			}

			// === Contract Data
			if (i < parts.length) {
				// From here on, each section is read only if fields remain; if the string ends
				// after the currencies, those maps stay null.
				int size = Integer.parseInt(parts[i++]);

				for (int j = 0; j < size; j++) {
					ContractID reqId = ContractID.valueOf(parts[i++]);
					ContractData data = ContractData.parse(parts[i++]);

					m.putContractData(reqId, data);
				}
			}

			// === Index Rates
			if (i < parts.length) {
				int size = Integer.parseInt(parts[i++]);

				for (int j = 0; j < size; j++) {
					ContractID id = ContractID.valueOf(parts[i++]);
					IndexRate ir = IndexRate.parse(parts[i++]);

					m.putIndexRate(id, ir);
				}
			}

			// === Aliases
			if (i < parts.length) {
				int size = Integer.parseInt(parts[i++]);

				for (int j = 0; j < size; j++) {
					ContractID id = ContractID.valueOf(parts[i++]);
					ContractID alias = ContractID.valueOf(parts[i++]);
					// An invalid alias read here is stored as the key itself, matching putAlias().
					m.putAlias(id, alias);
				}
			}

			// === Secondary Keys
			if (i < parts.length) {
				int size = Integer.parseInt(parts[i++]);

				for (int j = 0; j < size; j++) {
					ContractID id = ContractID.valueOf(parts[i++]);
					ChannelType ct = ChannelType.parse(parts[i++]);

					m.putSecondaryKey(id, ct);
				}
			}

			// === Futures Contracts
			if (i < parts.length) {
				int size = Integer.parseInt(parts[i++]);

				for (int j = 0; j < size; j++) {
					ContractID id = ContractID.valueOf(parts[i++]);
					String futuresSerialized = parts[i++];
					List<FutureContract> list = new ArrayList<>();
					// serializeFutures ends every contract with ',' and split drops the trailing
					// empty piece; for example, "a,b," gives two contracts.
					for (String futureStr : futuresSerialized.split(","))
						list.add((FutureContract) Contract.valueOf(futureStr));

					m.putFutureChain(id, list);
				}
			}
		} catch (ParseException e) {
			// ParseExceptions are rethrown unchanged; NumberFormatException and
			// ArrayIndexOutOfBoundsException from malformed input pass through without this catch.
			throw wrapParseError(e);
		}

		return m;
	}


	/**
	 * Joins the contracts into one '#'-free field, with a comma after each one.
	 */
	private static String serializeFutures(List<FutureContract> futures) {
		StringBuilder sb = new StringBuilder();

		for (FutureContract future: futures) {
			sb.append(future.serialize()).append(",");
		}

		return sb.toString();
	}


	private static String serializeIndexRate(IndexRate indexRate) {
		return indexRate.serialize();
	}


	private static void appendInterestSet(StringBuilder sb, ChannelType type, Set<Interest> set) {
		sb.append(type).append("#");

		sb.append(set.size()).append("#");

		Stream<Interest> stream = set.stream();
		// Sorting by contract id keeps the output stable across HashSet iteration orders.
		stream.sorted(NavResultMessage::compareInterests).forEach(v -> NavResultMessage.appendInterest(sb, v));
	}


	private static void appendInterest(StringBuilder sb, Interest i) {
		sb.append(i.serialize()).append("#");
	}


	/**
	 * Orders only by contract id; interests with equal ids compare as 0.
	 */
	private static int compareInterests(Interest c1, Interest c2) {
		ContractID id1 = c1.getContractId();
		ContractID id2 = c2.getContractId();
		return id1.compareTo(id2);
	}


	/**
	 * Same layout as appendInterestSet: channel type, set size, then each series followed by '#'.
	 */
	private static void appendDividendSet(StringBuilder sb, ChannelType type, Set<DividendSeries> set) {
		sb.append(type).append("#");

		sb.append(set.size()).append("#");

		Stream<DividendSeries> stream = set.stream();
		stream.sorted(NavResultMessage::compareDividends).forEach(v -> NavResultMessage.appendDividend(sb, v));
	}


	private static void appendDividend(StringBuilder sb, DividendSeries d) {
		sb.append(d.serialize()).append("#");
	}


	/**
	 * Orders only by contract id, so the dividend order in the output does not depend on HashSet
	 * iteration.
	 */
	private static int compareDividends(DividendSeries d1, DividendSeries d2) {
		ContractID id1 = d1.getContractId();
		ContractID id2 = d2.getContractId();
		return id1.compareTo(id2);
	}


	/**
	 * Returns the exception it was given, unchanged.
	 */
	private static ParseException wrapParseError(ParseException e) {
		return e;

	}

}
