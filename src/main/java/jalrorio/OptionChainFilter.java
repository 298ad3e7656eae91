/*
 * Holds a chain of option and related contracts and narrows it down by filter values, exposing the
 * distinct values of the remaining rows for pick lists. The object is itself the list of visible
 * rows. reloadContracts refills it from the full contract list, the selection and filter methods
 * remove rows that fail the filter arrays, and rebuild sorts the rows and recomputes the value
 * arrays from them. Before a selection narrows the rows, the filters and rows are saved, so a
 * selection that leaves nothing can be undone. The find methods select a subset, look for specific
 * legs, then empty the visible list and hand the legs to a callback.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import jalrotor.models.Callback;

import jfix.ConidExchangePair;

import elrelin.ColumnIdEnum;

import jutils.ArString;
import jutils.Log;

/**
 * The option chain filter class used to filter and sort option chain like elements
 */
public class OptionChainFilter extends ClientApp
{

	/**
	 * Each value array is filled by rebuild from the visible rows, so check rebuild for its
	 * contents: sortKeys gets security types, symbols gets exchanges, expiries gets symbols,
	 * exchanges gets the exchange collector output, rights gets trading classes, labels gets
	 * contract labels, prices gets strikes and tags gets rights.
	 */
	private String[] sortKeys = emptyStrings;
	private String[] labels = emptyStrings;
	private Double[] prices = new Double[0];
	private String[] tags = emptyStrings;
	private String[] symbols = emptyStrings;
	private String[] expiries = emptyStrings;
	private String[] rights = emptyStrings;
	private String[] exchanges = emptyStrings;

	// current filters
	private String[] typeFilter = emptyStrings;
	/**
	 * Each filter holds the values a row must match. filterInto replaces each filter with a
	 * one-element array, and applyFilterValues replaces it with a copy of the given array, so this
	 * class never changes a filter array in place.
	 */
	private String[] symbolFilter = emptyStrings;
	private String[] expiryFilter = emptyStrings;
	private String[] rightFilter = emptyStrings;
	private Double[] strikeFilter = emptyDoubles;
	private String[] exchangeFilter = emptyStrings;
	private String[] tagFilter = emptyStrings;
	private String[] labelFilter = emptyStrings;

	// saved filters
	private String[] savedTypeFilter;
	/**
	 * Filled by takeSnapshot with references to the current filter arrays, which is enough because
	 * filters are only ever replaced, not changed. These fields are null until the first snapshot.
	 */
	private String[] savedSymbolFilter;
	private String[] savedExpiryFilter;
	private String[] savedRightFilter;
	private Double[] savedStrikeFilter;
	private String[] savedExchangeFilter;
	private String[] savedTagFilter;
	private String[] savedLabelFilter;

	/**
	 * Full contract list that the visible rows are reloaded from; the protected constructors leave
	 * it null.
	 */
	private final elrelin.DefinitionList contracts;
	/**
	 * Conids of the contracts at construction, read by containsConid. It is built once, so later
	 * changes to contracts do not reach it.
	 */
	private final HashSet<Integer> strikeIndex;

	/**
	 * Rows copied by takeSnapshot and written back by restoreInto.
	 */
	private Vector<elrelin.DataRecord> snapshot = new Vector<elrelin.DataRecord>();

	/**
	 * The factories pass the legacy flag in here, and isUsingLegacyKeys falls back to it when
	 * there is no source.
	 */
	private final boolean readOnly;
	/**
	 * Set by markChanges; nothing in this class clears it again.
	 */
	private boolean changed;

	private final IndexedElement source;

	@Override
	public String[] getLabels()
	{
		return labels;
	}

	@Override
	public String[] getSymbols()
	{
		return symbols;
	}

	@Override
	public String[] getExchanges()
	{
		return exchanges;
	}

	@Override
	public String[] getRights()
	{
		return rights;
	}

	@Override
	public Double[] getPrices()
	{
		return prices;
	}

	public elrelin.DefinitionList getContracts()
	{
		return contracts;
	}

	/**
	 * Returns null instead of throwing for an index outside the visible rows.
	 */
	public elrelin.BatchDefinition getContractAt(int rowIndex)
	{
		if (rowIndex >= 0 && rowIndex < size())
		{
			return get(rowIndex);
		}
		return null;
	}

	@Override
	public boolean isChanged()
	{
		return changed;
	}

	/**
	 * The filter is itself the visible row list, and the selection and filter methods reach it
	 * through this view.
	 */
	public elrelin.AbstractDefinitionList<? extends elrelin.DataRecord> asDefinitionList()
	{
		return this;
	}

	/**
	 * Source that reloadContracts and reloadFor refill the visible rows from.
	 */
	protected elrelin.AbstractDefinitionList<? extends elrelin.DataRecord> contractsView()
	{
		return contracts;
	}

	/**
	 * Uses the source's legacy flag when there is a source, else readOnly. This decides whether
	 * keys come from legacyKey or from the security type.
	 */
	private boolean isUsingLegacyKeys()
	{
		return source != null ? source.isLegacy() : readOnly;
	}

	protected IndexedElement getSource()
	{
		return source;
	}

	public static OptionChainFilter create(elrelin.DefinitionList contracts, boolean readOnly)
	{
		return new OptionChainFilter(contracts, readOnly);
	}

	/**
	 * Returns a linked-chain filter when the feature is on and the source's type uses linked
	 * chains, or null if that source has no linked contracts. Otherwise it wraps the source's
	 * contracts with the source's legacy flag and does not keep the source itself.
	 */
	public static OptionChainFilter of(final IndexedElement source)
	{
		final jfix.SecurityType type = source.getSecType();
		if (ClientApp.getApp().getFeatures().isLinkedChainEnabled() && type != null && type.usesLinkedChain())
		{
			return source.getLinkedContracts() != null ? new LinkedOptionChainFilter(source.getLinkedContracts(), type,
					source, null) : null;
		}
		return new OptionChainFilter(source.getContracts(), source.isLegacy());
	}

	/**
	 * contracts must be assigned before buildStrikeIndex, because that method reads the field. The
	 * visible rows are then loaded, and markChanges scans the full list.
	 */
	private OptionChainFilter(elrelin.DefinitionList contracts, boolean readOnly)
	{
		this.contracts = contracts;
		this.strikeIndex = buildStrikeIndex();
		this.readOnly = readOnly;
		this.source = null;
		reloadContracts();
		markChanges(contracts);
	}

	/**
	 * Keeps the source but no contracts, so strikeIndex is null and containsConid always answers
	 * false.
	 */
	protected OptionChainFilter(IndexedElement source)
	{
		this.contracts = null;
		this.strikeIndex = buildStrikeIndex();
		this.readOnly = false;
		this.source = source;
	}

