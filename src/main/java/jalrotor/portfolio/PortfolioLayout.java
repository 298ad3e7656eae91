package jalrotor.portfolio;

/**
 * The layout a portfolio table shows: the column sets it holds, as bits (2, 4, 8, ...), and
 * whether the user locked it against changes.
 */
public class PortfolioLayout {
  private final int columnSets;
  private final boolean locked;

  public PortfolioLayout(int columnSets, boolean locked) {
    this.columnSets = columnSets;
    this.locked = locked;
  }

  /** Whether the layout holds any of the column sets whose bits are in sets. */
  public boolean hasColumns(int sets) {
    return (columnSets & sets) != 0;
  }

  public boolean isLocked() {
    return locked;
  }
}
