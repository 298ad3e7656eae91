package jclient.record;

/**
 * The delayed close of a quote.
 */
final class DelayedCloseField extends RecordField<Double> {

  DelayedCloseField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
