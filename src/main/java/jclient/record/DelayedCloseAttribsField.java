package jclient.record;

/**
 * The delayed close attribs of a quote.
 */
final class DelayedCloseAttribsField extends RecordField<Integer> {

  DelayedCloseAttribsField(String name) {
    super(name, Integer.MAX_VALUE);
  }
}