	protected OptionChainFilter()
	{
		this.contracts = null;
		this.strikeIndex = buildStrikeIndex();
		this.readOnly = false;
		this.source = null;
	}

	/**
	 * Sets changed when two visible records share a group key but differ in local symbol. For
	 * example, group G seen with A and then A leaves the flag alone, while A and then B sets it.
	 * Hidden records are ignored, and null input does nothing.
	 */
	protected void markChanges(Collection<? extends elrelin.DataRecord> contracts)
	{
		if (contracts != null)
		{
			Map<Object, String> lastLabels = new HashMap<>();
			for (elrelin.DataRecord contract : contracts)
			{
				if (contract.isHidden())
					continue;
				final String last = lastLabels.get(contract.getGroupKey());
				if (last == null)
				{
					lastLabels.put(contract.getGroupKey(), contract.getLocalSymbol());
				}
				else if (!last.equals(contract.getLocalSymbol()))
				{
					changed = true;
				}
			}
		}
	}

	/**
	 * Refills the visible rows with every non-hidden contract, whatever its type.
	 */
	public void reloadContracts()
	{
		fillFiltered(asDefinitionList(), contractsView(), null);
	}

	public void reloadFor(jfix.SecurityType type)
	{
		fillFiltered(asDefinitionList(), contractsView(), type);
	}

	/**
	 * Clears target before checking source, so a null source leaves target empty. Hidden derived
	 * records are skipped. A null type admits every row; otherwise only rows whose security type
	 * Log.isEqual matches to type are added.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T extends elrelin.DataRecord> void fillFiltered(
			elrelin.AbstractDefinitionList<T> target,
			elrelin.AbstractDefinitionList<? extends elrelin.DataRecord> source,
			jfix.SecurityType type)
	{
		target.clear();
		if (source == null) return;
		for (int i = 0, size = source.size(); i < size; ++i)
		{
			elrelin.DataRecord contract = source.get(i);
			if (contract instanceof feature.derivatives.DerivedRecord &&
					((feature.derivatives.DerivedRecord) contract).isHidden())
				continue;
			if (type == null || Log.isEqual(type, contract.getSecType()))
				((elrelin.AbstractDefinitionList) target).add(contract);
		}
	}

	/**
	 * Saves the current filters and visible rows for restoreSnapshot.
	 */
	void saveSnapshot()
	{
		takeSnapshot(asDefinitionList());
	}

	<T extends elrelin.DataRecord> void takeSnapshot(elrelin.AbstractDefinitionList<T> target)
	{
		// Records the filter references, then copies the rows of target into snapshot in their
		// current order.
		this.savedTypeFilter = typeFilter;
		this.savedSymbolFilter = symbolFilter;
		this.savedExpiryFilter = expiryFilter;
		this.savedRightFilter = rightFilter;
		this.savedStrikeFilter = strikeFilter;
		this.savedExchangeFilter = exchangeFilter;
		this.savedTagFilter = tagFilter;
		this.savedLabelFilter = labelFilter;
		final int rc = target.size();
		snapshot.clear();
		for (int i = 0; i < rc; ++i)
		{
			snapshot.add(target.get(i));
		}
	}

	public void restoreSnapshot()
	{
		restoreInto(asDefinitionList());
	}

	/**
	 * Puts back the saved filters and replaces target's rows with the saved ones, skipping rows
	 * that have since become hidden. Before any snapshot the saved filters are null and snapshot
	 * is empty, so the filters become null and target ends up empty.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T extends elrelin.DataRecord> void restoreInto(elrelin.AbstractDefinitionList<T> target)
	{
		this.typeFilter = savedTypeFilter;
		this.symbolFilter = savedSymbolFilter;
		this.expiryFilter = savedExpiryFilter;
		this.rightFilter = savedRightFilter;
		this.strikeFilter = savedStrikeFilter;
		this.exchangeFilter = savedExchangeFilter;
		this.tagFilter = savedTagFilter;
		this.labelFilter = savedLabelFilter;
		target.clear();
		for (int i = 0; i < snapshot.size(); ++i)
		{
			elrelin.DataRecord contract = snapshot.get(i);
			if (contract instanceof feature.derivatives.DerivedRecord &&
					((feature.derivatives.DerivedRecord) contract).isHidden())
				continue;
			((elrelin.AbstractDefinitionList) target).add(contract);
		}
	}

	/**
	 * Reloads, then rebuilds the value arrays from the full list. The filter arrays themselves are
	 * left unchanged.
	 */
	public void resetFilters()
	{
		reloadContracts();
		applyFilters();
	}

	/**
	 * Hands the date data of every visible row to Log.release.
	 */
	public void clearDates()
	{
		for (int i = 0, size = this.size(); i < size; ++i)
		{
			Log.release(get(i).getDates());
		}
	}

	/**
	 * Copies the chosen records into a new list, casting each to BatchDefinition, so a record of
	 * another type throws ClassCastException. The callback decides what is done with the list.
	 */
	void changeWith(Callback<elrelin.DefinitionList> callback,
			elrelin.DataRecord... selectedContracts)
	{
		final elrelin.DefinitionList collection = new elrelin.DefinitionList();
		for (elrelin.DataRecord c : selectedContracts)
		{
			collection.add((elrelin.BatchDefinition) c);
		}
		callback.execute(collection);
	}

	/**
	 * Same as changeWith, but takes the legs as an iterable.
	 */
	void changeWithIterable(Callback<elrelin.DefinitionList> callback,
			Iterable<elrelin.DataRecord> selectedContracts)
	{
		final elrelin.DefinitionList collection = new elrelin.DefinitionList();
		for (elrelin.DataRecord c : selectedContracts)
		{
			collection.add((elrelin.BatchDefinition) c);
		}
		callback.execute(collection);
	}

