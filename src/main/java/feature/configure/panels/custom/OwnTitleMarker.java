package feature.configure.panels.custom;

/**
 * Selects the ProductGroupColumn constructor that takes a title and abbreviation of its own
 * rather than the product's display name; callers hand in null.
 */
final class OwnTitleMarker {

  private OwnTitleMarker() {
  }
}
