package jclient.record;

/**
 * The flag of a record that serves frozen data: the last values of the closed market. Records
 * test for it by class.
 */
public final class FrozenDataFlag {

  private FrozenDataFlag() {
  }
}
