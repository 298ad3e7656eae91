package jclient.record;

/**
 * The delayed bid size of a quote.
 */
final class DelayedBidSizeField extends RecordField<Integer> {

  DelayedBidSizeField(String name) {
    super(name, Integer.MAX_VALUE);
  }
}
