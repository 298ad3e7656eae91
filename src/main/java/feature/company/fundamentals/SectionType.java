package feature.company.fundamentals;

import mivalia.ISafeEnumXmlable;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * Describes the fundamentals grouping categories
 */
public enum SectionType implements ISafeEnumXmlable {
  /**
   * REUTERS_RESEARCH and RESEARCH share a tag, so toSafeString gives both the same key.
   */
  REUTERS_RESEARCH(TagType.RESEARCH),

  RESEARCH(TagType.RESEARCH),

  SIMILAR_PRODUCTS(TagType.SIMILAR_PRODUCTS),

  INFORMATION_TOOLS(TagType.INFORMATION_TOOLS),

  TRADING_TOOLS(TagType.TRADING_TOOLS),

  NONE(TagType.NONE);

  private final TagDescription m_tag;

  /** Header group for this section type, created on demand */
  private SectionType$SectionGroup m_group;

  /**
   * The tag description attached to this section type.
   */
  public TagDescription tag() {
    return m_tag;
  }

  private SectionType(TagDescription tag) {
    this.m_tag = tag;
  }

  /**
   * Gets (or creates) a group that can be returned in place of this section type when adding it to
   * the GUI.
   */
  public SectionType$SectionGroup getOrCreateGroup() {
    // Created lazily, one group per constant. SectionPickerDialog relies on getting this same
    // object each time it builds a header.
    if (m_group == null) {
      m_group = new SectionType$SectionGroup(tag(), null);
    }
    return m_group;
  }

  /**
   * Gets the display name of this section type.
   */
  public String displayName() {
    return m_tag.getDisplayName();
  }

  /**
   * Persists the enum by its tag key.
   */
  @Override
  public String toSafeString() {
    // The value is persisted as the tag key, not the constant name.
    return m_tag.getKey();
  }
}
