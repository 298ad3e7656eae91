/*
 * Toolbar action that switches the blotter container to the options speed type and then updates
 * its speed.
 */
package feature.blotter;

import feature.orderentry.SpeedType;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

class OptionsSpeedAction extends TraderAction
{
  final BlotterContainer blotter;

  OptionsSpeedAction(BlotterContainer blotterContainer,
    TagDescription desc)
  {
    super(desc);
  
    blotter = blotterContainer;
  }
  
  @Override
  public void performAction(ActionEvent event)
  {
    // The type is set before updateSpeed so the update uses options.
    BlotterContainer.setSpeedType(blotter, SpeedType.OPTIONS);
    BlotterContainer.updateSpeed(blotter);
  }
}
