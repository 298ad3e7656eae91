package feature.configure.panels.custom;

/**
 * Marks the package constructors that the news section uses to make its helpers; it carries nothing.
 */
final class AccessMarker {
  private AccessMarker() {
  }
}
