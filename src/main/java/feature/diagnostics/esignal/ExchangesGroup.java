/*
 * Tree node listing one ExchangeGroup per exchange name from the ESettings exchange map, in the
 * order set by ExchangesComparator. populate clears and rebuilds the children each time it is
 * called. With null package flags, only the first exchange after sorting is added.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.CollectionNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

import jfix.SecurityType;

import rallero.ESettings;

import jutils.Log;

/**
 * Exchanges group.
 */
class ExchangesGroup extends CollectionNode {

	ExchangesGroup(TreeNode parent) {
		super(parent);
	}

	public void populate() {
                ESettings emdc = null;
                Map<String, Map<SecurityType, String>> securityStringMap;
                Log[] logs = ESignalTree.getFlags();
		children.clear();
                // With non-null flags, a missing ESettings instance gives an empty map and so an
                // empty group. With null flags, the settings instance is used without that check.
                if (logs != null) {
                    emdc = ESettings.getInstance();
                    if (emdc == null)
                        securityStringMap = new HashMap<String, Map<SecurityType, String>>();
                    else {
                        emdc = ESettings.getInstance();
                        securityStringMap = emdc.getExchangeSettings().getExchangeMap();
                    }
                }
                else {
                    emdc = ESettings.getInstance();
                    securityStringMap = emdc.getExchangeSettings().getExchangeMap();
                }
                Map<String, Map<SecurityType, String>> esmap = securityStringMap;
		// Keys are copied into a new list, so sorting does not touch the settings map.
		List<String> keys = new ArrayList<String>(esmap.keySet());
		Collections.sort(keys, new ExchangesComparator(this));

		for (String key : keys) {
			Map<SecurityType, String> xmap = esmap.get(key);
			// Each group gets only its own exchange's security type map; a key mapped to null
			// leads to an empty group while the flags are non-null.
			ExchangeGroup xGroup = new ExchangeGroup(this, key, xmap);
			children.add(xGroup);
                        if (logs == null)
                            break;
		}
	}

	@Override
	public String toString() {
		return "Exchanges";
	}
}
