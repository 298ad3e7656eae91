/*
 * Creates one CacheEntryNode for each entry of the HistoryQueryCache singleton and records the
 * subtree depth as one more than the deepest entry. For example, an entry of depth 3 gives 4. With
 * null markers, the constructor returns after the first entry and leaves depth at its default of
 * 0.
 */
package feature.diagnostics.hmdssessions;

import feature.diagnostics.CollectionNode;

import solleza.cache.HistoryQueryCache;
import solleza.cache.HistoryCacheEntry;

import java.util.List;

import javax.swing.tree.TreeNode;

import jutils.Log;

class CacheNode extends CollectionNode<CacheEntryNode> {
	
	private int depth;
	
	CacheNode(TreeNode parent) {
		
		super(parent);
		
		// add a node for every entry in the cache
		
		int cacheDepth = 1;
		
		List<HistoryCacheEntry> entries = HistoryQueryCache.instance().entries();
		
		Log[] marks = HmdsSessionsNode.getMarkers();
		
		for (HistoryCacheEntry cacheEntry : entries) {
			
			CacheEntryNode cen = new CacheEntryNode(this, cacheEntry);
			
			addChild(cen);
			
			cacheDepth = Math.max(cacheDepth, 1 + cen.getDepth() );
			
			if (marks == null)
				return;
		}
		
		depth = cacheDepth;
	}

	int getDepth() {
		
		return depth;
	}

	@Override
	public String toString() {
		
		return "cache";
	}

}
