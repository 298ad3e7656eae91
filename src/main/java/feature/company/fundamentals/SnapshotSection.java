package feature.company.fundamentals;

import feature.company.fundamentals.types.FundamentalsType;

/**
 * One section of a symbol's fundamentals snapshot: the section kind whose data it shows (its
 * vendor) and its title. Empty (no vendor, no title) until set.
 */
public class SnapshotSection {
  private FundamentalsType vendor;
  private String title;

  public SnapshotSection() {
  }

  public FundamentalsType getVendor() {
    return vendor;
  }

  public void setVendor(FundamentalsType vendor) {
    this.vendor = vendor;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
