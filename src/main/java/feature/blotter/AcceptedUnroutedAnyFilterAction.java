/*
 * Toggles the blotter's ticket filter between ACCEPTED_UNROUTED_ANY and no filter, then reloads
 * the tickets and clears every check box in the shared list except the one that fired the event.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JCheckBox;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

final class AcceptedUnroutedAnyFilterAction extends TraderAction
{
  final BlotterContent2 filterModel;
  final TicketFactory tickets;
  final List checkBoxes;

  AcceptedUnroutedAnyFilterAction(TagDescription desc, BlotterContent2 m,
    TicketFactory factory, List list)
  {
    super(desc);
  
    filterModel = m;
    tickets = factory;
    checkBoxes = list;
  }

  @Override
  public void performAction(ActionEvent event)
  {
    // True when this filter is already active, so a second click on the same box switches
    // filtering off (null) rather than setting it again.
    boolean state = (filterModel.getTicketFilter() == IBlotterContent.TicketFilter.ACCEPTED_UNROUTED_ANY);

    filterModel
      .setTicketFilter(state ? null : IBlotterContent.TicketFilter.ACCEPTED_UNROUTED_ANY);

    tickets.reload();
    // Unchecking the other boxes keeps at most the clicked one selected, matching the single
    // filter the model can hold.
    for (JCheckBox box : (List<JCheckBox>) checkBoxes)
    {
      if (box == event.getSource())
      {
        continue;
      }

      box.setSelected(false);
    }
  }
}
