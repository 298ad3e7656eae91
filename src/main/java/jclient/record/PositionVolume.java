package jclient.record;

/**
 * The volume traded for a position.
 */
public class PositionVolume {

  private final long volume;

  public PositionVolume(long volume) {
    this.volume = volume;
  }

  public long getVolume() {
    return volume;
  }
}
