package jclient.record;

/**
 * The low of a quote.
 */
final class LowField extends RecordField<Double> {

  LowField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
