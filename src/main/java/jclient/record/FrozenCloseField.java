package jclient.record;

/**
 * The frozen close of a quote.
 */
final class FrozenCloseField extends RecordField<Double> {

  FrozenCloseField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
