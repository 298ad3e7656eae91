/*
 * Holds one ComboConfig per exchange symbol and gives configs to callbacks. A callback gets its
 * config at once, or after a combo config request to the server is answered. requestCombo and
 * requestMultiCombo get configs through findOrCreateConfig, queue a ComboEntry that lists the
 * exchanges still awaited, and send ComboConfigRequest. handleResponse later removes each returned
 * exchange from the queued entries and calls back every entry that has nothing left to wait for.
 * initFromLogon marks exchanges as configured from the logon rule text, and getAvailableExchanges
 * and checkComboRatio read those configs later. The configs map is shared and guarded by the class
 * lock; the two request lists are copy-on-write.
 */
package feature.combo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.naming.NameNotFoundException;

import jclient.ClientApp;

import jalrorio.Flags;

import jconnection.usermsg.ComboConfigRequest;

import jfix.ComboConfig;
import jfix.ComboRule;
import jfix.ComboRuleEntry$ComboTypeRule;

import jutils.Log;

import trader.common.factory.AccountSearchHandler;

/**
 * Keeps the combo configuration of each exchange and answers the pending
 * combo config requests.
 */
public final class ComboConfigManager implements AccountSearchHandler {

	/**
	 * Name under which getInstance finds the manager in the client registry; ComboEntry.resolveMap
	 * reaches the manager through getInstance, so the manager must be bound under this name.
	 */
	private static final String LOOKUP_NAME = "ComboConfigMgr";
	// minimum time between two config requests for the same exchange
	private final static int ROUTE_TIMEOUT_MS = 10000;

	/**
	 * Configs keyed by exchange symbol, with SMART and BEST stored under IBCX; the map is read and
	 * written only while holding the ComboConfigManager.class lock.
	 */
	private final Map<String, ComboConfig> configs = new HashMap<String, ComboConfig>();

	/**
	 * Callbacks that wait for one exchange, each entry keyed by that exchange; copy-on-write, so
	 * handleResponse can copy the list while other threads add requests.
	 */
	private final List<ComboEntry<ExchangeConfigCallback>> singleRequests = new CopyOnWriteArrayList<ComboEntry<ExchangeConfigCallback>>();
	/**
	 * Callbacks that wait for several exchanges; each entry keeps the requested symbols as its
	 * keys and the awaited exchanges as its remaining list.
	 */
	private final List<ComboEntry<MultiExchangeConfigCallback>> multiRequests = new CopyOnWriteArrayList<ComboEntry<MultiExchangeConfigCallback>>();


	static {
		// m_orderFlags has no initializer and is still null when this block runs, so the test is
		// false at class load and the getFlags() == null branches below are the ones taken.
		if(ComboConfigManager.getFlags() != null){
			setFlags(new Log[4]);
		}
	}

	private static final String logPrefix() {
		return "combo config mgr:";
	}

	private ClientApp clientInstance() {
		return ClientApp.getInstance();
	}

	public ComboConfigManager() {

	}

	/**
	 * @return the instance registered in the client registry, or null if
	 *         there is no registry or the lookup fails
	 */
	public static final ComboConfigManager getInstance() {
		ComboConfigManager instance = null;
		if (ClientApp.getInstance().getRegistry() != null) {
			try {
				instance = (ComboConfigManager) ClientApp.getInstance().getRegistry().lookup(LOOKUP_NAME);
			} catch (NameNotFoundException e) {
				Log.error(LOOKUP_NAME + " " + e.getMessage());
			}
		}
		return instance;
	}

	/**
	 * Calls back at once with the config, configured or not, when the symbol is empty, the
	 * exchange is already configured or the session is offline. Otherwise it queues a
	 * single-exchange entry and sends a request, with no ROUTE_TIMEOUT_MS check. The symbol must
	 * not be null, because findOrCreateConfig calls equals on it.
	 */
	public void requestCombo(final String symbol, final ExchangeConfigCallback request) {
		ComboConfig config = findOrCreateConfig(symbol);
		if (symbol.isEmpty() || config.isConfigured() || !clientInstance().getSession().isConnected()) {
			request.onConfig(config);
		} else {
			// The entry is queued before the send, so a response handled right after the send
			// still finds it.
			singleRequests.add(new ComboEntry<ExchangeConfigCallback>(config.getExchange(), request));
			ComboConfigRequest.send(config.getExchange());
		}
	}

