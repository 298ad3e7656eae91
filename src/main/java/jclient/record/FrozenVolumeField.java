package jclient.record;

/**
 * The frozen volume of a quote.
 */
final class FrozenVolumeField extends RecordField<Integer> {

  FrozenVolumeField(String name) {
    super(name, Integer.MAX_VALUE);
  }
}
