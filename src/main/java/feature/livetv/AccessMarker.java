package feature.livetv;

/**
 * Proof of access that the live TV controls are built with: only this package can make one.
 */
final class AccessMarker
{
  AccessMarker()
  {
  }
}