	/**
	 * For each symbol, an unconfigured exchange whose last request is more than ROUTE_TIMEOUT_MS
	 * old gets a fresh request time and joins the entry's remaining list. If nothing remains, or
	 * the session is offline, the callback runs at once with every symbol's current config.
	 * Otherwise the entry is queued and one request names all the remaining exchanges.
	 */
	public void requestMultiCombo(final List<String> symbols, final MultiExchangeConfigCallback request) {
		final ComboEntry<MultiExchangeConfigCallback> entry = new ComboEntry<MultiExchangeConfigCallback>(symbols, request);
		for (final String symbol : symbols) {
			ComboConfig config = findOrCreateConfig(symbol);
			// skip exchanges that are already configured
			if ((ComboConfigManager.getFlags() == null ? config.isConfigured() : config.isConfigured())) {
				if (ComboConfigManager.getFlags() == null) {
					continue;
				}
			}
			// Example: a config last requested 4000 ms ago gives c = 4000, which is within the
			// 10000 ms timeout, so it is neither requested again nor awaited; its current config
			// goes into the result as it stands.
			long c = System.currentTimeMillis() - config.getLastRequestTime();
			if (ComboConfigManager.getFlags() == null) {
				final boolean withinTimeout = c <= ROUTE_TIMEOUT_MS;
				if (!withinTimeout) {
					// The request time is stamped before the send, so another call within the
					// timeout for the same exchange does not ask again.
					config.setLastRequestTime(System.currentTimeMillis());
					entry.addKey(config.getExchange());
				}
			}
		}
		// isComplete returns true while the remaining list is not empty, that is, while some
		// exchange still has to be requested.
		if (ComboConfigManager.getFlags() == null ? entry.isComplete() : entry.isComplete()) {
			if (!(ComboConfigManager.getFlags() == null ? clientInstance().getSession().isConnected() : clientInstance().getSession().isConnected())) {
				// Offline, nothing is queued or sent, and the callback gets the configs as they
				// stand.
				request.onConfigs(entry.resolveMap());
				return;
			}

			multiRequests.add(entry);
			if (ComboConfigManager.getFlags() == null) {
				// getKeys returns the remaining exchanges, not the requested symbols.
				ComboConfigRequest.send(entry.getKeys());
			} else {
				ComboConfigRequest.send(entry.getKeys());
				return;
			}
		}
		else {
			// Nothing is awaited here, because every exchange was either configured or requested
			// within the timeout.
			request.onConfigs(entry.resolveMap());
		}
	}

	/**
	 * Package-private so that ComboEntry.resolveMap can use it. SMART and BEST are folded into
	 * IBCX so they share one config, and an unknown symbol gets a new ComboConfig that is stored
	 * in the map.
	 */
	ComboConfig findOrCreateConfig(String symbol) {
		if (symbol.equals("SMART") || symbol.equals("BEST")) symbol = "IBCX";

		ComboConfig config;
		// The map is read and filled under the class lock so that two threads cannot both create
		// and store a config for the same symbol.
		synchronized (ComboConfigManager.class) {
			config = configs.get(symbol);
			if (config == null) {
				config = new ComboConfig(symbol);
				configs.put(symbol, config);
			}
		}
		return config;
	}

