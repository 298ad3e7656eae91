package jclient.record;

/**
 * The yields of a bond quote and whether the bid and ask yields carry a note.
 */
public class YieldData {

  private final double bidYield;
  private final double askYield;
  private final double lastYield;
  private final boolean bidYieldNote;
  private final boolean askYieldNote;

  public YieldData(double bidYield, double askYield, double lastYield, boolean bidYieldNote, boolean askYieldNote) {
    this.bidYield = bidYield;
    this.askYield = askYield;
    this.lastYield = lastYield;
    this.bidYieldNote = bidYieldNote;
    this.askYieldNote = askYieldNote;
  }

  public double getBidYield() {
    return bidYield;
  }

  public double getAskYield() {
    return askYield;
  }

  public double getLastYield() {
    return lastYield;
  }

  public boolean hasBidYieldNote() {
    return bidYieldNote;
  }

  public boolean hasAskYieldNote() {
    return askYieldNote;
  }
}
