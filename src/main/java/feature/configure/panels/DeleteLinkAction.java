/*
 * Tree action that deletes the selected preset link. In mode 0, when remote sync is on and the
 * preset's stage is beyond LOCAL_ONLY, the server delete is requested first and the local removal
 * waits for its callback, which schedules a DeletePresetTask. Otherwise the link is removed at
 * once. removeLink also records removed tracked symbols in the user settings.
 */
package feature.configure.panels;

import feature.configure.ConfigurationNode;
import feature.configure.RemoveNodeAction;
import feature.namedef.LinkNodes;

import java.awt.event.ActionEvent;

import javax.swing.tree.TreePath;

import jfix.PresetOrderLoader;
import jfix.SecurityType;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import jutils.Log;

import trader.common.tag.TagType;

import twslaunch.jutils.CommandBase;

final class DeleteLinkAction extends RemoveNodeAction {

  public DeleteLinkAction() {
    super(TagType.DELETE_PRESET);
  }

  @Override
  public void performAction(ActionEvent evt) {
	int mode = OptionTraderConfigPanel.getMode();

	ConfigurationNode node = (ConfigurationNode) getTree()
        .getLastSelectedPathComponent();
	TreePath treePath = getTree().getSelectionPath();

	// In mode 0 the path used after removal is the parent's, so selection moves up to the parent
	// once the child is gone.
	if (mode == 0) {
	    treePath = (treePath != null ? treePath.getParentPath() : null);

	}
	final TreePath parentPath = treePath;

	if (mode == 0) {
		if (node == null) {
			return;
		}
	}

	if (mode == 0) {
		if (!node.isDeletable()) {
			return;
		}
	}

    OrderDefaultLink link = LinkNodes.linkOf(node);
    OrderDefault inDef = link.getOrderDefault();
    // Stage 0 means no remote sync. In mode 0 it is then replaced by the preset state's stage,
    // e.g. a LOCAL_ONLY preset never reaches the remote delete.
    int stage = OptionTraderConfigPanel.getSession().isRemoteSyncEnabled() ? 1 : 0;
    if (mode == 0) {

	    if (stage == 0) {
	      removeLink(node, parentPath, link);
	      return;
	    }
	    stage = inDef.getState().stage();
    }

    if (stage > OrderDefault.State.LOCAL_ONLY.stage()) {
      OptionTraderConfigPanel.getSession().deleteRemotePreset(inDef,
          loader -> removeLinkAfterSync(inDef, node, parentPath, link, loader));
      // Mode 0 returns here so removal happens only in the callback; other modes also remove
      // locally right away.
      if (mode == 0) {
      return;
      }
    }

    removeLink(node, parentPath, link);
  }

  private void removeLink(ConfigurationNode child, TreePath childPath,
      OrderDefaultLink link) {

	int mode = OptionTraderConfigPanel.getMode();

	  ConfigurationNode goldfishTank;
      goldfishTank = (ConfigurationNode) child.getParent();
      ConfigurationNode target = child;

      if (mode == 0) {
    if (LinkNodes.isLink(child)) {
      // Removing a default link first activates its parent when the parent is a link too.
      if (LinkNodes.orderDefaultOf(child).isDefault()) {
        if (LinkNodes.isLink(goldfishTank)) {
          LinkNodes.linkOf(goldfishTank).activate();
        }
      }
    }
        target = goldfishTank;
      }

    
    OrderDefaultLink parent = LinkNodes.linkOf(target);
    parent.remove(link);
    if (mode == 0) {
    if (goldfishTank != null) {
      getTreeModel().nodeStructureChanged(goldfishTank);
    }
    getTree().setSelectionPath(childPath);	
    }

    OrderDefault def = link.getOrderDefault();
    // Only TRACKED presets with a non-empty symbol add that symbol to the user's removed-symbols
    // list, and only in mode 0.
    if (mode == 0) {
    if ((def == null)
        || (def.getSecurityType() != SecurityType.TRACKED)) {
      return;
    }
    }
    boolean isNew = Log.isNotEmpty(link.getOrderDefault().getSymbol());
    if (mode == 0) {
    if (isNew) {
      getClient().getUserSettings().getRemovedSymbols().add(
          link.getOrderDefault().getSymbol());
    }
    }
  }

  private void removeLinkAfterSync(OrderDefault inDef, ConfigurationNode child,
      TreePath childPath, OrderDefaultLink link, PresetOrderLoader ctrl) {
    CommandBase.runLater(
            new DeletePresetTask(this, ctrl, inDef, child, childPath, link));
		}

	/**
	 * Lets DeletePresetTask reach the private removeLink from outside this class.
	 */
	static void removeLinkInternal(final DeleteLinkAction owner, final ConfigurationNode node, final TreePath path, final OrderDefaultLink link) {
		owner.removeLink(node, path, link);
	}

}
