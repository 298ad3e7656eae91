package jclient.record;

/**
 * Whether the market depth breaks the market maker's quoting rules on the bid or ask side.
 */
public class ViolationFlags {

  private final boolean bidViolation;
  private final boolean askViolation;

  public ViolationFlags(boolean bidViolation, boolean askViolation) {
    this.bidViolation = bidViolation;
    this.askViolation = askViolation;
  }

  public boolean isBidViolation() {
    return bidViolation;
  }

  public boolean isAskViolation() {
    return askViolation;
  }
}