	/**
	 * Selects rows without rebuilding, then scans them from the end for keys that start with the
	 * normalized call and put prefixes. A later match in the scan replaces an earlier one until
	 * both are set. When both are found, the visible list is emptied and the pair goes to a
	 * LabelSelectionCallback. A failed selection or a missing leg reports FALSE.
	 */
	void findByLabels(jfix.SecurityType type,
			String symbol,
			String expiry,
			String strik,
			String right,
			String exchange,
			String tag,
			String call,
			String put,
			Callback<Boolean> callback)
	{
		if (!selectWith(type, symbol, expiry, "", strik, right, exchange,
				tag, false))
		{
			callback.execute(Boolean.FALSE);
			return;
		}
		final String cl = jutils.KeyFormat.normalize(call);
		final String pl = jutils.KeyFormat.normalize(put);
		elrelin.DataRecord cont = null;
		elrelin.DataRecord put2 = null;
		for (int i = this.asDefinitionList().size()-1; i >= 0; --i)
		{
			elrelin.DataRecord contract = this.asDefinitionList().get(i);
			// The key form follows the legacy flag, the same choice filterInto makes.
			final String key = isUsingLegacyKeys() ?
					jfix.SecurityType.legacyKey(contract) :
					contract.getSecType().keyOf(contract);
			if (Log.isNotEmpty(cl) && key.startsWith(cl)) cont = contract;
			if (Log.isNotEmpty(put) && key.startsWith(pl)) put2 = contract;

			if (cont != null && put2 != null)
			{
				// Emptied before the handoff, so the visible list stays empty unless the callback
				// refills it.
				this.clear();
				changeWith(new LabelSelectionCallback(this, callback), cont, put2);
				return;
			}
		}
		callback.execute(Boolean.FALSE);
	}

	/**
	 * Picks the legs whose strikes lie close to p1 and p2, scanning from the end, and reports
	 * FALSE unless both are found. A found pair goes to a PriceSelectionCallback after the visible
	 * list is emptied.
	 */
	void findByPrices(jfix.SecurityType type, String symbol, String expiry,
			String right, String exchange, String tag, String optionType, double p1,
			double p2, Callback<Boolean> callback)
	{
		if (!selectWith(type, symbol, expiry, right, "", exchange, tag, optionType, false))
		{
			callback.execute(Boolean.FALSE);
			return;
		}
		final int rc = this.asDefinitionList().size();

		elrelin.DataRecord leg1 = null;
		elrelin.DataRecord leg2 = null;

		for (int i = rc-1; i >= 0; --i)
		{
			elrelin.DataRecord contract = this.asDefinitionList().get(i);
			final double value = contract.getStrike();
			// The tolerance scales with each row's own strike, not with p1 or p2. For example,
			// strike 250 gives 0.025, so a row at 250.02 matches p1 = 250.
			final double tol = value * 1e-4f;
			if (Log.isClose(value, p1, tol)) leg1 = contract;
			if (Log.isClose(value, p2, tol)) leg2 = contract;

			if (leg1 != null && leg2 != null)
			{
				this.clear();
				changeWith(new PriceSelectionCallback(this, callback), leg1, leg2);
				return;
			}
		}
		callback.execute(Boolean.FALSE);
	}

	/**
	 * Looks for three legs at front, at strik, and at the mirror strike 2*strik - front; for
	 * example, front 95 and strik 100 give back 105. With ratio set, the visible list is emptied
	 * and the three legs go to a ContractRiskEntry. Without ratio only TRUE is reported, and the
	 * selection stays.
	 */
	void findByRange(jfix.SecurityType type,
			String symbol,
			String expiry,
			String right,
			String exchange,
			String tag,
			String optionType,
			float front,
			float strik,
			boolean ratio,
			Callback<Boolean> callback)
	{
		if (!selectWith(type, symbol, expiry, right, "", exchange, tag, optionType, false))
		{
			callback.execute(Boolean.FALSE);
			return;
		}
		// When front equals strik, back equals them too (100 and 100 give 100). That is no range,
		// so FALSE is reported.
		float back = 2 * strik - front;
		if (front == back)
		{
			callback.execute(Boolean.FALSE);
			return;
		}
		// Orders the outer strikes so rs[0] holds the lower one. For example, front 105 with strik
		// 100 becomes front 95 and back 105.
		if (front > back)
		{
			final float swap = front;
			front = back;
			back = swap;
		}
		// legs: [0] lower strike, [1] middle strike, [2] upper strike
		final elrelin.DataRecord[] rs = new elrelin.DataRecord[3];

		int found = 0;
		boolean pure = true;
		final int rc = this.asDefinitionList().size();
		// The tolerance comes from the middle strike, so strik 100 gives 0.01. One row fills more
		// than one slot only when two target strikes lie that close together.
		final float tol = strik * 1e-4f;
		for (int i = rc - 1; i >= 0; --i)
		{
			elrelin.DataRecord contract = this.asDefinitionList().get(i);
			final double value = contract.getStrike();

			if (Log.isClose(value, front, tol))
			{
				rs[0] = contract;
				pure = pure && contract instanceof feature.derivatives.DerivedRecord;
				++found;
			}
			if (Log.isClose(value, back, tol))
			{
				rs[2] = contract;
				pure = pure && contract instanceof feature.derivatives.DerivedRecord;
				++found;
			}
			if (Log.isClose(value, strik, tol))
			{
				rs[1] = contract;
				pure = pure && contract instanceof feature.derivatives.DerivedRecord;
				++found;
			}

			// Keeps scanning until every slot is filled; until then, later matches overwrite
			// earlier ones.
			if (rs[0] == null || rs[1] == null || rs[2] == null)
				continue;
			if (ratio)
			{
				this.clear();
				changeWith(new ContractRiskEntry(this, callback), rs);
				return;
			}
			callback.execute(Boolean.TRUE);
			return;
		}
		callback.execute(Boolean.FALSE);
	}

	/**
	 * Parses front and back as floats and reports FALSE for empty or unparsable text. After option
	 * rows are selected, rows with right '0' are matched against front and rows with right '1'
	 * against back, within min(front, back)/10000; for example, 90 and 110 give 0.009. The scan
	 * stops at the second match, whatever its right, and exactly two legs go to a
	 * ContractRiskEntry2.
	 */
	void findBySpecs(String symbol,
			String expiry,
			String right,
			String front,
			String back,
			String tag,
			String optionType,
			Callback<Boolean> callback)
	{
		if (Log.isEmpty(front) || Log.isEmpty(back))
		{
			callback.execute(Boolean.FALSE);
			return;
		}
		final float h1, k1;
		try
		{
			h1 = Float.parseFloat(front);
			k1 = Float.parseFloat(back);
		}
		catch (Exception e)
		{
			callback.execute(Boolean.FALSE);
			return;
		}
		if (!this.selectWith(jfix.SecurityType.OPTION, symbol, expiry, right,
				"", "", tag, optionType, false))
		{
			callback.execute(Boolean.FALSE);
			return;
		}
		final List<elrelin.DataRecord> call_put = new ArrayList<elrelin.DataRecord>();
		final int rc = this.asDefinitionList().size();
		final float tol = Math.min(h1, k1) * 1e-4f;
		boolean pure = true;
		for (int i = 0; i < rc; ++i)
		{
			elrelin.DataRecord contract = this.asDefinitionList().get(i);
			final char cp = contract.getRight();
			boolean ok;
			if (cp == '0')
			{
				ok = Log.isClose(contract.getStrike(), h1, tol);
			}
			else
			{
				ok = cp == '1' && Log.isClose(contract.getStrike(), k1, tol);
			}
			if (ok)
			{
				call_put.add(contract);
				pure = pure && contract instanceof feature.derivatives.DerivedRecord;
				if (call_put.size() == 2) break;
			}
		}
		if (call_put.size() != 2)
		{
			callback.execute(Boolean.FALSE);
			return;
		}
		this.clear();
		changeWithIterable(new ContractRiskEntry2(this, callback), call_put);
	}

