package jclient.record;

/**
 * The frozen last of a quote.
 */
final class FrozenLastField extends RecordField<Double> {

  FrozenLastField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
