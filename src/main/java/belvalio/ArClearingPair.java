/*
 * Keeps a bounded history of recent currency clearing pairs, newest at the end. Pairs can be
 * looked up by currency or resolved to a clearing item for an account. Both lookups walk from the
 * newest pair to the oldest and return the first hit.
 */
package belvalio;

import feature.clearing.AccountContext;
import feature.clearing.AccountResolver;
import feature.clearing.ClearingItem;

import norrivio.attribs.Clearing;

import java.util.ArrayList;

import jutils.Log;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class ArClearingPair extends ArrayList implements ListOfXmlables, DontObfuscate {
	/**
	 * Cap on stored pairs; addPair evicts the oldest pair beyond it.
	 */
	private static final int MAX = 20;

	@Override
	public Class getElementClass() {
		return ClearingPair.class;
	}

	@Override
	public String getElementName() {
		return null;
	}

	public void addPair(ClearingPair p) {
		// Removing an equal pair first moves a re-added pair to the newest position instead of
		// duplicating it. With 20 pairs, adding a new one makes 21, and the pair at index 0 is
		// dropped, leaving 20.
		remove(p);
		int[] flags = AbstractContent.getStateFlags();
		add(p);
		if (flags == null && size() > MAX) {
			remove(0);
		}
	}

	public ClearingPair findPair(String currencyCode) {
		int[] flags = AbstractContent.getStateFlags();
		int i = Log.isEmpty(currencyCode) ? 1 : 0;
		if (flags == null) {
			// An empty currency code matches no pair here.
			if (i != 0) {
				return null;
			}
			i = size() - 1;
		}
		while (i >= 0) {
			ClearingPair pair = getPair(i);
			if (flags == null) {
				if (Log.isEqual(pair.getCurrency(), currencyCode)) {
					return pair;
				}
				i--;
			}
			if (flags != null) {
				break;
			}
		}
		return null;
	}

	public ClearingItem findClearingEntry(AccountContext pfContext, String currencyCode) {
		int[] flags = AbstractContent.getStateFlags();
		int i = size() - 1;
		while (i >= 0) {
			ClearingPair pair = getPair(i);
			// An empty currency code skips the currency filter, so any pair of the account can
			// match.
			boolean matches = Log.isNotEmpty(currencyCode);
			if (flags == null) {
				if (matches && !Log.isEqual(currencyCode, pair.getCurrency())) {
					i--;
					continue;
				}
				matches = Log.isEqual(pfContext.getAccountId(), pair.getAccountId());
				if (!matches) {
					i--;
					continue;
				}
				matches = Log.isEqual(pair.getClearingHouse(), "IB");
			}
			boolean isPta = Log.isEqual(pair.getClearingHouse(), "PTA");
			boolean away = matches;
			if (flags == null) {
				// clearing away from IB unless the pair is cleared by IB or PTA
				away = !matches && !isPta;
			}
			// Away pairs become (house, "Away"), while IB and PTA pairs become ("", house).
			Clearing clearing = away ? Clearing.of(pair.getClearingHouse(), "Away") : Clearing.of("", pair.getClearingHouse());
			AccountResolver resolver = pfContext.getResolver();
			ClearingItem item;
			if (flags == null) {
				// Without a resolver, a pair yields no item and the scan moves on to older pairs.
				item = resolver == null ? null : pfContext.getResolver().find(pair.getCurrency(), clearing, pfContext.getAccountId());
			} else {
				item = resolver.find(pair.getCurrency(), clearing, pfContext.getAccountId());
			}
			if (flags == null) {
				if (item != null) {
					return item;
				}
				i--;
			}
			if (flags != null) {
				break;
			}
		}
		return null;
	}

	private ClearingPair getPair(int i) {
		return (ClearingPair) get(i);
	}
}
