/*
 * Toolbar action with a label and icon that passes each click to the toolbar's second-button
 * handler.
 */
package feature.blotter;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

class SecondToolbarAction extends TraderAction
{

  final BlotterToolbar panel;

  SecondToolbarAction(BlotterToolbar t, TagDescription desc,
    IconSource icon)
  {
    super(desc, icon);
    panel = t;
  }

  @Override
  public void performAction(ActionEvent event)
  {
    BlotterToolbar.onSecondButton(panel);
  }

}
