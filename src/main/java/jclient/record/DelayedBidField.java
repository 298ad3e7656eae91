package jclient.record;

/**
 * The delayed bid of a quote.
 */
final class DelayedBidField extends RecordField<Double> {

  DelayedBidField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
