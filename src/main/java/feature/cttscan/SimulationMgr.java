package feature.cttscan;

/**
 * Marker type of the package constructors of RefreshTask and ToggleNotifyTask: it only tells them
 * apart from the private ones, carries no value and is never created.
 */
final class SimulationMgr
{
  private SimulationMgr() {}
}