	/**
	 * Selects without rebuilding, then keeps every row whose group key is in the given set. Any
	 * nonzero number of legs goes to a ContractRiskEntry3 after the visible list is emptied; no
	 * legs report FALSE.
	 */
	void findInSet(jfix.SecurityType type,
			String symbol,
			String expiry,
			String tag,
			HashSet<String> exchange,
			Callback<Boolean> callback)
	{
		if (!this.selectWith(type, "", symbol, "", "", "", expiry, tag, false))
		{
			callback.execute(Boolean.FALSE);
			return;
		}
		final List<elrelin.DataRecord> legs = new ArrayList<elrelin.DataRecord>();

		boolean pure = true;
		final int rc = this.asDefinitionList().size();
		for (int i = 0; i < rc; ++i)
		{
			elrelin.DataRecord contract = this.asDefinitionList().get(i);
			if (exchange.contains(jfix.SecurityType.groupKey(contract)))
			{
				pure = pure && contract instanceof feature.derivatives.DerivedRecord;
				legs.add(contract);
			}
		}
		if (legs.size() > 0)
		{
			this.clear();
			changeWithIterable(new ContractRiskEntry3(this, legs, callback), legs);
		}
		else callback.execute(Boolean.FALSE);
	}

	/**
	 * Matches a row with right '1' at strik and a row with right '0' at price, within min(strik,
	 * price)/10000. Later matches replace earlier ones until both exist. The pair goes to a
	 * CallPutSelectionCallback; otherwise FALSE is reported.
	 */
	void findByFloats(String symbol,
			String expiry,
			String right,
			String tag,
			String optionType,
			float strik,
			float price,
			Callback<Boolean> callback)
	{
		if (!selectWith(jfix.SecurityType.OPTION, symbol, expiry, right, "", "", tag, optionType, false))
		{
			callback.execute(Boolean.FALSE);
			return;
		}
		final int rc = this.asDefinitionList().size();
		final float tol = Math.min(strik, price) * 1e-4f;
		elrelin.DataRecord cont = null;
		elrelin.DataRecord put2 = null;
		for (int i = 0; i < rc; ++i)
		{
			elrelin.DataRecord contract = this.asDefinitionList().get(i);
			final char cp = contract.getRight();
			if (cp == '0') {
				if (Log.isClose(contract.getStrike(), price, tol)) put2 = contract;
			} else if (cp == '1') {
				if (Log.isClose(contract.getStrike(), strik, tol)) cont = contract;
			}

			if (cont != null && put2 != null)
			{
				break;
			}
		}
		if (cont != null && put2 != null)
		{
			this.clear();
			changeWith(new CallPutSelectionCallback(this, callback), cont, put2);
		}
		else callback.execute(Boolean.FALSE);
	}

	/**
	 * Selects, then keeps only the strikes that have both rights. A nonempty result goes to a
	 * FilteredSelectionCallback after the visible list is emptied.
	 */
	void findFiltered(jfix.SecurityType type,
			String symbol,
			String expiry,
			String right,
			String strike,
			String tag,
			String optionType,
			Callback<Boolean> callback)
	{
		if (!this.selectWith(type, symbol, expiry, right, strike, "", tag, optionType, false))
		{
			callback.execute(Boolean.FALSE);
			return;
		}
		final List<elrelin.DataRecord> legs =
				groupAndFilter((List<? extends elrelin.DataRecord>) this.asDefinitionList());

		if (legs.size() > 0)
		{
			this.clear();
			changeWithIterable(new FilteredSelectionCallback(this, callback), legs);
		}
		else callback.execute(Boolean.FALSE);
	}

	/** Keeps only the strikes that have both a '1' and a '0' right. */
	private List<elrelin.DataRecord> groupAndFilter(List<? extends elrelin.DataRecord> filteredLegs)
	{
		// Groups by exact strike value, so 100.0 and 100.00001 fall into different groups.
		final List<elrelin.DataRecord> call_put = new ArrayList<elrelin.DataRecord>(filteredLegs.size());
		final Map<Double, List<elrelin.DataRecord>> groups = new HashMap<>();
		for (elrelin.DataRecord c : filteredLegs)
		{
			List<elrelin.DataRecord> l = groups.get(c.getStrike());
			if (l == null)
			{
				l = new ArrayList<elrelin.DataRecord>();
				groups.put(c.getStrike(), l);
			}
			l.add(c);
		}
		// The output follows HashMap iteration order, not input order. For example, strike 100
		// with rights '1' and '0' keeps both rows, while strike 105 with only '1' is dropped.
		for (Double top : groups.keySet())
		{
			List<elrelin.DataRecord> l = groups.get(top);
			boolean pr_ok = false;
			boolean pc_ok = false;
			for (elrelin.DataRecord c : l) {
				pr_ok = pr_ok || c.getRight() == '1';
				pc_ok = pc_ok || c.getRight() == '0';
				if (pc_ok && pr_ok) break;
			}
			if (pr_ok && pc_ok) call_put.addAll(l);
		}
		return call_put;
	}

	/**
	 * Narrows the visible rows the way findFiltered does, but keeps them and rebuilds the value
	 * arrays instead of calling back. It returns false when the selection fails or no strike has
	 * both rights.
	 */
	boolean matchAndSelect(jfix.SecurityType type,
			String symbol,
			String expiry,
			String right,
			String strike,
			String tag,
			String optionType)
	{
		if (!this.selectWith(type, symbol, expiry, right, strike, "", tag, optionType, false))
			return false;
		final List<elrelin.DataRecord> call_put =
				groupAndFilter((List<? extends elrelin.DataRecord>) this.asDefinitionList());
		if (call_put.size() > 0)
		{
			// Rows are replaced only when grouping dropped some; an equal size means every row
			// survived.
			if (call_put.size() != this.asDefinitionList().size())
			{
				this.asDefinitionList().clear();
				for (elrelin.DataRecord contract : call_put)
				{
					this.addRecord(contract);
				}
			}
			this.applyFilters();
			return true;
		}
		return false;
	}

	/**
	 * Casts to BatchDefinition, the element type of this list.
	 */
	protected void addRecord(elrelin.DataRecord contract) {
		this.add((elrelin.BatchDefinition)contract);
	}

