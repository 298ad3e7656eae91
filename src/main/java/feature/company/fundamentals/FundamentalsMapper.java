package feature.company.fundamentals;

import feature.company.CompanyData;
import feature.company.fundamentals.data.snapshot.SnapshotParser;
import feature.company.fundamentals.data.snapshot.Text;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.ui.FundamentalsDataSource;
import feature.rss.CopyrightInfo;

/**
 * Turns parsed fundamentals into what the views show: a snapshot into the company's data, a data
 * source into the copyright that goes with its text.
 */
public final class FundamentalsMapper {

  private FundamentalsMapper() {
  }

  /**
   * The company's data from a snapshot: its first text section (the business summary) is the
   * description. Null for a snapshot that could not be parsed.
   */
  public static CompanyData mapSnapshot(SnapshotParser snapshot) {
    if (snapshot == null) {
      return null;
    }
    for (Text text : snapshot.getTexts()) {
      if (text.getText() != null && !text.getText().trim().isEmpty()) {
        return new CompanyData(text.getText().trim());
      }
    }
    return new CompanyData(null);
  }

  /** The copyright shown with the source's data; NONE without a source. */
  public static CopyrightInfo mapSource(FundamentalsDataSource source) {
    return source == null ? CopyrightInfo.NONE : source.copyright();
  }

  /** The key with the prefix in front, unless it starts with it already. */
  public static String prefixed(String prefix, String key) {
    return key == null || key.startsWith(prefix) ? key : prefix + key;
  }

  /** The section kind whose fields carry the id's prefix (RATIOS for "FR_..."); null for none. */
  public static FundamentalsType vendorFor(String fieldId) {
    return FundamentalsType.forField(fieldId);
  }
}
