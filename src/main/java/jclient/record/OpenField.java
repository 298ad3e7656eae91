package jclient.record;

/**
 * The open of a quote.
 */
final class OpenField extends RecordField<Double> {

  OpenField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
