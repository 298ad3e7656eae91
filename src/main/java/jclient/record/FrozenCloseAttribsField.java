package jclient.record;

/**
 * The frozen close attribs of a quote.
 */
final class FrozenCloseAttribsField extends RecordField<Integer> {

  FrozenCloseAttribsField(String name) {
    super(name, Integer.MAX_VALUE);
  }
}
