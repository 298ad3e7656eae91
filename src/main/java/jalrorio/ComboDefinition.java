package jalrorio;

/**
 * A named combo definition and its type.
 */
public class ComboDefinition {

  /** The type of a combo that carries its underlying as a hedge leg. */
  public static final int WITH_UNDERLYING = 1;

  private final String name;
  private final int type;

  public ComboDefinition(String name, int type) {
    this.name = name;
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public int getType() {
    return type;
  }

  /**
   * A combo with its underlying mixes stock and option legs, which share no contract details: its
   * details are not shown.
   */
  public boolean suppressesDetails() {
    return type == WITH_UNDERLYING;
  }
}
