package jclient.record;

/**
 * The frozen high of a quote.
 */
final class FrozenHighField extends RecordField<Double> {

  FrozenHighField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
