package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jmarketrules.MarketRules;

import talrenex.RulesRegistry;

/**
 * The market rules of the contracts, as the session's rules registry keeps them: a contract whose
 * rules are asked for before they arrive has its callbacks told once setRules stores them.
 */
public class RuleCache {

	/** Told when the rules of a contract arrive. */
	public interface Callback {
		void onRules(Instrument2 instrument, MarketRules rules);
	}

	private final RulesRegistry registry;
	private final Map<Integer, List<Callback>> pending = new HashMap<Integer, List<Callback>>();

	public RuleCache(RulesRegistry registry) {
		this.registry = registry;
	}

	/** The rules of the contract, or null before they arrived. */
	public MarketRules getRules(Instrument2 instrument) {
		return registry.getRules(instrument.getConid(), null);
	}

	/** Tells the callback the rules of the contract now if they are known, else when they arrive. */
	public void requestRules(Instrument2 instrument, Callback callback) {
		MarketRules rules = getRules(instrument);
		if (rules != null) {
			callback.onRules(instrument, rules);
			return;
		}
		synchronized (pending) {
			List<Callback> callbacks = pending.get(instrument.getConid());
			if (callbacks == null) {
				callbacks = new ArrayList<Callback>();
				pending.put(instrument.getConid(), callbacks);
			}
			callbacks.add(callback);
		}
	}

	/** Stores the rules of the contract and tells the callbacks that waited for them. */
	public void setRules(Instrument2 instrument, MarketRules rules) {
		registry.setRules(instrument.getConid(), null, rules);
		List<Callback> callbacks;
		synchronized (pending) {
			callbacks = pending.remove(instrument.getConid());
		}
		if (callbacks != null) {
			for (Callback callback : callbacks) {
				callback.onRules(instrument, rules);
			}
		}
	}
}
