package jclient.record;

/**
 * The high of a quote.
 */
final class HighField extends RecordField<Double> {

  HighField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
