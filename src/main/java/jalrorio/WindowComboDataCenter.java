package jalrorio;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import jfix.SecurityKey;
import elrelin.BatchDefinition;
import elrelin.ComboDefinition;
import elrelin.PriceRatio;

/**
 * The combo data center of a combo being written in a window: it knows the window's component,
 * and the price ratios of its legs with the secdefs resolved for them.
 */
public class WindowComboDataCenter extends ComboDataCenter {

  /** The secdefs resolved for the legs' price ratios. */
  public static class RatioRegistry {
    private final Map<PriceRatio, BatchDefinition> definitions = new HashMap<PriceRatio, BatchDefinition>();

    public synchronized void register(PriceRatio ratio, BatchDefinition definition) {
      definitions.put(ratio, definition);
    }

    /** @return the secdef resolved for the ratio, null before it is */
    public synchronized BatchDefinition get(PriceRatio ratio) {
      return definitions.get(ratio);
    }
  }

  /** The legs' price ratios, in leg order, as the combo definition gives them. */
  public static class LegSource {
    private final ComboDefinition combo;
    private final RatioRegistry registry = new RatioRegistry();

    LegSource(ComboDefinition combo) {
      this.combo = combo;
    }

    public PriceRatio getLegRatio(int leg) {
      return combo.getLeg(leg);
    }

    public RatioRegistry getRegistry() {
      return registry;
    }
  }

  private final Component component;
  private final LegSource legSource;

  public WindowComboDataCenter(Client client, SecurityKey comboKey, ComboDefinition combo, int conid, Component component) {
    super(client, comboKey, combo, conid);
    this.component = component;
    this.legSource = new LegSource(combo);
  }

  public Component getComponent() {
    return component;
  }

  static LegSource getLegSource(WindowComboDataCenter writer) {
    return writer.legSource;
  }
}
