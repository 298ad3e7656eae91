/*
 * An action for the depth panel's tool-button border: performing it sets the panel's owner
 * inactive and fires the owner's change notifier. A panel without an owner ignores it.
 */
package trader.common;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

class ToggleAction
    extends TraderAction
{
  final MarketDepthPanel owner;

  ToggleAction(MarketDepthPanel owner, TagDescription description, IconSource icon)
  {
    super(description, icon);
    this.owner=owner;
  }

  public void perform(ActionEvent e)
  {
    if(MarketDepthPanel.getOwner(owner)!=null){
      MarketDepthPanel.getOwner(owner).setActive(false);
      MarketDepthPanel.getOwner(owner).getChangeNotifier().fireChange();
    }
  }
}
