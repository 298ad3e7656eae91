/*
 * Swing panel that shows the HMDS sessions tree. A root HmdsSessionsNode is wrapped in a
 * DefaultTreeModel and handed to the base view. refresh only queues a RefreshTask on the event
 * thread and never rebuilds the tree directly.
 */
package feature.diagnostics.hmdssessions;

import feature.diagnostics.TreeViewBase;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import jutils.Log;

public class HmdsSessionsPanel extends TreeViewBase {
	
	private HmdsSessionsNode sessionsRoot = new HmdsSessionsNode(null);
	
	private DefaultTreeModel treeModel = new DefaultTreeModel(sessionsRoot);

	public HmdsSessionsPanel() {
		
		setTreeModel(treeModel);
		
		refresh();
		
		// Markers are replaced with a fresh one-element array only when a current Log exists,
		// after the first refresh has been queued.
		if (Log.current() != null)
			HmdsSessionsNode.setMarkers(new Log[1]);
	}

	public void refresh() {
		
		SwingUtilities.invokeLater(new RefreshTask(this));
	}
	
	static HmdsSessionsNode getSessionsRoot(HmdsSessionsPanel sessionsPanel) {
		
		return sessionsPanel.sessionsRoot;
	}

	static DefaultTreeModel getTreeModel(HmdsSessionsPanel sessionsPanel) {

		return sessionsPanel.treeModel;
	}
}
