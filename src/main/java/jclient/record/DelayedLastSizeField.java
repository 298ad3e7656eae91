package jclient.record;

/**
 * The delayed last size of a quote.
 */
final class DelayedLastSizeField extends RecordField<Integer> {

  DelayedLastSizeField(String name) {
    super(name, Integer.MAX_VALUE);
  }
}
