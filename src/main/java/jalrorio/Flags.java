package jalrorio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.ComboKey;
import jfix.ComboRuleEntry$ComboTypeRule;
import jfix.Contract;
import jfix.SecurityType;

import elrelin.BatchDefinition;
import elrelin.ComboDefinition;

/**
 * The legs of a combo, in order, with what describes the combo as a whole: the instrument and
 * definition it was built for, its type, ratio, quantity and price ratio definition.
 */
public class Flags extends ArrayList<ComboLeg> {

  /** Security types in the order the combo description lists their legs. */
  public static final SecurityType[] TYPE_ORDER = { SecurityType.STK, SecurityType.FUT, SecurityType.OPT, SecurityType.FOP, SecurityType.WAR };

  /** Combo types whose leg quantities are shown as the legs' own ratios. */
  public static final Set<ComboPanelKind> RATIO_TYPES = new HashSet<ComboPanelKind>(Arrays.asList(BotRequestTypes.COMBO_3, BotRequestTypes.COMBO_3_ALT));

  /** Combo types described by one option leg and its expiry. */
  public static final Set<ComboPanelKind> LEG_SUMMARY_TYPES = new HashSet<ComboPanelKind>(Arrays.asList(BotRequestTypes.COMBO_L));

  private static String[] current;
  private static String[] flowMarkers;

  private final Instrument2 source;
  private BatchDefinition definition;
  private ComboDefinition comboDefinition;
  /** The derivative of the chain that the definition stands for, null when none. */
  private feature.derivatives.Derivative derivative;
  private ComboPanelKind comboType;
  private double ratio = 1;
  private double quantity = 1;
  private boolean ratioMode;
  private feature.combo.calctop.CalcTopConfig calcTopConfig;
  private boolean reversed;
  private boolean passive;
  private boolean validating;
  private int type;
  private int mode;
  private String suffix = "";
  private String description;
  private String strategyName;
  private String fallbackKey;
  private Routing routing = Routings.DEFAULT;
  private ComboHedge hedge;
  private ComboExtraInfo extraInfo;
  private PricingMode pricingMode = PricingMode.NORMAL;
  private ComboLegDefinitionData$LegSimplifyAction simplifyAction;
  /** The underlying a delta neutral combo is sized against; null for none. */
  private belvalio.DNUnderlyingInfo underlyingInfo;
  /** How the combo is defined: ComboDefinition.WITH_UNDERLYING for one sized with its underlying. */
  private int definitionType;

  public Flags(Instrument2 source, BatchDefinition definition) {
    this.source = source;
    this.definition = definition;
  }

  public static String[] current() {
    return current;
  }

  public static void setCurrent(String[] current) {
    Flags.current = current;
  }

  public static String[] flowMarkers() {
    return flowMarkers;
  }

  public static void setFlowMarkers(String[] flowMarkers) {
    Flags.flowMarkers = flowMarkers;
  }

  /** @return the contract's multiplier, 1 for a contract that has none */
  public static double getMultiplier(Contract contract) {
    if (contract instanceof Instrument2) {
      int multiplier = ((Instrument2) contract).getMultiplier();
      return multiplier > 0 && multiplier != Integer.MAX_VALUE ? multiplier : 1;
    }
    return 1;
  }

  /** @return the smallest price step of the legs, Double.MAX_VALUE (no size unit) when no leg has one */
  public static double tickSize(BatchDefinition[] legs) {
    double tick = Double.MAX_VALUE;
    for (BatchDefinition leg : legs) {
      if (leg != null && leg.getPriceStep() > 0) {
        tick = Math.min(tick, leg.getPriceStep());
      }
    }
    return tick;
  }

  /**
   * @return the legs with each leg of ratio n repeated n times at ratio 1, so that a 1:2:1
   *         butterfly gives four legs
   */
  public static List<ComboLeg> splitLegs(List<ComboLeg> legs) {
    final List<ComboLeg> result = new ArrayList<ComboLeg>();
    for (ComboLeg leg : legs) {
      final int count = Math.max(1, Math.abs(leg.getRatio()));
      for (int i = 0; i < count; i++) {
        result.add(leg.getInstrument() != null
            ? new ComboLeg(1, leg.getSide(), leg.getInstrument())
            : new ComboLeg(1.0, leg.getSide(), leg.getContract()));
      }
    }
    return result;
  }

  public void addLeg(ComboLeg leg) {
    leg.setIndex(size() + 1);
    add(leg);
  }

  /** Adds the leg that a security definition reply resolved: ratio and contract id. */
  public void setLegData(double ratio, int legId, BatchDefinition definition) {
    definition.setConid(legId);
    addLeg(new ComboLeg(Math.abs(ratio), ratio < 0 ? '2' : '1', definition));
  }