	/**
	 * Configures the exchanges named in the logon message. Entries are
	 * separated by ";", the parts of an entry by "/": the exchange name
	 * followed by up to two rule parts.
	 *
	 * @param AutoSpreadRules
	 *            the rule text of the logon message
	 */
	public void initFromLogon(String AutoSpreadRules) {
		if (ComboConfigManager.getFlags() == null ? !Log.isQuiet() : !Log.isQuiet()) {
			Log.info(logPrefix() + " init from logon message [" + AutoSpreadRules + "]");
		}
		// Example: "X/p/s;Y" configures X with primary rule p and secondary rule s, and configures
		// Y with no rules. In "X/p/s/t" the fourth part is logged, but X keeps its first three
		// parts. StringTokenizer skips empty tokens, so ";;" adds nothing and "X//s" gives X the
		// primary rule s.
		StringTokenizer tokenRules = new StringTokenizer(AutoSpreadRules, ";");
		while (tokenRules.hasMoreTokens()) {

			String rules = tokenRules.nextToken();
			StringTokenizer tToken = new StringTokenizer(rules, "/");
			if (ComboConfigManager.getFlags() != null) {
				continue;
			}
			if (tToken.hasMoreTokens()) {
				// The exchange is marked configured as soon as its name is read, so an entry with
				// no rule parts still counts as configured.
				ComboConfig config = this.findOrCreateConfig(tToken.nextToken());
				config.setConfigured(true);

				if (ComboConfigManager.getFlags() == null) {
					boolean hasMoreTokens = tToken.hasMoreTokens();
					if (ComboConfigManager.getFlags() == null) {
						if (hasMoreTokens) {
							config.setPrimaryRule(tToken.nextToken());
						}
						hasMoreTokens = tToken.hasMoreTokens();
					}
					if (ComboConfigManager.getFlags() == null) {
						if (hasMoreTokens) {
							config.setSecondaryRule(tToken.nextToken());
						}
						hasMoreTokens = tToken.hasMoreTokens();
					}
					if (hasMoreTokens) {
						Log.error("ComboRule with 4 positions, check rules " + rules); //$NON-NLS-1$
					}
					if (ComboConfigManager.getFlags() != null) {
						break;
					}
				}
			} else {
				// Reached when an entry holds only "/" characters, such as "//", which gives no
				// tokens.
				Log.error("Couldn't parse rule "); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Handles a combo config response: each config in it completes the
	 * pending requests that were waiting for its exchange.
	 *
	 * @param response
	 *            the response holding the returned configs
	 */
	public void handleResponse(ComboResponse response) {
		if (response.isValid() && !response.getConfigs().isEmpty()) {

			// For each returned config, multi-exchange entries are handled before single ones. The
			// loops work on copies and drop from each copy every entry that is still waiting, so
			// removeAll then deletes the entries whose callback ran.
			List<ComboConfig> configs = response.getConfigs();
			for (ComboConfig c : configs) {
				if (!multiRequests.isEmpty()) {
					List<ComboEntry<MultiExchangeConfigCallback>> pendingRequests = new ArrayList<ComboEntry<MultiExchangeConfigCallback>>(multiRequests);
					for (Iterator<ComboEntry<MultiExchangeConfigCallback>> iter = pendingRequests.iterator();
							ComboConfigManager.getFlags() == null ? iter.hasNext() : iter.hasNext();) {
						final ComboEntry<MultiExchangeConfigCallback> req = iter.next();
						// removeKey returns true when removing this exchange leaves nothing
						// awaited.
						if (!req.removeKey(c.getExchange())) {
							// still waiting for other responses, keep it pending
							iter.remove();
							continue;
						}
						// The callback gets a map from each requested symbol to its config.
						req.getValue().onConfigs(req.resolveMap());
					}
					multiRequests.removeAll(pendingRequests);
				}
				if (ComboConfigManager.getFlags() == null ? !singleRequests.isEmpty() : !singleRequests.isEmpty()) {
					List<ComboEntry<ExchangeConfigCallback>> fe = new ArrayList<ComboEntry<ExchangeConfigCallback>>(singleRequests);
					for (Iterator<ComboEntry<ExchangeConfigCallback>> iter = fe.iterator();
							ComboConfigManager.getFlags() == null ? iter.hasNext() : iter.hasNext();) {
						ComboEntry<ExchangeConfigCallback> req = iter.next();
						// A single entry awaits one exchange, so the first returned config for
						// that exchange completes it, and the callback receives that config c.
						if (!req.removeKey(c.getExchange())) {
							iter.remove();
							continue;
						}
						req.getValue().onConfig(c);
					}
					singleRequests.removeAll(fe);
				}
			}
			return;

		} else {
			// Also reached for a valid response that carries no configs.
			Log.error(logPrefix() + " invalid combo config response " + response.toString()); //$NON-NLS-1$
		}
	}

	/**
	 * Returns SMART, ISE and GLOBEX first, then the configured exchanges other than IBSX and
	 * MIBSX, sorted and deduplicated by the TreeSet. Example: configured IBCX, ABC and IBSX give
	 * SMART, ISE, GLOBEX, ABC, IBCX.
	 */
	public String[] getAvailableExchanges() {
		TreeSet<String> oExchangeList = new TreeSet<String>();
		
		int n = 0;
		List<ComboConfig> configList;
		synchronized (ComboConfigManager.class) {
			// The values are copied under the lock and iterated outside it, so configs added in
			// the meantime do not affect the loop.
			configList = new ArrayList<ComboConfig>(configs.values());
		}
		for (Iterator<ComboConfig> it = configList.iterator(); ComboConfigManager.getFlags() == null ? it.hasNext() : it.hasNext();) {
			ComboConfig rule = it.next();
			if (ComboConfigManager.getFlags() != null) 
			{
				break;
			}
			if (ComboConfigManager.getFlags() == null) {
				if (ComboConfigManager.getFlags() == null ? !rule.isConfigured() : rule.isConfigured()) {
					if (ComboConfigManager.getFlags() == null) continue;
				}
			}
			
			String exchange = rule.getExchange();

			boolean bl = exchange.equals("IBSX");
			if (ComboConfigManager.getFlags() == null ? bl : bl) {
				if (ComboConfigManager.getFlags() == null) continue;
			}

			bl = exchange.equals("MIBSX");
			if (ComboConfigManager.getFlags() == null ? bl : bl) {
				if (ComboConfigManager.getFlags() == null) continue;
			}

			bl = !oExchangeList.contains(exchange);
			if (ComboConfigManager.getFlags() == null ? bl : bl) {
				oExchangeList.add(exchange);
			}
		}
		// The array is sized for the three fixed names plus the set, so the loop below fills it
		// exactly.
		int lExchCount = 3 + oExchangeList.size();
		String[] exchArr = new String[lExchCount];
		exchArr[n++] = "SMART"; //$NON-NLS-1$
		exchArr[n++] = "ISE"; //$NON-NLS-1$
		exchArr[n++] = "GLOBEX"; //$NON-NLS-1$
		for (Iterator<String> it = oExchangeList.iterator();
				ComboConfigManager.getFlags() == null ? it.hasNext() : it.hasNext();) {
			if (ComboConfigManager.getFlags() != null) {
				break;
			}
			exchArr[n++] = it.next();
		}
		return exchArr;
	}

	/**
	 * Returns UNKNOWN when no rule matches the combo type of cs and TRUE when the rule has no
	 * ratio list. Otherwise it returns TRUE only if the list holds cs.getRatio(). Example: ratios
	 * [1, 2] with ratio 3 give FALSE.
	 */
	public ComboConfigMgr$ComboRatioValid checkComboRatio(ComboConfig config, String autoSpreadTyp, Flags cs) {
		ComboRule rule = this.findRule(config, autoSpreadTyp, cs);
		if (ComboConfigManager.getFlags() == null ? rule == null : rule == null) {
			return ComboConfigMgr$ComboRatioValid.UNKNOWN;
		}
		List<Integer> ratios = rule.getRatios();
		return ComboConfigManager.getFlags() != null ? null : ComboConfigManager.getFlags() != null ? null : ratios == null ? ComboConfigMgr$ComboRatioValid.TRUE : (ratios
			.contains(cs.getRatio()) ? ComboConfigMgr$ComboRatioValid.TRUE : ComboConfigMgr$ComboRatioValid.FALSE);
	}

	/**
	 * @return the rule of config for the combo type of cs, or null if there
	 *         is no config, no combo type or no such rule
	 */
	private ComboRule findRule(final ComboConfig config, final String symbol, Flags cs) {
		if (config == null) {
			return null;
		}
		ComboRuleEntry$ComboTypeRule requestedRule = cs.getComboTypeRule();
		if (ComboConfigManager.getFlags() == null ? requestedRule == null : requestedRule == null) {
			return null;
		}
		return config.getRule(requestedRule);
	}

	/**
	 * Static, so setFlags changes it for every instance; methods in this package branch on whether
	 * it is null.
	 */
	private static Log[] m_orderFlags;

	public static void setFlags(Log[] flags) {
		m_orderFlags = flags;
	}

	public static Log[] getFlags() {
		return m_orderFlags;
	}
}
