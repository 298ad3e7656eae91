/*
 * Tree action that publishes the selected link's effective order parameters as the panel's current
 * settings. Those parameters come from the panel's root CustomNode when the root is one, else from
 * the link's own order default. The result of copy() is what gets published.
 */
package feature.configure.panels;

import feature.configure.ConfigurationNode;
import feature.configure.ConfigurationTreeAction;
import feature.configure.panels.generic.GenericPanel;
import feature.configure.plugins.custom.CustomNode;
import feature.namedef.LinkNodes;

import java.awt.event.ActionEvent;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import trader.common.IconCatalog;
import trader.common.tag.TagType;

class ShowOrderAction extends ConfigurationTreeAction {

  public ShowOrderAction() {
    super(TagType.SHOW_ORDER, TagType.SHOW_ORDER_MENU,
    		IconCatalog.SHOW_ORDER);
  }

  @Override
  protected boolean isEnabledFor(ConfigurationNode selectedNode) {
    int mode = OptionTraderConfigPanel.getCheckMode();
    
	// Enabled only for OrderDefaultLink nodes whose state is not HIDDEN; non-zero mode also
	// requires the link to be editable.
	if (!(selectedNode instanceof OrderDefaultLink)) {
		return false;
	}

    if (mode != 0) {
	if (!LinkNodes.linkOf(selectedNode).isEditable()) {
		return false;
	}
    }

	OrderDefaultLink link = (OrderDefaultLink) selectedNode;
	if (link.getOrderDefault().getState() != OrderDefault.State.HIDDEN) {
      	return true;
	} else {
		return false;
	}
  }

  @Override
  protected boolean isVisibleFor(ConfigurationNode selectedNode) {
    return LinkNodes.isLink(selectedNode);
  }

  @Override
  public void performAction(ActionEvent evt) {

	int mode = OptionTraderConfigPanel.getMode();
	
    OrderDefaultLink link =
        LinkNodes.linkOf(getSelectedNode());

        if (mode == 0) {
    if (link == null) {
      return;
    }
        }
    
    GenericPanel panel =
        link.getPanel();
    OrderDefault params;
    ConfigurationNode node = panel.getRootNode();
    // Mode 0 falls back to the link's own default when the root is not a CustomNode or
    // resolveDefault yields null; other modes always resolve through the root cast to CustomNode.
    if (mode == 0) {
    if (!(node instanceof CustomNode)) {
      params = link.getOrderDefault();
    }


    else {
    	
    	node = panel.getRootNode();
    params = ((CustomNode) node)
          .resolveDefault(link);
    }
    } else {
    params = ((CustomNode) node)
          .resolveDefault(link);
    }

    if (mode == 0) {
    if (params != null) {
      params = params.copy();
    } else {
      params = link.getOrderDefault()
          .copy();
    }
    } else {
    	params = params.copy();
    }


    	OptionTraderConfigPanel.setSettings(params);

  }
}
