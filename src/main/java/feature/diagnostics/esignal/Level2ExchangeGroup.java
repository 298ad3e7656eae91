/*
 * Tree node for one level-2 feed type, shown under the display name passed in. Its constructor
 * adds nothing. populate, as Level2Group.refreshAll calls it, fetches the level-2 item map for its
 * feed type from the cache of getESignalClient(). It then adds one Level2SymbolGroup per key in
 * Level2Comparator order, replacing earlier children.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.CollectionNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

import jclient.ClientApp;
import jclient.Instrument2;

import rallero.esignal.FeedType;

import jutils.Log;

/**
 * Level 2 exchange group.
 */
class Level2ExchangeGroup extends CollectionNode {
	/**
	 * The feed type selects the cache lookup; the name is used only for display.
	 */
	private FeedType exchange;

	public Level2ExchangeGroup(TreeNode parent, FeedType ft, String name) {
		super(parent);
		this.name = name;
		this.exchange = ft;

	}

	public void populate() {
		children.clear();
                        Log[] logs = ESignalTree.getFlags();
		ClientApp application = ClientApp.getInstance();

		Map<String, Collection<Instrument2>> itemMap =
				application.getESignalClient().getMarketDataCache().getLevel2Items(exchange);

		List<String> keys = new ArrayList<String>(itemMap.keySet());

		Collections.sort(keys, new Level2Comparator(this));

		// With null package flags, only the first sorted key gets a group.
		for (String key : keys) {
			children.add(new Level2SymbolGroup(this, key, itemMap.get(key)));
                        if (logs == null)
                            break;
		}

	}

	@Override
	public String toString() {
		return name;
	}
    private String name;

}
