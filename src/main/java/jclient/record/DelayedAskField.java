package jclient.record;

/**
 * The delayed ask of a quote.
 */
final class DelayedAskField extends RecordField<Double> {

  DelayedAskField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
