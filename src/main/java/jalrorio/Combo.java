package jalrorio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import jclient.Instrument2;
import jclient.Order;

import jfix.ComboSpec;
import jfix.FixWriter;

import elrelin.BatchDefinition;
import elrelin.PriceRatio;

import feature.description.Description;
import feature.description.DescriptionFactory;
import feature.description.DescriptionItem;
import feature.description.DescriptionText;

/**
 * A combo contract as orders send it: its legs in order (see {@link Flags}), the spec it was
 * built from, and the FIX fields that name its legs. A locked combo has all its legs, the hedge
 * legs of a delta neutral combo included.
 */
public class Combo extends Flags {

  /** FIX tags of a leg: its contract id, ratio and side. */
  static final int LEG_CONID_TAG = 602;
  static final int LEG_RATIO_TAG = 623;
  static final int LEG_SIDE_TAG = 624;
  /** FIX tag of the number of legs that follow. */
  static final int LEG_COUNT_TAG = 6079;

  private static String[] flags;

  private final ComboSpec spec;
  private boolean locked;

  public Combo(ComboSpec spec, BatchDefinition definition) {
    super(null, definition);
    this.spec = spec;
  }

  public static String[] getFlags() {
    return flags;
  }

  public static String[] currentFlags() {
    return flags;
  }

  public static void setFlags(String[] flags) {
    Combo.flags = flags;
  }

  /** The secdefs resolved for the price ratios of the legs, once attached. */
  private WindowComboDataCenter.RatioRegistry ratioRegistry;

  public void attach(WindowComboDataCenter.RatioRegistry registry) {
    this.ratioRegistry = registry;
  }

  /** @return the secdef resolved for the leg's price ratio, null when none is attached or resolved */
  public BatchDefinition definitionOf(PriceRatio ratio) {
    return ratioRegistry == null ? null : ratioRegistry.get(ratio);
  }

  public ComboSpec getSpec() {
    return spec;
  }

  public ComboLeg getLegAt(int index) {
    return get(index);
  }

  /** Adds a leg: a negative leverage sells the contract, a positive one buys it. */
  public void addLeg(double leverage, int ratio, BatchDefinition definition) {
    addLeg(new ComboLeg((double) Math.abs(ratio), leverage < 0 ? '2' : '1', definition));
  }

  /** @return the positions of the legs, ordered by leg index */
  public List<Integer> getLegOrder() {
    final List<ComboLeg> sorted = new ArrayList<ComboLeg>(this);
    Collections.sort(sorted, new LegIndexComparator(this));
    final List<Integer> order = new ArrayList<Integer>(sorted.size());
    for (ComboLeg leg : sorted) {
      order.add(Integer.valueOf(indexOf(leg)));
    }
    return order;
  }

