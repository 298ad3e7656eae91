package jclient.record;

/**
 * The delayed low of a quote.
 */
final class DelayedLowField extends RecordField<Double> {

  DelayedLowField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
