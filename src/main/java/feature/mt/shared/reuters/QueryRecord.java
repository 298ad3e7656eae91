package feature.mt.shared.reuters;

import feature.mt.shared.StatsCodec;

/**
 * One news query as the statistics keep it: the headline's title, source, type and code, whether
 * it was flagged, when it ran, and the ids of the contracts it named.
 */
public class QueryRecord {
  private final String title;
  private final String source;
  private final String type;
  private final String code;
  private final boolean flagged;
  private final String timestamp;
  private final int[] ids;

  public QueryRecord(String title, String source, String type, String code, boolean flagged, String timestamp, int[] ids) {
    this.title = title;
    this.source = source;
    this.type = type;
    this.code = code;
    this.flagged = flagged;
    this.timestamp = timestamp;
    this.ids = ids;
  }

  public String getTitle() {
    return title;
  }

  public String getSource() {
    return source;
  }

  public String getType() {
    return type;
  }

  public String getCode() {
    return code;
  }

  public boolean isFlagged() {
    return flagged;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public int[] getIds() {
    return ids;
  }

  /** The record as one statistics field. */
  public String getEncoded() {
    return StatsCodec.encodeRecord(this);
  }
}
