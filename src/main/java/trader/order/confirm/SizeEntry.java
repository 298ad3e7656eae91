package trader.order.confirm;

/**
 * A size that the user confirmed for an order: the key of the holder it was confirmed for, the
 * confirmation's type, and the size. A later size up to this one needs no new confirmation.
 */
public class SizeEntry {

  private final Object key;
  private final Object type;
  private final int size;

  public SizeEntry(final Object key, final Object type, final int size) {
    this.key = key;
    this.type = type;
    this.size = size;
  }

  public Object getKey() {
    return key;
  }

  public int getSize() {
    return size;
  }
}
