package jclient.record;

/**
 * The frozen last size of a quote.
 */
final class FrozenLastSizeField extends RecordField<Integer> {

  FrozenLastSizeField(String name) {
    super(name, Integer.MAX_VALUE);
  }
}
