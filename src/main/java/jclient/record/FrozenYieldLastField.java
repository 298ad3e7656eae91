package jclient.record;

/**
 * The frozen yield last of a quote.
 */
final class FrozenYieldLastField extends RecordField<Double> {

  FrozenYieldLastField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
