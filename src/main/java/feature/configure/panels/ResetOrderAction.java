/*
 * Tree action that replaces the selected link's order default with a copy of the panel-wide
 * settings. It keeps the link's own default flag, category, alias and modifiable flag, then marks
 * the result LOCAL_ONLY and notifies the link's LinkOrderManager.
 */
package feature.configure.panels;

import feature.configure.ConfigurationNode;
import feature.configure.ConfigurationTreeAction;
import feature.configure.order.LinkOrderManager;
import feature.namedef.LinkNodes;

import java.awt.event.ActionEvent;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import trader.common.IconCatalog;
import trader.common.tag.TagType;

class ResetOrderAction extends ConfigurationTreeAction {

  public ResetOrderAction() {
    super(TagType.RESET_ORDER, TagType.RESET_ORDER_MENU,
    		IconCatalog.RESET_ORDER);
  }

  @Override
  protected boolean isEnabledFor(ConfigurationNode selectedNode) {
	int mode = OptionTraderConfigPanel.getMode();
      // Enabled only for OrderDefaultLink nodes that are links while panel settings exist; both
      // mode branches give that same result.
      if (LinkNodes.isLink(selectedNode)
              && (OptionTraderConfigPanel.getSettings() != null)) {
          boolean isLinkNode = selectedNode instanceof OrderDefaultLink;
          if (mode != 0) {
              return isLinkNode;
          }
          if (isLinkNode) {
              return true;
          }
      }
      return false;
  }

  @Override
  protected boolean isVisibleFor(ConfigurationNode selectedNode) {
    return LinkNodes.isLink(selectedNode);
  }

  @Override
  public void performAction(ActionEvent evt) {

	int mode = OptionTraderConfigPanel.getMode();
	
    OrderDefaultLink link = LinkNodes.linkOf(getSelectedNode());
    
    if (link != null) {
    	
      OrderDefault def = OptionTraderConfigPanel.getSettings();
      
      // In mode 0 a null settings object ends the action and the modifiable flag comes from the
      // link's current order default; other modes take it from the settings instead.
      if (mode == 0) {
      if (def == null) {
        return;
      }
      def = link.getOrderDefault();
      }
      
      boolean isModifiable = def.isModifiable();
      
      // These values must be read before setOrderDefault, after which getOrderDefault returns the
      // new copy.
      boolean isDefault = link.getOrderDefault().isDefault();
      String category = link.getOrderDefault().getCategory();
      LinkOrderManager manager = (LinkOrderManager) link.getPanel().getOrderManager();
      String alias = link.getOrderDefault().getAlias();
      
      link.setOrderDefault(OptionTraderConfigPanel.getSettings().copy());
      
      link.getOrderDefault().setDefault(isDefault);
      link.getOrderDefault().setModifiable(isModifiable);
      link.getOrderDefault().setCategory(category);
      link.getOrderDefault().setAlias(alias);
      
      link.getOrderDefault().setState(OrderDefault.State.LOCAL_ONLY);
      manager.orderChanged(link, link.getOrderDefault());
    }
  }

}
