/*
 * Tree action that activates the order-default link on the selected configuration node and then
 * refreshes the tree. Enablement reads OptionTraderConfigPanel.getCheckMode, while visibility and
 * the action itself read getMode, so the two flags steer different parts independently.
 */
package feature.configure.panels;

import feature.configure.ConfigurationNode;
import feature.configure.ConfigurationTreeAction;
import feature.namedef.LinkNodes;

import java.awt.event.ActionEvent;

import javax.swing.tree.TreeNode;

import belvalio.OrderDefaultLink;

import jutils.Log;

import trader.common.IconCatalog;
import trader.common.tag.TagType;

class ActivateLinkAction extends ConfigurationTreeAction {

  public ActivateLinkAction() {
    super(TagType.ACTIVATE_LINK, TagType.ACTIVATE_LINK_MENU,
    		IconCatalog.ACTIVATE_LINK);
  }

  @Override
  protected boolean isEnabledFor(ConfigurationNode selectedNode) {

	// With mode 0 the only test is that the node is a link. Any other mode adds the checks below
	// in sequence: a non-default link with a non-empty category is enabled, and a leaf also needs
	// a modifiable order default.
	int mode = OptionTraderConfigPanel.getCheckMode();
	
	boolean accessAllowed = LinkNodes.isLink(selectedNode);
	
	if (mode != 0) {
		if (!accessAllowed) {
			return false;
		}
		
		accessAllowed = LinkNodes.orderDefaultOf(selectedNode).isDefault();
	}
	
	if (mode != 0) {
      if (accessAllowed) {
        return false;
      }

      accessAllowed = selectedNode.isLeaf();
	}

      if (mode != 0) {

        if (accessAllowed) {
	if (!LinkNodes.orderDefaultOf(selectedNode)
            .isModifiable()) {
          	return false;
        }
        }
        
        accessAllowed = Log.isNotEmpty(
            LinkNodes.orderDefaultOf(selectedNode)
                .getCategory());
      }
      
    return ((accessAllowed) ? true : false);
  }

  @Override
  protected boolean isVisibleFor(ConfigurationNode selectedNode) {

    // With mode 0 a link is visible only if feature access is granted; otherwise visibility is
    // just whether the node is a link.
    int mode = OptionTraderConfigPanel.getMode();
    
    boolean isVisible = LinkNodes.isLink(selectedNode);
    boolean technologyUsable = isVisible;

    if (mode == 0) {
    if (!isVisible) {
      return false;
    }

    technologyUsable = OptionTraderConfigPanel.checkFeatureAccess();
    }
    
    return (technologyUsable ? true : false);
  }

  @Override
  public void performAction(ActionEvent evt) {

	int mode = OptionTraderConfigPanel.getMode();
	
    OrderDefaultLink link = LinkNodes.linkOf(getSelectedNode());

    if (mode == 0) {
    if (link == null) {
      return;
    }
    }
    
    ConfigurationNode parent;
    // Mode 0 refreshes from the selected node when the link has children, else from the link's
    // parent; other modes refresh from the link itself.
    if (mode == 0) {
    if (link.getChildCount() != 0) {
      parent = getSelectedNode();
    } else {
      TreeNode node = link.getParent();
      parent = (ConfigurationNode) node;
    }
    } else {
        parent = (ConfigurationNode) link;
      }

    link.activate();
    getTreeModel().nodeStructureChanged(parent);
  }

}
