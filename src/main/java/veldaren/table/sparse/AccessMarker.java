package veldaren.table.sparse;

/**
 * Proof of access that a CancellableTask is built with: only this package can make one.
 */
final class AccessMarker
{
  AccessMarker()
  {
  }
}
