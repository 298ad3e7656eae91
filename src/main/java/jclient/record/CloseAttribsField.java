package jclient.record;

/**
 * The close attribs of a quote.
 */
final class CloseAttribsField extends RecordField<Integer> {

  CloseAttribsField(String name) {
    super(name, Integer.MAX_VALUE);
  }
}