  public Instrument2 getSource() {
    return source;
  }

  public BatchDefinition getDefinition() {
    return definition;
  }

  public void setDefinition(BatchDefinition definition) {
    this.definition = definition;
  }

  public ComboDefinition getComboDefinition() {
    return comboDefinition;
  }

  public void setComboDefinition(ComboDefinition comboDefinition) {
    this.comboDefinition = comboDefinition;
  }

  public feature.derivatives.Derivative getDerivative() {
    return derivative;
  }

  public void setDerivative(feature.derivatives.Derivative derivative) {
    this.derivative = derivative;
  }

  /** @return how the combo is routed; {@link Routings#DEFAULT} when it names no routing */
  public Routing getRouting() {
    return routing;
  }

  public void setRouting(Routing routing) {
    this.routing = routing == null ? Routings.DEFAULT : routing;
  }

  public ComboPanelKind getComboType() {
    return comboType;
  }

  public void setComboType(ComboPanelKind comboType) {
    this.comboType = comboType;
  }

  /** @return the rule of the leg types: options only, stock and options, or futures only */
  public ComboRuleEntry$ComboTypeRule getComboTypeRule() {
    boolean stock = false;
    boolean option = false;
    boolean future = false;
    for (ComboLeg leg : this) {
      final SecurityType type = leg.getSecType();
      if (type == SecurityType.STK) {
        stock = true;
      } else if (type == SecurityType.OPT) {
        option = true;
      } else if (type == SecurityType.FUT) {
        future = true;
      } else {
        return null;
      }
    }
    if (option && !future) {
      return stock ? ComboRuleEntry$ComboTypeRule.STK_OPT : ComboRuleEntry$ComboTypeRule.OPT_OPT;
    }
    return future && !stock && !option ? ComboRuleEntry$ComboTypeRule.FUT_FUT : null;
  }

  /** @return whether the leg types form a combo of a known rule */
  public boolean isSupported() {
    return getComboTypeRule() != null;
  }

  public List<ComboLeg> getLegs() {
    return this;
  }

  public List<ComboLeg> getLegList() {
    return this;
  }

  public List<ComboLeg> getAllLegs() {
    return new ArrayList<ComboLeg>(this);
  }

  public int getLegCount() {
    return size();
  }

  public int legCount() {
    return size();
  }

  public int count() {
    return size();
  }

  public ComboLeg getLeg(int i) {
    return get(i);
  }

  public ComboLeg legAt(int i) {
    return get(i);
  }

  /** @return the first leg, or null for an empty combo */
  public ComboLeg getFirstLeg() {
    return isEmpty() ? null : get(0);
  }

  public ComboLeg getPrimary() {
    return getFirstLeg();
  }

  /** @return the second leg, or null when the combo has fewer than two */
  public ComboLeg getSecondLeg() {
    return size() < 2 ? null : get(1);
  }

  /** @return the leg with the contract id, or null */
  public ComboLeg findByConid(int conid) {
    for (ComboLeg leg : this) {
      if (leg.getConid() == conid) {
        return leg;
      }
    }
    return null;
  }

  public boolean hasStockLeg() {
    for (ComboLeg leg : this) {
      if (leg.getSecType() == SecurityType.STK) {
        return true;
      }
    }
    return false;
  }

  public boolean hasFutureLeg() {
    for (ComboLeg leg : this) {
      if (leg.getSecType() != null && leg.getSecType().isFuture()) {
        return true;
      }
    }
    return false;
  }

  /** @return true when a leg trades in another currency than the first leg */
  public boolean hasCrossLeg() {
    for (ComboLeg leg : this) {
      if (!jutils.Log.sameValue(leg.getCurrency(), get(0).getCurrency())) {
        return true;
      }
    }
    return false;
  }

  /** @return true when the legs are listed on more than one exchange */
  public boolean isCrossExchange() {
    for (ComboLeg leg : this) {
      if (!jutils.Log.sameValue(leg.getExchange(), get(0).getExchange())) {
        return true;
      }
    }
    return false;
  }

  /** @return what the combo's price is divided by: the combo's own multiplier, 1 when it has none */
  public double getDivisor(Instrument2 combo) {
    return getMultiplier(combo);
  }

  /** @return whether the combo's prices are calculated from its legs; null when never set */
  public feature.combo.calctop.CalcTopConfig getCalcTopConfig() {
    return calcTopConfig;
  }

  public void setCalcTopConfig(feature.combo.calctop.CalcTopConfig calcTopConfig) {
    this.calcTopConfig = calcTopConfig;
  }

