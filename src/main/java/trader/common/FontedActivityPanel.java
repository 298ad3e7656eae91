/*
 * An ExecTable over the given model that keeps its owner and activity, and takes its font type
 * from the activity, or FontType.GLOBAL when the activity is null.
 */
package trader.common;

import feature.font.FontType;

import talrenex.ExecModel;
import talrenex.ExecTable;
import trader.common.activity.Activity;

class FontedActivityPanel
  extends ExecTable
{
  final Activity activity;
  final ActivityOwner owner;

  @Override
  protected FontType getFontType(){
    return activity==null ? FontType.GLOBAL : activity.getFontType();
  }
  FontedActivityPanel(ActivityOwner owner, ExecModel execModel, Activity activity)
  {
    super(execModel);
    this.owner=owner;
    this.activity=activity;
  }
}
