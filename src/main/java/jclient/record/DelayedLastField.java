package jclient.record;

/**
 * The delayed last of a quote.
 */
final class DelayedLastField extends RecordField<Double> {

  DelayedLastField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
