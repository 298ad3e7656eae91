package feature.company.fundamentals;

import feature.company.fundamentals.types.FundamentalsType;

import trader.common.tag.TagDescription;

/**
 * The header row of a group of sections in the section picker: it shows the group's tag and
 * holds no data, so its kind is NONE.
 */
public class SectionType$SectionGroup implements ActiveSection {
  private final TagDescription tag;
  private String title;
  private String description;
  private boolean resolved;
  private boolean available = true;

  public SectionType$SectionGroup(TagDescription tag, String description) {
    this.tag = tag;
    this.title = tag.getDisplayName();
    this.description = description;
  }

  @Override
  public FundamentalsType getType() {
    return FundamentalsType.NONE;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String getName() {
    return tag.getKey();
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public void setDescription(String description) {
    this.description = description;
  }

  @Override
  public int getCode() {
    return -1;
  }

  @Override
  public String getScanId() {
    return null;
  }

  @Override
  public boolean isResolved() {
    return resolved;
  }

  @Override
  public void setResolved(boolean resolved) {
    this.resolved = resolved;
  }

  @Override
  public void resolve() {
    resolved = true;
  }

  public boolean isAvailable() {
    return available;
  }

  @Override
  public void setAvailable(boolean available) {
    this.available = available;
  }

  @Override
  public void reset() {
    available = true;
  }
}
