package jalrorio;

/**
 * Runner for related combo data center instances.
 * 
 */
interface Callback {
  /**
   * Takes no arguments; implementations capture their center and flag when constructed.
   */
  void execute();
}
