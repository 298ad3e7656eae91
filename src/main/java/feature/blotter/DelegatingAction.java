/*
 * Forwards each event to the parent's rapid-mode action when the parent is in rapid mode,
 * otherwise to the columns action.
 */
package feature.blotter;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

class DelegatingAction extends TraderAction
{

  final EntryToolbar panel;

  DelegatingAction(EntryToolbar p, TagDescription desc)
  {
    super(desc);
    panel = p;
  }

  @Override
  public void performAction(ActionEvent event)
  {
    if (EntryToolbar.parentOf(panel).isRapidMode())
    {
      EntryToolbar.rapidActionOf(panel).actionPerformed(event);
      // Returning here ensures only one of the two actions handles the event.
      return;
    }

    EntryToolbar.columnsActionOf(panel).actionPerformed(event);
  }

}
