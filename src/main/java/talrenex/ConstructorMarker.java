package talrenex;

/**
 * Only selects a constructor (EmptyComboTransfer's); it carries nothing.
 */
final class ConstructorMarker {
  private ConstructorMarker() {
  }
}
