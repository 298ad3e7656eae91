package jclient.record;

/**
 * The close of a quote.
 */
final class CloseField extends RecordField<Double> {

  CloseField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
