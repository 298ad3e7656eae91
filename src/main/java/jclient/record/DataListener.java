package jclient.record;

import jclient.DataUpdate;

/**
 * Listener of the data asked for an instrument, told of each update.
 */
public abstract class DataListener {

  /**
   * @param data the update
   */
  public abstract void onData(DataUpdate data);
}
