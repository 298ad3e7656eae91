package jclient.record;

/**
 * The delayed high of a quote.
 */
final class DelayedHighField extends RecordField<Double> {

  DelayedHighField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
