package jclient.record;

/**
 * The delayed yield last of a quote.
 */
final class DelayedYieldLastField extends RecordField<Double> {

  DelayedYieldLastField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