  /** @return the combo's key: "conid_ratio_action" for each leg, action B or S, joined by ';' */
  public ComboKey getKey() {
    final StringBuilder sb = new StringBuilder();
    for (ComboLeg leg : this) {
      if (sb.length() > 0) {
        sb.append(';');
      }
      sb.append(leg.getConid()).append('_').append(leg.getRatio()).append('_').append(leg.isLongLeg() ? 'B' : 'S');
    }
    return new ComboKey(sb.toString());
  }

  public boolean hasLegs() {
    return !isEmpty();
  }

  public boolean isSingle() {
    return size() == 1;
  }

  /** @return true when every leg has a ratio of one */
  public boolean isSimple() {
    for (ComboLeg leg : this) {
      if (!leg.isStandard()) {
        return false;
      }
    }
    return true;
  }

  /** @return true once every leg names a contract */
  public boolean isReady() {
    for (ComboLeg leg : this) {
      if (leg.getConid() <= 0) {
        return false;
      }
    }
    return !isEmpty();
  }

  /**
   * Looks up the definition of the combo for the callback. With cached, a definition the combo
   * already holds is handed on at once; with validate, an invalid combo fails at once.
   */
  public void update(boolean cached, boolean validate, ComboSecdefCallback callback) {
    if (cached && definition != null) {
      callback.onSecdef(definition, this);
      return;
    }
    if (isEmpty() || (validate && isInvalid())) {
      callback.onFailed();
      return;
    }
    final ComboLeg first = get(0);
    final String symbol = first.getSymbol();
    new ComboContractRequest(callback, new jfix.ContractSpec() {
      @Override
      public String getSymbol() {
        return symbol;
      }
    }, null, symbol, first.getCurrency(), this).send();
  }

  /** Asks the server to validate the combo's definition under the leg name; the answer reaches the listener. */
  void validateLeg(String legName, ValidationReceiver listener) {
    new LegValidationRequest(definition, legName, listener).send();
  }

  /** @return the stock hedge that came with the combo, null for none */
  public ComboHedge getHedge() {
    return hedge;
  }

  public void setHedge(ComboHedge hedge) {
    this.hedge = hedge;
  }

  /** @return the amount and details that came with the combo, null for none */
  public ComboExtraInfo getExtraInfo() {
    return extraInfo;
  }

  public void setExtraInfo(ComboExtraInfo extraInfo) {
    this.extraInfo = extraInfo;
  }

  public PricingMode getPricingMode() {
    return pricingMode;
  }

  public void setPricingMode(PricingMode pricingMode) {
    this.pricingMode = pricingMode;
  }

  public ComboLegDefinitionData$LegSimplifyAction getSimplifyAction() {
    return simplifyAction;
  }

  public void setSimplifyAction(ComboLegDefinitionData$LegSimplifyAction simplifyAction) {
    this.simplifyAction = simplifyAction;
  }

  /** Simplifies the legs as the action says: KEEP_RATIOS reduces them by their common divisor. */
  public void simplify(ComboLegDefinitionData$LegSimplifyAction action) {
    setSimplifyAction(action);
    if (action == ComboLegDefinitionData$LegSimplifyAction.KEEP_RATIOS) {
      normalize();
    }
  }

  public belvalio.DNUnderlyingInfo getUnderlyingInfo() {
    return underlyingInfo;
  }

  public void setUnderlyingInfo(belvalio.DNUnderlyingInfo underlyingInfo) {
    this.underlyingInfo = underlyingInfo;
  }

  public int getDefinitionType() {
    return definitionType;
  }

  public void setDefinitionType(int definitionType) {
    this.definitionType = definitionType;
  }

  /** @return the key and description of the combo */
  public ComboDescriptor toDescriptor() {
    return new ComboDescriptor(getKey(), getDescription());
  }

  public boolean isInvalid() {
    return !valid();
  }

  /** @return true for a combo with legs that all have a side and a ratio */
  public boolean valid() {
    for (ComboLeg leg : this) {
      if (leg.getRatio() == 0 || (!leg.isLongLeg() && !leg.isShortLeg())) {
        return false;
      }
    }
    return !isEmpty();
  }

  /** @return true when the client is connected and the combo's legs are resolved */
  public boolean canUse(ClientApp client) {
    return client != null && client.isConnected() && isReady();
  }

