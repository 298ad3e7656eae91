package feature.company.fundamentals;

import feature.company.fundamentals.types.FundamentalsType;

import mivalia.DontObfuscate;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * A fundamentals section, identified by its tag and shown under its display name.
 */
public class Section implements ActiveSection, DontObfuscate {
  /** Code used when the section has none */
  private static final int NO_CODE = -1;

  /** A title displayed as a header to the section */
  private String m_displayName;

  /**
   * Tag key. The section's type is looked up from this value.
   */
  private String m_tag;
  /**
   * Numeric code of the section.
   */
  private int m_code = NO_CODE;

  /** The type of the section, looked up from the tag. */
  private transient FundamentalsType type;

  /**
   * Whether the type has been resolved from the tag.
   */
  private transient boolean resolved;

  /** Optional description of the section */
  private transient String description;

  /** Whether the scan of a similar-products section is available; other sections stay available. */
  private transient boolean available = true;

  /**
   * Section tag accessor function.
   */
  public String getTag() {
    return m_tag;
  }

  /** Gets the tip description */
  @Override
  public String getDescription() {
    return description;
  }

  /**
   * Returns the title shown for this section. {@inheritDoc}
   */
  @Override
  public String getTitle() {
    // The stored display name is used, except for the renamed-section tag, which always shows its
    // fixed title.
    return titleFor(m_tag, m_displayName);
  }

  /** {@inheritDoc} */
  @Override
  public boolean isResolved() {
    // False until resolve() or setResolved(true) is called. After that it depends on whether the
    // type is renderable.
    return resolved ? getType().isRenderable() : false;
  }

  /**
   * Gets the type of this section.
   */
  @Override
  public FundamentalsType getType() {
    // The type is transient. A section built by the no-argument constructor has a null type until
    // resolve() is called.
    return type;
  }

  /**
   * Gets the numeric code of this section.
   */
  @Override
  public int getCode() {
    return m_code;
  }

  /** Sets the title of this fundamental section */
  @Override
  public void setTitle(String string) {
    m_displayName = string;
  }

  /** Sets whether this section's type is resolved */
  @Override
  public void setResolved(boolean resolved) {
    this.resolved = resolved;
  }

  /** Sets the tip description */
  @Override
  public void setDescription(String string) {
    description = string;
  }

  /** XMLAble constructor; requires no-op constructor */
  private Section() {}

  /**
   * Creates a section from a tag's key and display name.
   * 
   * @param tag A selected tag object that should be turned into the appropriate fundamental section
   */
  public Section(TagDescription tag) {
    this(tag.getKey(), tag.getDisplayName(), null);
  }

  /**
   * Creates a similar-products section with the given code.
   */
  public Section(String name, int code, String desc) {
    // The type is set directly here, but resolved stays false.
    this.m_displayName = name;
    this.m_tag = TagType.SIMILAR_PRODUCTS.getKey();
    this.type = FundamentalsType.SIMILAR_PRODUCTS;
    this.m_code = code;
    this.description = desc;
  }

  /**
   * Creates a section and looks up its type from the tag.
   */
  public Section(String tag, String name, String desc) {
    this.m_tag = tag;
    this.m_displayName = name;
    this.description = desc;
    // The type is looked up now, but resolved stays false until resolve() or setResolved(true) is
    // called.
    this.type = FundamentalsType.forTag(m_tag);
  }

  /** The name the section was given. */
  @Override
  public String getName() {
    return m_displayName;
  }

  /** The id of the similar-products scan this section shows: its code. */
  @Override
  public String getScanId() {
    return String.valueOf(m_code);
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

  /**
   * Looks up the type from the tag and marks the section resolved.
   */
  @Override
  public void resolve() {
    type = FundamentalsType.forTag(m_tag);
    resolved = true;
  }

  /**
   * Creates a string describing this object for debugging purposes
   */
  @Override
  public String toString() {
    return m_code + " " + m_displayName + " " + m_tag + " " + resolved;
  }

  /** {@inheritDoc} */
  @Override
  public boolean equals(Object o) {
    // Equality and hashCode depend only on titles. Tag, code and type are ignored. This section's
    // getTitle() is compared with the other section's getTitle().
    if (!(o instanceof Section)) {
      return false;
    }

    if (o == this) {
      return true;
    }

    Section sec = (Section) o;

    String title = getTitle();
    return title != null ? title.equals(sec.getTitle())
        : sec.getTitle() == null;
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {
    String title = getTitle();
    return title == null ? 0 : title.hashCode();
  }

  /**
   * Returns the title to display for a section with the given tag.
   */
  public static String titleFor(String tagId, String title) {
    // tagId must not be null.
    if (tagId.equals(TagType.RENAMED_SECTION.getKey())) {
      return TagType.RENAMED_SECTION_TITLE.getDisplayName();
    }

    // Else we can use the passed title.
    return title;
  }
}
