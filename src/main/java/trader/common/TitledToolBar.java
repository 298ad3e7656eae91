/*
 * An abstract tool bar titled with a tag description's text, which schedules its initialisation
 * unless told not to. While the bar is not locked, each added component has its font scaled by
 * Log.scaleFont before ToolBarBase decides whether to accept it.
 */
package trader.common;

import java.awt.Component;

import jutils.Log;
import trader.common.tag.TagDescription;

public abstract
class TitledToolBar
    extends ToolBarBase {
  public TitledToolBar(final TagDescription description)
  {
    this(description, true);
  }

  public TitledToolBar(final TagDescription description, boolean init)
  {
    super(description.getText());
    // With init false, nothing here calls scheduleInit.
    if(init){
      scheduleInit();
    }
  }
  @Override
  public void onReady()
  {
  }

  @Override
  public Component add(Component component)
  {
    // The lock flag is set only through ToolBarBase.setLockedStatic.
    if(!this.isLocked()){
      component.setFont(Log.scaleFont(component.getFont()));
    }
    return super.add(component);
  }
  @Override
  public Component add(Component component, int index)
  {
    if(!isLocked()){
      component.setFont(Log.scaleFont(component.getFont()));
    }
    return super.add(component, index);
  }
}
