package jalrorio;

/**
 * Marks the package constructors of {@link GridCellRenderer}; no instance is made.
 */
final class GridCellRendererAccess {
  private GridCellRendererAccess() {
  }
}
