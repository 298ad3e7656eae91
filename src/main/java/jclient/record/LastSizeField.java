package jclient.record;

/**
 * The last size of a quote.
 */
final class LastSizeField extends RecordField<Integer> {

  LastSizeField(String name) {
    super(name, Integer.MAX_VALUE);
  }
}
