package jclient.record;

import jclient.Instrument2;

/**
 * Told how the lookup of a subscription's contract ended.
 */
public interface ContextResolutionListener {

  /**
   * @param instrument the contract found
   */
  void onContextResolved(Instrument2 instrument);

  /**
   * @param id the id looked up
   * @param throwable why it failed
   */
  void onContextFailed(String id, Throwable throwable);
}
