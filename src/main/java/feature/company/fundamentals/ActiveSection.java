package feature.company.fundamentals;

import feature.company.fundamentals.types.FundamentalsType;

/**
 * A section of the fundamentals window as the section lists hold it: its kind, its title and
 * description, whether its kind has been looked up, and, for a similar-products section, the
 * scan it shows and whether that scan is available.
 */
public interface ActiveSection {

  FundamentalsType getType();

  /** The kind of the section as the section list acts on it: the same as getType. */
  default FundamentalsType getItem() {
    return getType();
  }

  String getTitle();

  void setTitle(String title);

  /** The name the user gave the section. */
  String getName();

  String getDescription();

  void setDescription(String description);

  int getCode();

  /** The id of the similar-products scan the section shows. */
  String getScanId();

  boolean isResolved();

  void setResolved(boolean resolved);

  /** Looks the kind up again and marks the section resolved. */
  void resolve();

  void setAvailable(boolean available);

  /** Makes the section available again, before its scan's availability is applied. */
  void reset();
}
