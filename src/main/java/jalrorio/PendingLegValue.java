package jalrorio;

/**
 * A leg value waiting to be handed to the views of a combo data center.
 */
class PendingLegValue {
  final ComboDataCenter center;
  final Object key;
  final Object value;

  PendingLegValue(ComboDataCenter center, Object key, Object value) {
    this.center = center;
    this.key = key;
    this.value = value;
  }
}
