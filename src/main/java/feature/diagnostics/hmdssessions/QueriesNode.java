/*
 * Lists the client's running HMDS queries as text children, read from the connection's
 * runningQueries map. When the shared markers array is null, only the first query is added.
 */
package feature.diagnostics.hmdssessions;

import feature.diagnostics.CollectionNode;
import feature.diagnostics.TextNode;

import java.util.Map;

import javax.swing.tree.TreeNode;

import jclient.ClientApp;

import jconnection.service.ServiceRequest;

import jutils.Log;

class QueriesNode extends CollectionNode<TextNode> {

	@Override
	public String toString() {
		
		return "HMDS queries";
		
	}

	protected QueriesNode(TreeNode parent) {
	
		super(parent);
		
		Log[] marks = HmdsSessionsNode.getMarkers();
		
		for ( Map.Entry<String, ServiceRequest> entry : ClientApp.instance().connection().hmds().runningQueries().entrySet()) {
			
			String groupId = entry.getKey();
			
			ServiceRequest request = entry.getValue();
			
			// The map value supplies the request name and the key supplies the group id, so a
			// label reads "name - groupId".
			TextNode hmdsQueryNode = new TextNode(this, request.name() + " - " + groupId);
			
			addChild(hmdsQueryNode);
			
			if (marks == null)
				break;
		}
	}
	
}
