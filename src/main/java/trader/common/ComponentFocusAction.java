/*
 * Moves keyboard focus one step forward from the component that fired the action by passing it to
 * FocusStepper.handle with a step of 1. A source that is not a JComponent is only logged.
 */
package trader.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

import jutils.Log;

final
class ComponentFocusAction
  extends AbstractAction
{
  ComponentFocusAction(String cmd){
    super(cmd);
  }
  @Override
  public void actionPerformed(ActionEvent e)
  {
    if(!(e.getSource() instanceof JComponent)){
      Log.error("Unexpected source class:"+e.getSource());
    }else{
      FocusStepper.handle((JComponent)e.getSource(), 1);
    }
  }
}
