package jclient.record;

/**
 * The last exchange of a quote.
 */
final class LastExchangeField extends RecordField<Integer> {

  LastExchangeField(String name) {
    super(name, Integer.MAX_VALUE);
  }
}
