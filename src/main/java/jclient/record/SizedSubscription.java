package jclient.record;

/**
 * A subscription to a block of records that only grows: width columns by height rows.
 */
public interface SizedSubscription {

  int getWidth();

  int getHeight();

  /**
   * Grows the block to at least the given size.
   */
  void expandTo(int width, int height);
}
