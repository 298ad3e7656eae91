package jalrorio;

/**
 * Keeps the snapshots of the combo requests that a combo panel gets back.
 */
public interface DetailsStore {

  void store(ComboSnapshot snapshot);
}
