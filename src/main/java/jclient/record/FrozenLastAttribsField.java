package jclient.record;

/**
 * The frozen last attribs of a quote.
 */
final class FrozenLastAttribsField extends RecordField<Integer> {

  FrozenLastAttribsField(String name) {
    super(name, Integer.MAX_VALUE);
  }
}
