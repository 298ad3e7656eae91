package jalrorio;

/**
 * Runs the combo table's filter again when the selection of one of its filter columns changed.
 */
public interface FilterTrigger {

  void triggerFilter(BaseColumnHandler column);
}
