package jclient.record;

/**
 * The delayed open of a quote.
 */
final class DelayedOpenField extends RecordField<Double> {

  DelayedOpenField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
