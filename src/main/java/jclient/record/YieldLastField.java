package jclient.record;

/**
 * The yield last of a quote.
 */
final class YieldLastField extends RecordField<Double> {

  YieldLastField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
