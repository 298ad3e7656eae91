package jclient.record;

/**
 * The frozen low of a quote.
 */
final class FrozenLowField extends RecordField<Double> {

  FrozenLowField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