  public boolean isLocked() {
    return locked;
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  /** @return true once the combo's legs are complete, its hedge legs included */
  public boolean isHedged() {
    return locked;
  }

  public boolean isSpread() {
    return size() > 1;
  }

  /** @return true for a combo that is ordered on its own, not as a part of another */
  public boolean isStandalone() {
    return true;
  }

  /** @return true when the combo is routed by SMART: its definition's exchange, else its first leg's */
  public boolean usesSmartRouting(boolean isNewcombo) {
    final String exchange = getDefinition() != null ? getDefinition().getExchange() : isEmpty() ? null : get(0).getExchange();
    return exchange != null && exchange.startsWith("SMART");
  }

  public String getDisplayName() {
    return getDefinition() != null && getDefinition().getSymbol() != null ? getDefinition().getSymbol() : getDescription();
  }

  public String getTypeLabel() {
    return jfix.SecurityType.BAG.getDisplayName();
  }

  public String getLabel(boolean riskless) {
    return getDescription();
  }

  /** @return the log key of each leg's contract */
  protected String[] collectLogKeys() {
    final String[] keys = new String[size()];
    for (int i = 0; i < size(); i++) {
      keys[i] = jutils.Log.keyFor(get(i).getConid());
    }
    return keys;
  }

  /**
   * @return one line a leg, "1: " first, for an order of the combo on the given side and
   *         quantity; without quantities the legs show their ratios
   */
  public String[] formatLegs(char side, double quantity, boolean includeQuantities) {
    final String[] lines = new String[size()];
    for (int i = 0; i < size(); i++) {
      lines[i] = (i + 1) + ": " + get(i).format(side, includeQuantities ? quantity : 1);
    }
    return lines;
  }

  /**
   * @return the description of the combo: the instrument's name, then one line a leg, with the
   *         legs' ratios unless they are excluded
   */
  public Description describe(Instrument2 instrument, DescriptionFactory descriptionFactory, boolean excludeRatios) {
    final Description description = descriptionFactory.create(instrument != null ? instrument.getDescription() : getDisplayName());
    for (int i = 0; i < size(); i++) {
      final ComboLeg leg = get(i);
      addDescriptionLine(description, excludeRatios ? leg.getSymbolText().trim() : (leg.isLongLeg() ? "+" : "-") + leg.getRatio() + leg.getSymbolText());
    }
    return description;
  }

  /**
   * @return the description of an order of the combo: the instrument's name, then the legs as
   *         the order trades them, or the lines of legOverride when one is given
   */
  public Description describeWithQuantity(Instrument2 instrument, char side, double quantity, DescriptionFactory descriptionFactory, Description legOverride, boolean excludeRatios) {
    if (legOverride == null) {
      final Description description = descriptionFactory.create(instrument != null ? instrument.getDescription() : getDisplayName());
      for (String line : formatLegs(side, quantity, !excludeRatios)) {
        addDescriptionLine(description, line);
      }
      return description;
    }
    final Description description = descriptionFactory.create(legOverride.getTitle());
    for (DescriptionItem item : legOverride.getItems()) {
      description.add(item);
    }
    return description;
  }

  protected void addDescriptionLine(Description prefix, String text) {
    prefix.add(new DescriptionText(text));
  }

  /** Writes the leg count and then each leg in leg order. */
  public void appendOrderFields(StringBuffer buffer, Order order, boolean newOrderMultileg) {
    FixWriter.write(buffer, LEG_COUNT_TAG, size());
    appendLegs(buffer, getLegOrder(), order);
  }

  /** Writes the legs at the given positions. */
  protected void appendLegs(StringBuffer buffer, Collection<Integer> indexes, Order order) {
    for (Integer index : indexes) {
      final ComboLeg leg = get(index.intValue());
      appendLeg(buffer, leg.getConid(), leg.getRatio(), leg.getSideCode());
    }
  }

  /** Writes a leg's tag (with an empty value) after the leg. */
  protected void appendTag(StringBuffer buffer, int tag) {
    FixWriter.appendTag(buffer, tag);
  }

  /** Writes one leg: its contract id, ratio and side, the side as its code ('1') or number (1). */
  protected void appendLeg(StringBuffer buffer, int conid, int ratio, int side) {
    FixWriter.write(buffer, LEG_CONID_TAG, conid);
    FixWriter.write(buffer, LEG_RATIO_TAG, ratio);
    FixWriter.write(buffer, LEG_SIDE_TAG, String.valueOf((char) (side < 10 ? '0' + side : side)));
  }

  public int getLegCount() {
    return size();
  }

  public ComboLeg getLeg(int index) {
    return get(index);
  }

  /**
   * @return The contract of the legs (the first leg's symbol, the combo's exchange or else the
   *         first leg's), null when there are no legs or a leg's type is not one of the types.
   */
  public ComboContract buildContract(jfix.SecType[] types) {
    if (isEmpty()) {
      return null;
    }
    for (ComboLeg leg : this) {
      if (!java.util.Arrays.asList(types).contains(leg.getSecType())) {
        return null;
      }
    }
    String exchange = getDefinition() != null && getDefinition().getExchange() != null ? getDefinition().getExchange() : get(0).getExchange();
    return new ComboContract(get(0).getSymbol(), exchange);
  }

  /**
   * Takes the legs that the entry's combo key names (contract ids only) in place of its own and
   * hands itself to the callback.
   *
   * @return false, with the legs kept, for an entry that names no legs
   */
  boolean resolve(ComboEntry entry, java.util.function.Consumer<Combo> callback) {
    jfix.ComboKey key;
    try {
      key = new jfix.ComboKey(entry.getText());
    } catch (NumberFormatException e) {
      jutils.Log.warn("Not a combo: " + entry.getText());
      return false;
    }
    int[] ids = key.getLegIds();
    if (ids.length == 0) {
      return false;
    }
    clear();
    for (int i = 0; i < ids.length; i++) {
      BatchDefinition definition = new BatchDefinition();
      definition.setConid(ids[i]);
      addLeg(new ComboLeg((double) key.getLegRatios()[i], key.getLegActions()[i] == 'S' ? '2' : '1', definition));
    }
    callback.accept(this);
    return true;
  }

  /** Looks up the combo's definition from the server; a combo it holds is handed on at once. */
  void requestDefinition(ComboSecdefCallback callback) {
    update(true, true, callback);
  }
}
