package jclient.record;

/**
 * The delayed ask size of a quote.
 */
final class DelayedAskSizeField extends RecordField<Integer> {

  DelayedAskSizeField(String name) {
    super(name, Integer.MAX_VALUE);
  }
}