	/**
	 * Never returns null: an unknown or empty key gives an empty array.
	 */
	@Override
	public Object[] getValues(final String lookupKey)
	{
		Object[] values = lookupValues(lookupKey);
		if (values == null) values = new Object[0];
		return values;
	}

	/**
	 * Maps column keys to value arrays. Indexes 4 and 14 both give labels, and index 1 chooses its
	 * array by whether the first type filter is the base type.
	 */
	private Object[] lookupValues(final String lookupKey)
	{
		if (Log.isEmpty(lookupKey))
		{
			return null;
		}
		else if (lookupKey.equals(Constants.COLUMN_KEYS[3]))
			return sortKeys;
		else if (lookupKey.equals(Constants.COLUMN_KEYS[0]))
			return baseValues;
		else if (lookupKey.equals(Constants.COLUMN_KEYS[14]))
			return labels;
		else if (lookupKey.equals(Constants.COLUMN_KEYS[4]))
			return labels;
		else if (lookupKey.equals(Constants.COLUMN_KEYS[5]))
			return prices;
		else if (lookupKey.equals(Constants.COLUMN_KEYS[6]))
			return tags;
		else if (lookupKey.equals(Constants.COLUMN_KEYS[8]))
			return symbols;
		else if (lookupKey.equals(Constants.COLUMN_KEYS[7]))
			return expiries;
		else if (lookupKey.equals(Constants.COLUMN_KEYS[1]))
			return typeFilter[0].equals(jfix.SecurityType.BASE.toString()) ? baseTypeValues : otherTypeValues;
		else if (lookupKey.equals(Constants.COLUMN_KEYS[9]))
			return rights;
		else if (lookupKey.equals(Constants.COLUMN_KEYS[11]))
			return exchanges;
		return null;
	}

	/** Rebuilds the value lists from the current rows. */
	public void applyFilters()
	{
		rebuild(asDefinitionList(), true);
	}

	/**
	 * Sorts data in place with contractComparator so that neighbouring rows can be checked as
	 * pairs. It then walks the rows, collecting distinct values into sets that become the sorted
	 * value arrays.
	 */
	private <T extends elrelin.DataRecord> void rebuild(elrelin.AbstractDefinitionList<T> data, boolean updateSymbolChains)
	{
		final HashSet<String> typeSet = new HashSet<>();
		final HashSet<ContractLabel> theoreticals = new HashSet<>();
		final HashSet<Double> strikeSet = new HashSet<>();
		final HashSet<String> rightSet = new HashSet<>();
		final HashSet<String> exchangeSet = new HashSet<>();
		final HashSet<String> symbolSet = new HashSet<>();
		final HashSet<String> tradingClassSet = new HashSet<>();

		final ExchangeCollector exchangeContainer = new ExchangeCollector();

		Collections.sort(data, contractComparator);

		// put all contracts into tables
		final int numberOfContracts = data.size();
		// hasOptions holds when the type filter matches all types or names an option type;
		// listLabels also accepts a combo type.
		boolean hasOptions = matchesAll(typeFilter);
		if (!hasOptions)
			for (String type1 : typeFilter)
			{
				if (jfix.SecurityType.parse(type1, false).isOption())
				{
					hasOptions = true;
					break;
				}
			}
		final boolean listLabels = hasOptions ||
				containsValue(typeFilter, jfix.SecurityType.COMBO.toString());
		// A single exchange filter value equal, ignoring case, to the name of right '1' or '0'
		// means only that side is wanted, so a lone leg of that side still matches.
		final boolean wantsCalls = exchangeFilter.length == 1 &&
				exchangeFilter[0].equalsIgnoreCase(jfix.RightCodes.toName('1'));
		final boolean wantsPuts = exchangeFilter.length == 1 &&
				exchangeFilter[0].equalsIgnoreCase(jfix.RightCodes.toName('0'));
		for (int i = 0; i < numberOfContracts; ++i)
		{
			final elrelin.DataRecord current = data.get(i);
			final elrelin.DataRecord next = i + 1 < numberOfContracts ?
					data.get(i+1) : elrelin.BatchDefinition.NONE;

			// The last row always matches. A '1' row matches when calls are wanted, or when the
			// next row is a '0' that OptionPair.isPair pairs with it; a '0' row works the same way
			// the other round. Rows with other rights never match here, but they still fall
			// through below.
			final boolean match = (next == elrelin.BatchDefinition.NONE) ||
					(current.getRight() == '1' &&
					(wantsCalls || (next.getRight() == '0' &&
					trader.option.data.OptionPair.isPair(current, next))))
					||
					(current.getRight() == '0' &&
					(wantsPuts || (next.getRight() == '1' &&
					trader.option.data.OptionPair.isPair(current, next))));

			// An unmatched leg paired with the row before it adds only its right. Otherwise the
			// leg is dropped when updateSymbolChains is set or it is marked paired, and it is
			// counted in full when neither holds.
			if (!match && (current.getRight() == '1' || current.getRight() == '0'))
			{
				// a leg paired with the previous row only contributes its right
				if (i > 0 && trader.option.data.OptionPair.isPair(current, data.get(i - 1)))
				{
					addRight(current.getRight(), rightSet);
					continue;
				}
				if (updateSymbolChains || current.isPaired())
					continue;
			}

			typeSet.add(current.getSecType().toString());
			exchangeSet.add(current.getExchange());
			symbolSet.add(current.getSymbol());
			// Only option rows feed the exchange collector, strikes and rights; combo rows also
			// add labels and trading classes.
			if (current.getSecType().isOption())
			{
				exchangeContainer.add(current);
			}
			if (current.getSecType().isOption() ||
					current.getSecType() == jfix.SecurityType.COMBO)
			{
				theoreticals.add(new ContractLabel(current, isUsingLegacyKeys()));
				tradingClassSet.add(current.getTradingClass());
				if (current.getSecType().isOption())
				{
					strikeSet.add((Double) current.getValue(ColumnIdEnum.STRIKE, false));
					addRight(current.getRight(), rightSet);
				}
			}
		}
		// These four arrays are always replaced. labels is emptied here and refilled only when
		// listLabels holds.
		this.sortKeys = toSortedStringArray(typeSet);
		this.symbols = sortWithSmartFirst(exchangeSet);
		this.expiries = toSortedStringArray(symbolSet);
		this.exchanges = exchangeContainer.toArray(false);
		this.labels = emptyStrings;
		// Returning here leaves rights, prices and tags with their values from the previous
		// rebuild. The return below does the same for prices and tags.
		if (!listLabels) return;

		this.rights = toSortedStringArray(tradingClassSet);
		this.labels = toLabelArray(theoreticals);

		if (!hasOptions) return;

		this.prices = toDoubleArray(strikeSet);
		this.tags = toSortedStringArray(rightSet);
	}

