package jclient.record;

/**
 * Whether the market depth breaks the market maker's quoting rules on the bid or ask side, or
 * otherwise, as the market maker's depth data reports it: with the text that explains the
 * violation, the sequence of the report and the guideline the depth is held to.
 */
public class ViolationFlags {

  private final boolean bidViolation;
  private final boolean askViolation;
  private final boolean otherViolation;
  private final String toolTip;
  private final int sequenceNumber;
  private final String sequenceText;
  private final double guidelineValue;
  private final String guidelineText;

  public ViolationFlags(boolean bidViolation, boolean askViolation) {
    this(bidViolation, askViolation, false, null, Integer.MAX_VALUE, null, Double.MAX_VALUE, null);
  }

  /**
   * @param sequenceNumber the report's sequence, Integer.MAX_VALUE when there is none
   * @param guidelineValue the guideline, Double.MAX_VALUE when there is none
   */
  public ViolationFlags(boolean bidViolation, boolean askViolation, boolean otherViolation, String toolTip,
      int sequenceNumber, String sequenceText, double guidelineValue, String guidelineText) {
    this.bidViolation = bidViolation;
    this.askViolation = askViolation;
    this.otherViolation = otherViolation;
    this.toolTip = toolTip;
    this.sequenceNumber = sequenceNumber;
    this.sequenceText = sequenceText;
    this.guidelineValue = guidelineValue;
    this.guidelineText = guidelineText;
  }

  public boolean isBidViolation() {
    return bidViolation;
  }

  public boolean isAskViolation() {
    return askViolation;
  }

  public boolean isOtherViolation() {
    return otherViolation;
  }

  /** The text that explains the violation, null when there is none. */
  public String violationToolTip() {
    return toolTip;
  }

  public int sequenceNumber() {
    return sequenceNumber;
  }

  public String sequenceText() {
    return sequenceText;
  }

  public double guidelineValue() {
    return guidelineValue;
  }

  public String guidelineText() {
    return guidelineText;
  }
}
