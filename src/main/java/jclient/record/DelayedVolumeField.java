package jclient.record;

/**
 * The delayed volume of a quote.
 */
final class DelayedVolumeField extends RecordField<Integer> {

  DelayedVolumeField(String name) {
    super(name, Integer.MAX_VALUE);
  }
}