	/**
	 * Reloads, then keeps only the rows whose conid and exchange both equal those of some pair. An
	 * empty pairs array leaves no rows.
	 */
	@Override
	public void recoverSelection(final ConidExchangePair[] pairs, ArString error)
	{
		reloadContracts();
		final Iterator<elrelin.BatchDefinition> iterator = iterator();
		while (iterator.hasNext())
		{
			final elrelin.BatchDefinition contract = iterator.next();
			if (!matchesAnyPair(contract, pairs))
			{
				iterator.remove();
			}
		}

		if (error == null) return;
		// Labels from the last rebuild are removed from error, so what remains counts the labels
		// that the recovered rows lack.
		error.removeAll(Arrays.asList(labels));
		int outLabels = error.size();
		Log.info(new StringBuilder()
				.append(contracts == null || contracts.isEmpty() ? "" : contracts.get(0).getUnderlyingSymbol())
				.append(" recover different ").append(outLabels).append(": ")
				.append(error)
				.toString());
		// Applies filters built from the recovered rows. It then appends up to outLabels labels
		// that appear after that pass but were not among the earlier keys, and filters again.
		// applyFilterValues reloads each time, so both passes start from the full contract list.
		if (outLabels > 0)
		{
			final ArString exchanges = new ArString(getExchangeKeys());
			final String[] labels = getContractKeys();
			final Object[] values = getStrikeValues();
			final String[] sortKeys = getTradeKeysFor(true);
			final String[] tags = getTradeKeys();
			this.applyFilterValues(labels, this.labels, this.labels, values, sortKeys, tags, false, true, null);

			final Set<String> removeSet = new HashSet<String>(Arrays.asList(getExchangeKeys()));
			removeSet.removeAll(exchanges);

			for (int i = 0; outLabels > 0 && i < this.labels.length;)
			{
				if (removeSet.contains(this.labels[i])) {
					exchanges.add(this.labels[i]);
					--outLabels;
				}
				++i;
			}
			this.applyFilterValues(labels, (String[]) exchanges.toArray(new String[0]),
					(String[]) exchanges.toArray(new String[0]),
					values, sortKeys, tags, false, true, null);
		}
	}

	/**
	 * Does nothing, not even a reload, when the account has no trading summary. Otherwise it
	 * rebuilds the rows from the option pairs whose conids the summary reports as traded, keeping
	 * both legs of each pair.
	 */
	@Override
	public void keepTradedPairs()
	{
		final talrenex.AccountTradingSummary summary =
				ClientApp.getApp().getTradingSummaries().forAccount(ClientApp.getApp().getAccountId());
		if (summary == null) return;
		reloadContracts();

		// symbols holds exchange names from the last rebuild. When SMART is among them, only pairs
		// whose call is on SMART are kept; otherwise any exchange is accepted.
		final String[] remainingSymbols = containsValue(this.symbols, "SMART") ?
				new String[] { "SMART" } : null;
		final List<elrelin.BatchDefinition> contracts = new ArrayList<>();

		final trader.option.data.OptionPair[] spreads = trader.option.data.OptionPair.pairsOf(this.allStrikes());
		for (int i = 0; i < spreads.length; ++i) {
			elrelin.BatchDefinition call = spreads[i].getCall();
			elrelin.BatchDefinition put = spreads[i].getPut();
			int callConid = call.getConid();
			int putConid = put.getConid();

			if (!summary.isTraded(callConid, putConid)) continue;

			if (remainingSymbols == null ||
					containsValue(remainingSymbols, call.getExchange()))
			{
				contracts.add(call);
				contracts.add(put);
			}
		}
		this.clear();
		this.addAll(contracts);
	}

	/**
	 * Works like keepTradedPairs, but a pair stays when either leg's conid is in conids, and there
	 * is no summary check.
	 */
	@Override
	public void keepPairsWithConids(Set<Integer> conids)
	{
		reloadContracts();
		final String[] remainingSymbols = containsValue(this.symbols, "SMART") ?
				new String[] { "SMART" } : null;
		final List<elrelin.BatchDefinition> contracts = new ArrayList<>();

		final trader.option.data.OptionPair[] spreads = trader.option.data.OptionPair.pairsOf(this.allStrikes());
		for (int i = 0; i < spreads.length; ++i) {
			elrelin.BatchDefinition call = spreads[i].getCall();
			elrelin.BatchDefinition put = spreads[i].getPut();
			int callConid = call.getConid();
			int putConid = put.getConid();

			if ((conids.contains(callConid) || conids.contains(putConid)) &&
					(remainingSymbols == null || containsValue(remainingSymbols, call.getExchange())))
			{
				contracts.add(call);
				contracts.add(put);
			}
		}
		this.clear();
		this.addAll(contracts);
	}

