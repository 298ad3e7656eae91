package jclient.record;

/**
 * The shortable of a quote.
 */
final class ShortableField extends RecordField<Integer> {

  ShortableField(String name) {
    super(name, Integer.MAX_VALUE);
  }
}
