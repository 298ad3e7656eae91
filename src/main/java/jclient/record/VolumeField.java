package jclient.record;

/**
 * The volume of a quote.
 */
final class VolumeField extends RecordField<Integer> {

  VolumeField(String name) {
    super(name, Integer.MAX_VALUE);
  }
}
