package jclient.record;

/**
 * The last attribs of a quote.
 */
final class LastAttribsField extends RecordField<Integer> {

  LastAttribsField(String name) {
    super(name, Integer.MAX_VALUE);
  }
}
