package jclient.record;

/**
 * The frozen open of a quote.
 */
final class FrozenOpenField extends RecordField<Double> {

  FrozenOpenField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
