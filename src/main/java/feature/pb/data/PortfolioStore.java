package feature.pb.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import feature.partitions.PartitionSpec;

import jalrotor.def.AccountSpec;

import jutils.async.Callback;

/**
 * The portfolios (partitions) that the portfolio builder deployed, by the account spec they
 * stand for. Listeners that ask for the store get it once it is loaded.
 */
public class PortfolioStore {
	private final Map<AccountSpec, PartitionSpec> portfolios = new LinkedHashMap<AccountSpec, PartitionSpec>();
	private final List<Callback<? super PortfolioStore>> waiting = new ArrayList<Callback<? super PortfolioStore>>();
	private boolean loaded;

	/** Hands the store to the listener once it is loaded (at once when it is). */
	public void load(Callback<? super PortfolioStore> listener) {
		synchronized (this) {
			if (!loaded) {
				waiting.add(listener);
				return;
			}
		}
		listener.execute(this);
	}

	/** Marks the store loaded and hands it to the listeners that wait for it. */
	public void setLoaded() {
		List<Callback<? super PortfolioStore>> listeners;
		synchronized (this) {
			loaded = true;
			listeners = new ArrayList<Callback<? super PortfolioStore>>(waiting);
			waiting.clear();
		}
		for (Callback<? super PortfolioStore> listener : listeners) {
			listener.execute(this);
		}
	}

	public synchronized void put(PartitionSpec portfolio) {
		portfolios.put(portfolio.getAccountSpec(), portfolio);
	}

	/** @return the portfolio of the account spec, null when none is known */
	public synchronized PartitionSpec find(AccountSpec spec) {
		return portfolios.get(spec);
	}
}
