/*
 * Callback that applies a fixed enabled flag to the target combo data center when executed and
 * leaves the source center untouched.
 */
package jalrorio;

/**
 * Delegate runner for flags for other ComboDataCenters.
 * 
 */
class OtherFlagSetter implements Callback {
  final ComboDataCenter target;
  final boolean flag;
  final ComboDataCenter source;

  OtherFlagSetter(ComboDataCenter sourceCenter, ComboDataCenter targetCenter, boolean enableFlag) {
    this.source = sourceCenter;
    this.target = targetCenter;
    this.flag = enableFlag;
  }

  @Override
  public void execute() {
    target.setEnabled(flag);
  }
}