	/**
	 * Linear search over the pairs; an empty array gives false.
	 */
	private boolean matchesAnyPair(final elrelin.BatchDefinition contract,
			final ConidExchangePair[] pairs)
	{
		boolean found = false;
		for (int i = 0; i < pairs.length; ++i)
		{
			if (matchesPair(contract, pairs[i]))
			{
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Needs the same conid and equal exchange text; the text comparison is case sensitive.
	 */
	private boolean matchesPair(final elrelin.BatchDefinition contract, final ConidExchangePair pair)
	{
		boolean found;
		if (pair.getConid() == contract.getConid())
		{
			found = pair.getExchange().equals(contract.getExchange());
		}
		else
		{
			found = false;
		}
		return found;
	}

	/**
	 * Checks the conids collected at construction, not the visible rows. It answers false when the
	 * filter was built without contracts.
	 */
	@Override
	public boolean containsConid(int conid)
	{
		if (strikeIndex == null) return false;
		return strikeIndex.contains(conid);
	}

	/**
	 * Reloads the full list and replaces each filter whose argument is non-null with a copy,
	 * leaving the filters for null arguments as they are. The type, symbol and exchange filters
	 * are never touched. Rows that any of the five filters rejects are then removed. The value
	 * arrays are rebuilt only if rows remain and rebuild is set, and the listener is told in every
	 * case.
	 */
	@Override
	public void applyFilterValues(final String[] expiryValues, String[] rightValues,
			String[] otherValues, Object[] strikeValues,
			String[] labelValues, String[] tagValues,
			final boolean rebuild, boolean updateSymbolChains, trader.option.data.FilterListener listener)
	{
		this.reloadContracts();

		if (expiryValues != null) {
			this.expiryFilter = new String[expiryValues.length];
			for (int i = 0; i < expiryValues.length; ++i) {
				// Each value becomes its toString, so a null entry throws NullPointerException.
				expiryFilter[i] = expiryValues[i].toString();
			}
		}

		if (rightValues != null) {
			this.rightFilter = new String[rightValues.length];
			System.arraycopy(rightValues, 0, this.rightFilter, 0, rightValues.length);
		}

		if (strikeValues != null) {
			this.strikeFilter = new Double[strikeValues.length];
			for (int i = 0; i < strikeValues.length; ++i) {
				// Each strike must be a Double, or the cast throws ClassCastException.
				strikeFilter[i] = (Double) strikeValues[i];
			}
		}

		if (labelValues != null) {
			this.labelFilter = new String[labelValues.length];
			for (int i = 0; i < labelValues.length; ++i) {
				labelFilter[i] = labelValues[i];
			}
		}

		if (tagValues != null) {
			this.tagFilter = new String[tagValues.length];
			for (int i = 0; i < tagValues.length; ++i) {
				tagFilter[i] = tagValues[i];
			}
		}

		// Walks backwards so that removing row i never shifts a row not yet checked. expiryFilter
		// is matched against the exchange, rightFilter against the contract key, tagFilter against
		// the trading class and labelFilter against the local symbol.
		for (int i = this.size()-1; i >= 0; --i) {
			elrelin.BatchDefinition c = this.get(i);

			if (!containsValue(expiryFilter, c.getExchange()) ||
					!containsString(rightFilter, isUsingLegacyKeys() ?
							jfix.SecurityType.legacyContractKey((jfix.ContractData) c) :
							c.getSecType().contractKeyOf((jfix.ContractData) c)) ||
					!containsNumber(strikeFilter, (Double) c.getValue(ColumnIdEnum.STRIKE, false)) ||
					!containsValue(tagFilter, c.getTradingClass()) ||
					!containsValue(labelFilter, c.getLocalSymbol())) {
				this.remove(i);
			}
		}

		if (this.size() != 0 && rebuild) rebuild(this, updateSymbolChains);
		if (listener != null) listener.onFiltered(this);
	}

	/**
	 * Builds a new filter over the contracts of exactly this security type, collected from the end
	 * so they arrive in reverse order. allowBoth becomes the new filter's readOnly flag, and with
	 * it the new filter's choice of legacy keys. It reads contracts directly, so it needs a filter
	 * that was given a contract list.
	 */
	public OptionChainFilter filterByTrader(jfix.SecurityType type, boolean allowBoth) {
		final elrelin.DefinitionList filtered = new elrelin.DefinitionList();
		for (int i = this.contracts.size()-1; i >= 0; --i)
		{
			final elrelin.BatchDefinition contract = this.contracts.get(i);
			if (contract.getSecType() == type)
			{
				filtered.add(contract);
			}
		}
		return new OptionChainFilter(filtered, allowBoth);
	}

	/**
	 * Selects with rebuild and reports TRUE through notifySelection, or FALSE when nothing
	 * matches.
	 */
	public void selectAndNotify(jfix.SecurityType type, String symbol, String expiry, String right,
			String strike, String exchange, String tag,
			String optionType, final Callback<Boolean> callback)
	{
		if (this.applySelection(type, symbol, expiry,
				right, strike, exchange, tag, optionType, true, true))
		{
			notifySelection(callback);
		}
		else callback.execute(Boolean.FALSE);
	}

	/**
	 * Reports TRUE to the callback.
	 */
	public void notifySelection(final Callback<Boolean> callback)
	{
		callback.execute(Boolean.TRUE);
	}

	/**
	 * Selects with a rebuild and a symbol chain update.
	 */
	public boolean select(jfix.SecurityType type, String symbol, String expiry,
			String right, String strike, String exchange, String tag,
			String optionType)
	{
		return applySelection(type, symbol, expiry, right, strike, exchange, tag, optionType, true, true);
	}

	/**
	 * Works like select, but lets the caller skip the rebuild of the value arrays, as the find
	 * methods do.
	 */
	public boolean selectWith(jfix.SecurityType type, String symbol, String expiry,
			String right, String strike, String exchange, String tag,
			String optionType, boolean rebuild)
	{
		return applySelection(type, symbol, expiry, right, strike, exchange, tag, optionType, rebuild, true);
	}

	@Override
	public boolean applySelection(jfix.SecurityType type, String symbol, String expiry,
			String right, String strike, String exchange, String tag,
			String optionType, boolean rebuild, boolean updateSymbolChains)
	{
		return filterInto(asDefinitionList(), type, symbol, expiry, right, strike,
				exchange, tag, optionType, rebuild, updateSymbolChains);
	}

	/**
	 * Narrows target to the rows that match exactly one value per field. The prior filters and
	 * rows are saved first, so a selection that leaves nothing is undone and returns false.
	 */
	public <T extends elrelin.DataRecord> boolean filterInto(
			elrelin.AbstractDefinitionList<T> target,
			jfix.SecurityType type,
			String symbol, String expiry, String right, String strik,
			String exchange, String tag, String optionType,
			boolean rebuild, boolean updateSymbolChains)
	{
		double strike = 0d;
		// Empty strike text means strike 0; text that is not a number makes parseDouble throw
		// NumberFormatException.
		if (Log.isNotEmpty(strik))
		{
			strike = Double.parseDouble(strik);
		}

		// When the current filters already admit every requested value, the current rows are
		// narrowed further; otherwise the full list is reloaded first.
		final boolean matchF = containsValue(this.typeFilter, type.toString()) &&
				containsValue(this.symbolFilter, symbol) &&
				containsValue(this.expiryFilter, expiry) &&
				containsValue(this.rightFilter, right) &&
				containsNumber(this.strikeFilter, Double.valueOf(strike)) &&
				containsValue(this.exchangeFilter, exchange) &&
				containsValue(this.tagFilter, tag) &&
				containsValue(this.labelFilter, optionType);

		if (!matchF) {
			this.reloadContracts();
		}

		// Saved after any reload, so a restore brings back the rows the selection started from.
		saveSnapshot();
		// The ANY tag name switches off the trading class check.
		final boolean anyTag = tag != null && tag.equals(trader.common.tag.TagType.ANY.getName());
		this.typeFilter = new String[] {type.toString()};
		this.symbolFilter = new String[] {symbol};
		this.expiryFilter = new String[] {expiry};
		this.rightFilter = new String[] {right};
		this.strikeFilter = new Double[] {strike};
		this.exchangeFilter = new String[] {exchange};
		this.tagFilter = new String[] {tag};
		this.labelFilter = new String[] {optionType};

		// right is normalized and compared with each row's key through matchesKey, not with a
		// right field.
		final String expirylet = jutils.KeyFormat.normalize(right);
		int i = target.size()-1;
		while (i >= 0) {
			final elrelin.DataRecord elmnt = target.get(i);
			// expiryFilter is compared with the exchange, and exchangeFilter with the code of the
			// right, where any right other than '0' counts as '1'.
			if ((!anyTag && !containsValue(this.tagFilter, elmnt.getTradingClass())) ||
					!containsValue(this.typeFilter, elmnt.getSecType().toString()) ||
					!containsValue(this.symbolFilter, elmnt.getSymbol()) ||
					!containsValue(this.expiryFilter, elmnt.getExchange()) ||
					!matchesKey(expirylet, isUsingLegacyKeys() ?
							jfix.SecurityType.legacyKey(elmnt) :
							elmnt.getSecType().keyOf(elmnt)) ||
					!containsNumber(this.strikeFilter, Double.valueOf(elmnt.getStrike())) ||
					!containsValue(this.exchangeFilter, jfix.RightCodes.toCode(
							elmnt.getRight() == '0' ? '0' : '1')) ||
					!containsValue(this.labelFilter, elmnt.getLocalSymbol()))
				target.remove(i);
			i -= 1;
		}

		// restoreSnapshot writes into this list, which is target when the call comes through
		// applySelection.
		if (target.size() == 0) {
			restoreSnapshot();
			return false;
		}
		if (rebuild) rebuild(target, updateSymbolChains);
		return true;
	}

	/**
	 * Sorts alphabetically, then moves one smart-routing name to the front. Scanning from the end
	 * picks the last such name in sorted order; for example, [A, S1, S2] with both S names smart
	 * becomes [S2, A, S1].
	 */
	private static String[] sortWithSmartFirst(HashSet<String> values)
	{
		Vector<String> vs = new Vector<String>(values);
		Collections.sort(vs);
		final jsmart.SmartRouting smart = ClientApp.getApp().getSmartSettings().getRouting();
		for (int i = vs.size()-1; i >= 0; --i)
		{
			if (smart.isSmart(vs.get(i).toString()))
			{
				vs.add(0, vs.remove(i));
				break;
			}
		}
		return vs.toArray(new String[vs.size()]);
	}

	/**
	 * Sorts by natural order; enumerator only supplies the array type.
	 */
	private static <T extends Comparable<T>> T[] toArray(HashSet<T> values, T[] enumerator)
	{
		List<T> list = new ArrayList<T>(values);
		Collections.sort(list);
		return list.toArray(enumerator);
	}

	private static String[] toLabelArray(HashSet<ContractLabel> values)
	{
		ContractLabel[] array = toArray(values, new ContractLabel[0]);
		Vector<String> th = new Vector<String>();
		for (ContractLabel t : array)
		{
			th.add(t.toString());
		}
		return th.toArray(new String[0]);
	}

	private static String[] toSortedStringArray(HashSet<String> values)
	{
		return toArray(values, new String[0]);
	}

	private static Double[] toDoubleArray(HashSet<Double> values)
	{
		return toArray(values, new Double[0]);
	}

	/**
	 * Distinct strikes of the visible rows, in no fixed order.
	 */
	@Override
	public Object[] getStrikeValues()
	{
		final Set<Number> priceSet = new HashSet<Number>();
		for (elrelin.BatchDefinition contract : this) {
			priceSet.add(contract.getStrike());
		}
		return new ArrayList<Number>(priceSet).toArray();
	}

	/**
	 * Collects the visible rows into an ExchangeCollector and passes withSides on to its toArray.
	 */
	@Override
	public String[] getTradeKeysFor(boolean withSides)
	{
		final ExchangeCollector all = new ExchangeCollector();
		for (final elrelin.BatchDefinition contract : this) {
			all.add(contract);
		}
		return all.toArray(withSides);
	}


	/**
	 * Returns the distinct ContractLabel texts of the visible rows, unordered; recoverSelection
	 * compares these with labels.
	 */
	@Override
	public String[] getExchangeKeys()
	{
		final Set<String> priceSet = new HashSet<String>();
		for (elrelin.BatchDefinition contract : this) {
			priceSet.add(new ContractLabel(contract, isUsingLegacyKeys()).toString());
		}
		return new ArrayList<String>(priceSet).toArray(
				new String[priceSet.size()]);
	}

	/**
	 * Distinct exchanges of the visible rows, unordered.
	 */
	@Override
	public String[] getContractKeys()
	{
		final Set<String> priceSet = new HashSet<String>();
		for (elrelin.BatchDefinition contract : this) {
			priceSet.add((contract).getExchange());
		}
		return new ArrayList<String>(priceSet).toArray(
				new String[priceSet.size()]);
	}

	/**
	 * Distinct trading classes of the visible rows, unordered.
	 */
	@Override
	public String[] getTradeKeys()
	{
		final Set<String> priceSet = new HashSet<String>();
		for (elrelin.BatchDefinition contract : this) {
			priceSet.add((contract).getTradingClass());
		}
		return new ArrayList<String>(priceSet).toArray(
				new String[priceSet.size()]);
	}

	/**
	 * Scans all contracts for ones whose local symbol equals the underlying symbol per
	 * Log.isSameText. Mode 1, which is also used when the instrument is missing, accepts any
	 * display mode and collects every match. Any other mode needs an equal display mode and stops
	 * at the first match. Returns null when nothing matched.
	 */
	@Override
	public String[] getMatchingTradingClasses()
	{
		final Set<String> contractSet = new HashSet<String>();
		for (elrelin.BatchDefinition contract : this.contracts)
		{
			final jclient.Instrument2 inst = ClientApp.getApp().getInstruments().find(contract.getUnderlyingId());
			final int mode = jclient.Instrument2.isMissing(inst) ? 1 : inst.getDisplayMode();
			if (Log.isNotEmpty(contract.getLocalSymbol()) &&
					(mode == 1 || mode == contract.getDisplayMode()) &&
					Log.isSameText(contract.getLocalSymbol(), contract.getUnderlyingSymbol()))
			{
				contractSet.add(contract.getTradingClass());
				if (mode != 1) break;
			}
		}
		return !contractSet.isEmpty() ? contractSet.toArray(new String[0]) : null;
	}

	/**
	 * @return the conids of all contracts, or null without contracts
	 */
	private HashSet<Integer> buildStrikeIndex()
	{
		// Reads the contracts field, so each constructor must assign it first. Duplicate conids
		// collapse into one entry.
		if (contracts == null) return null;

		final HashSet<Integer> index = new HashSet<Integer>();
		for (elrelin.BatchDefinition contract : contracts)
		{
			index.add(contract.getConid());
		}
		return index;
	}
}