  /**
   * Divides the leg ratios by their greatest common divisor and keeps it as the combo ratio, so
   * 2:4 becomes 1:2 with ratio 2.
   */
  public void normalize() {
    int[] ratios = new int[size()];
    for (int i = 0; i < size(); i++) {
      ratios[i] = Math.abs(get(i).getRatio());
      if (ratios[i] != Math.abs(get(i).getRatio())) {
        return;
      }
    }
    int gcd = jutils.MathUtils.gcd(ratios);
    if (gcd <= 1) {
      return;
    }
    for (int i = 0; i < size(); i++) {
      final ComboLeg leg = get(i);
      final ComboLeg reduced = leg.getInstrument() != null
          ? new ComboLeg(ratios[i] / gcd, leg.getSide(), leg.getInstrument())
          : new ComboLeg((double) (ratios[i] / gcd), leg.getSide(), leg.getContract());
      reduced.setIndex(leg.getIndex());
      set(i, reduced);
    }
    ratio = ratio * gcd;
  }

  /** Starts over: no legs, ratio and quantity one. */
  public void reset() {
    clear();
    ratio = 1;
    quantity = 1;
  }

  /** Renumbers the legs after a change of their order. */
  public void refresh() {
    for (int i = 0; i < size(); i++) {
      get(i).setIndex(i + 1);
    }
  }

  public double getRatio() {
    return ratio;
  }

  /** The combo's multiple: its ratio under the name the column strategies use. */
  public double getMultiple() {
    return getRatio();
  }

  /** The contract ids of the legs, in ascending order. */
  public List<Integer> getLegConids() {
    List<Integer> conids = new ArrayList<Integer>();
    for (ComboLeg leg : this) {
      conids.add(leg.getConid());
    }
    java.util.Collections.sort(conids);
    return conids;
  }

  public void setRatio(double ratio) {
    this.ratio = ratio;
  }

  public double getMultiplier() {
    return comboDefinition == null ? ratio : comboDefinition.getMultiplier();
  }

  public double getQuantity() {
    return quantity;
  }

  public void setQuantity(double quantity) {
    this.quantity = quantity;
  }

  public boolean isRatio() {
    return ratioMode;
  }

  public void setRatioMode(boolean ratioMode) {
    this.ratioMode = ratioMode;
  }

  public boolean isReversed() {
    return reversed;
  }

  public void setReversed(boolean reversed) {
    this.reversed = reversed;
  }

  public boolean isPassive() {
    return passive;
  }

  public void setPassive(boolean passive) {
    this.passive = passive;
  }

  public boolean isValidating() {
    return validating;
  }

  public void setValidating(boolean validating) {
    this.validating = validating;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getMode() {
    return mode;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public String getSuffix() {
    return suffix;
  }

  public void setSuffix(String suffix) {
    this.suffix = suffix;
  }

  /** @return the description set for the combo, else its legs one after another */
  public String getDescription() {
    if (description != null) {
      return description;
    }
    StringBuilder sb = new StringBuilder();
    for (ComboLeg leg : this) {
      if (sb.length() > 0) {
        sb.append(' ');
      }
      sb.append(leg);
    }
    return sb.toString();
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getStrategyName() {
    return strategyName != null ? strategyName : comboType == null ? null : comboType.getDisplayName();
  }

  public void setStrategyName(String strategyName) {
    this.strategyName = strategyName;
  }

  /** @return the key that stands for the combo when it has no definition: the first leg's currency */
  public String getFallbackKey() {
    if (fallbackKey != null) {
      return fallbackKey;
    }
    return isEmpty() ? null : get(0).getCurrency();
  }

  public void setFallbackKey(String fallbackKey) {
    this.fallbackKey = fallbackKey;
  }

  /** @return the side of the combo: that of its first leg, or 0 for an empty combo */
  public char getSideCode() {
    return isEmpty() ? 0 : get(0).getSide();
  }

  /** @return the combo's quantity in units of its ratio */
  public double getUnitAmount() {
    return ratio == 0 ? quantity : quantity / ratio;
  }

  @Override
  public Flags clone() {
    final Flags copy = new Flags(source, definition);
    copy.addAll(this);
    copy.comboDefinition = comboDefinition;
    copy.comboType = comboType;
    copy.ratio = ratio;
    copy.quantity = quantity;
    copy.ratioMode = ratioMode;
    copy.reversed = reversed;
    copy.passive = passive;
    copy.type = type;
    copy.mode = mode;
    copy.suffix = suffix;
    copy.description = description;
    copy.strategyName = strategyName;
    copy.fallbackKey = fallbackKey;
    copy.routing = routing;
    copy.hedge = hedge;
    copy.pricingMode = pricingMode;
    copy.extraInfo = extraInfo;
    copy.underlyingInfo = underlyingInfo;
    return copy;
  }

  /** Replaces the legs with the given ones, at the combo's ratio. */
  public void update(List<ComboLeg> legs, int ratio) {
    clear();
    for (ComboLeg leg : legs) {
      addLeg(leg);
    }
    this.ratio = ratio;
  }
}
