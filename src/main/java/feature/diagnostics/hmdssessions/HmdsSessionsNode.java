package feature.diagnostics.hmdssessions;

import feature.diagnostics.CollectionNode;

import java.util.Set;

import javax.swing.tree.TreeNode;

import jclient.ClientApp;

import jutils.Log;

public class HmdsSessionsNode extends CollectionNode<TreeNode>{

	// while this is unset, the nodes of this tree add only part of their children
	private static Log[] markers;

	static {
		
		// Markers is still null when this runs, so class loading always installs a one-element
		// array.
		if (getMarkers() == null)
			setMarkers(new Log[1]);
		
	}

	public HmdsSessionsNode(TreeNode parent) {
		
		super(parent);
		
	}

	@Override
	public String toString() {
		
		return "HMDS sessions";
		
	}

	/**
	 * Rebuilds the children and returns the depth below this node: 1 with sessions, 2 with
	 * queries, or the cache depth. With markers unset it returns a child count instead of a depth.
	 */
	public int depth() {
		
		Log[] marks = getMarkers();
		
		int depth = 0;
		
		children.clear(); // do not duplicate elements
		
		// add a node for every session
		
		Set<String> sessions = ClientApp.instance().hmdsSessions().hosts();

		// With markers unset, at most one session node is added.
		if (marks == null || (sessions != null && !sessions.isEmpty()) )
			for (String host : sessions) {
			
			HmdsSessionNode hsn =  new HmdsSessionNode(this, host);
			
			addChild(hsn);
			
			depth = Math.max(depth, 1);
			
			if (marks == null)
				break;
		}	
		
		// add a node with the HMDS queries of the client
		
		QueriesNode queries = new QueriesNode(this);
		
		if (marks == null)
			depth = queries.getChildCount();
		
		else if (queries.getChildCount() > 0) {
		
			addChild(queries);
			
			depth = Math.max(depth, 2);
		}

		// add the cache entries
		
		CacheNode cache = new CacheNode(this);
		
		if (marks == null)
			return cache.getChildCount();
		
		if (cache.getChildCount() > 0) {
		
			addChild(cache);
		
			depth = Math.max(depth, cache.getDepth());
		}		
		
		return depth;
	}	
	
	public static void setMarkers(Log[] markers) {
		
		HmdsSessionsNode.markers = markers;
	}
	
	public static Log[] getMarkers() {
		
		return markers;
	}
	
}
