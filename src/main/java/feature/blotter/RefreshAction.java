/*
 * Toolbar action that refreshes the entry toolbar's parent on each click.
 */
package feature.blotter;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

class RefreshAction extends TraderAction
{

  final EntryToolbar panel;

  RefreshAction(EntryToolbar p, TagDescription desc)
  {
    super(desc);
    panel = p;
  }

  @Override
  public void performAction(ActionEvent event)
  {
    EntryToolbar.parentOf(panel).refresh();
  }
}
