package ixnorel.eattrib;

/**
 * One attribute of an algorithm as a request names it: the attribute's name and the text of its
 * value.
 */
public class AttributeEntry {

  private final String name;
  private final String value;

  public AttributeEntry(final String name, final String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return name + "=" + value;
  }
}
