package feature.company.fundamentals;

import feature.company.fundamentals.types.FundamentalsType;

import jutils.thread.Expirable;

import solleza.xml.FundamentalsEvent;

/**
 * The fundamentals of one contract as they arrive: the body of the company report and the raw
 * ratios, estimates, balance sheet and WSH event data that the sections read through their kinds. EMPTY
 * stands for a contract without data.
 */
public class FundamentalsData extends Expirable {
  public static final FundamentalsData EMPTY = new FundamentalsData(null);

  /** The contract id the data belongs to; null for EMPTY. */
  private final Integer conid;

  private String body;

  private String ratiosData;

  private String estimatesData;

  private String balanceData;

  private String wshData;

  public FundamentalsData(Integer conid) {
    this.conid = conid;
  }

  public Integer getConid() {
    return conid;
  }

  /** The cache keeps the data of a contract under its id; EMPTY orders as 0. */
  @Override
  public Comparable getKey() {
    return conid != null ? conid : Integer.valueOf(0);
  }

  /**
   * Takes in a response: a section kind stores it as its raw data; the report of any other kind
   * becomes the body.
   */
  public void merge(FundamentalsEvent event) {
    if (event.getDataType() instanceof FundamentalsType) {
      FundamentalsType type = (FundamentalsType) event.getDataType();
      type.setRawValue(this, event.getXml());
      if (type.getRawValue(this) != null) {
        return;
      }
    }
    body = event.getXml();
  }

  /** The company report (snapshot XML), or null when none has arrived. */
  public String getBody() {
    return body;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public String getRatiosData() {
    return ratiosData;
  }

  public void setRatiosData(String ratiosData) {
    this.ratiosData = ratiosData;
  }

  /** The ratios data as the section shows it: empty when there is none. */
  public String getRatiosText() {
    return textOf(ratiosData);
  }

  public String getEstimatesData() {
    return estimatesData;
  }

  public void setEstimatesData(String estimatesData) {
    this.estimatesData = estimatesData;
  }

  public String getEstimatesText() {
    return textOf(estimatesData);
  }

  public String getBalanceData() {
    return balanceData;
  }

  public void setBalanceData(String balanceData) {
    this.balanceData = balanceData;
  }

  public String getBalanceText() {
    return textOf(balanceData);
  }

  public String getWshData() {
    return wshData;
  }

  public void setWshData(String wshData) {
    this.wshData = wshData;
  }

  public String getWshText() {
    return textOf(wshData);
  }

  /** The raw data of the section kind, or null when it has not arrived. */
  public Object getSection(FundamentalsType type) {
    return type.getRawValue(this);
  }

  private static String textOf(String data) {
    return data == null ? "" : data.trim();
  }
}
