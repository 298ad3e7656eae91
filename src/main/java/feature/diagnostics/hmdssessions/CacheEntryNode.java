/*
 * Builds a tree node for one history cache entry, labelled with the entry's string form, with
 * optional "waiting" and "served" client groups as children. How many children it adds depends on
 * the markers array shared through HmdsSessionsNode. When that array is null, waiting clients are
 * skipped. The served loop also stops after its first client and does not attach the group.
 * CacheNode reads the computed depth to size the whole cache subtree.
 */
package feature.diagnostics.hmdssessions;

import feature.diagnostics.CollectionNode;
import feature.diagnostics.TextNode;

import solleza.cache.WaitingClient;
import solleza.cache.HistoryCacheEntry;

import javax.swing.tree.TreeNode;

import jutils.Log;

class CacheEntryNode extends CollectionNode<CollectionNode<TextNode>> {

	private final int depth;
	
	private final String label;
	
	CacheEntryNode(TreeNode parent, HistoryCacheEntry cacheEntry) {
		
		super(parent);	
		
		Log[] marks = HmdsSessionsNode.getMarkers();
		
		label = cacheEntry.toString();

		// Depth stays 1 for a bare entry and becomes 3 once either client branch is entered.
		int maxDepth = 1;
		
		boolean empty = cacheEntry.waitingClients().isEmpty();
		
		if (marks != null) {
			
			if (!empty) {
				
				ClientGroupNode waitingNode = new ClientGroupNode(this, "waiting");
				
				for (WaitingClient client : cacheEntry.waitingClients()) {
				
					waitingNode.addChild( new TextNode(waitingNode, client.toString()) );
				}
			
				addChild(waitingNode);
				
				maxDepth = 3;
			}
			
			// Only re-read when markers are set. Otherwise `empty` still reflects the waiting list
			// when the served check below runs.
			empty = cacheEntry.servedClients().isEmpty();
		}
	
		if (!empty) {
		
			ClientGroupNode servedNode = new ClientGroupNode(this, "served");
			
			boolean listed = true;
			
			for (String client : cacheEntry.servedClients()) {
				
				servedNode.addChild( new TextNode(servedNode,  client) );
				
				if (marks == null) {
					
					listed = false;
					
					break;
				}
			}
			
			if (listed)
				addChild(servedNode);		
			
			maxDepth = 3;
		}
		
		depth = maxDepth;
	}

	int getDepth() {
		
		return depth;
	}

	@Override
	public String toString() {
		
		return label;
	}
}
