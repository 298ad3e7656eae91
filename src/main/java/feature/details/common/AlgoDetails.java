/*
 * Keeps a group of per-algorithm detail nodes in step with an order context. update clears the
 * children. For an active context whose map names an algorithm with a matching exchange and
 * strategy attribute, it then adds that algorithm's refreshed detail. loadExchanges adds a detail
 * for every algorithm of every exchange and sorts them. Both take details from a cache keyed by
 * algorithm key, and each detail is built once through the subclass hooks.
 */
package feature.details.common;

import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;

import jalrotor.def.AccountSpec;

import norrivio.Attribute;
import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.AlgoExchange;
import norrivio.algo.AlgoExchangeMap;
import norrivio.algo.AlgoExchanges;
import norrivio.algo.Algorithm;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import feature.details.common.itr.ApplyMode;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

import trader.common.TraderException;

public abstract class AlgoDetails<T extends AlgorithmDetails, P extends DetailsView> extends DetailsBase<T> {

  private final Comparator<T> comparator = new AlgoComparator(this);
  private final Map<Object, T> cache = new HashMap<>();
  private boolean attributesFound;
  private boolean active;
  private boolean featureEnabled;
  protected static final String algoKey = "Algo";
  private static final FeatureKey[] defaultFeatures = {FeatureFlags.ALGO};

  public AlgoDetails() {
    super(algoKey);
    getHeader().setFeatures(defaultFeatures);
  }

  protected abstract T createDetail(Algorithm algo);

  @Override
  public void update(ElementContext context) {
    // The flag is 99 only while the mode is 0. In any other mode, update records the active state,
    // clears featureEnabled and leaves the children and attributesFound as they were.
    int modeFlag = DetailsBase.getModeFlag();

    this.active = context.isActive();
    if (modeFlag != 0) {
      if (this.active) {
        AlgoAttributeMap algorithmMap = context.getAlgoAttributes();

        boolean valid = (algorithmMap != null) && algorithmMap.hasAlgo();
        this.attributesFound = valid;

        this.featureEnabled = ClientApp.getInstance().getFeatureManager().isEnabled(FeatureFlags.ALGO);

        // Clearing first means every early return below leaves the group with no children.
        getChildren().clear();

        if ((this.attributesFound) && (algorithmMap != null)) {
          String algoName = algorithmMap.getAlgoName();
          AlgoExchanges exchanges = context.getAlgoExchanges();
          if ((algoName == null) || (exchanges == null)) return;
          AlgoExchange exchange = exchanges.getExchange(algoName);
          if (exchange == null) {
            reportMissingAlgo(algoName);
            return;
          }
          Algorithm algo = exchange.getAlgorithms().get(algoName);
          AlgoAttribute attribute = null;
          // The named algorithm counts only if the map also holds a strategy attribute whose value
          // equals that name; the first such match ends the search.
          Iterator iter = algorithmMap.valuesIterator();
          while (iter.hasNext()) {
            AlgoAttribute candidate = (AlgoAttribute) iter.next();
            if ((candidate.isStrategy()) && (algoName.equals(candidate.getValue()))) {
              attribute = candidate;
              break;
            }
          }
          if (attribute == null) {
            reportMissingAlgo(algoName);
            return;
          }
          T detail = getOrCreateDetail(algo, context);
          detail.update(context);
          getChildren().add(detail);
        }
        return;
      }
      // Reached for an inactive context: both flags are reset, and since no clear ran, the
      // previous children stay in place.
      this.attributesFound = false;
    }
    this.featureEnabled = false;
  }

  /**
   * While the mode is 0, a name that Log.matches with "AlgoNull" is not reported, and any other
   * name is reported inside a sentence. In other modes the bare name is reported.
   */
  private void reportMissingAlgo(String algoName) {
    int modeFlag = DetailsBase.getModeFlag();
    String msg = algoName;
    if (modeFlag != 0) {
      if (Log.matches(msg, "AlgoNull")) return;
      msg = "algoAttribute for " + algoName + " not found in order's algoAttributeMap";
    }
    Log.report(msg);
  }

  /**
   * Does nothing unless the last update saw an active context. Otherwise the children are sorted
   * with the comparator even when no exchange map is present.
   */
  protected void loadExchanges(ElementContext context) {
    int modeFlag = DetailsBase.getModeFlag();
    if (this.active) {
      AlgoExchanges exchanges = context.getAlgoExchanges();
      if ((exchanges != null) && (exchanges.getExchangeMap() != null)) {
        AlgoExchangeMap exMap = exchanges.getExchangeMap();
        Iterator iter = exMap.valuesIterator();
        while (iter.hasNext()) {
          Object obj = iter.next();
          if (!(obj instanceof AlgoExchange)) continue;
          AlgoExchange exchange = (AlgoExchange) obj;

          Iterator algorithms = exchange.getAlgorithms().valuesIterator();
          while (algorithms.hasNext()) {
            Algorithm algo = (Algorithm) algorithms.next();
            T detail = getOrCreateDetail(algo, context);

            // The cache returns one instance per key, so a detail that update already added is not
            // added twice.
            if (!getChildren().contains(detail)) {
              detail.update(context);
              getChildren().add(detail);
            }
          }
        }
      }
      getChildren().sort(this.comparator);
    }
  }

  /**
   * A detail is built and cached only while the mode is 0. In other modes this returns the cached
   * detail, or null when the key has none.
   */
  private T getOrCreateDetail(Algorithm algo, ElementContext context) {
    T detail = this.cache.get(algo.getKey());

    int currentMode = DetailsBase.getMode();
    if ((currentMode == 0) && (detail == null)) {
      AccountSpec account = context.getAccount();
      Instrument2 instrument = context.getInstrument();

      detail = createDetail(algo);

      Iterator iter = algo.getAttributes().valuesIterator();

      while (iter.hasNext()) {
        AlgoAttribute attribute = (AlgoAttribute) iter.next();

        // With the default acceptsAll, every attribute is kept; a subclass returning false keeps
        // only those supported for the context's account and instrument. Each value comes from the
        // context's attribute source.
        if (acceptsAll() || attribute.isSupported(account, instrument)) {
          detail.addChild(createAttribute(attribute, context.getAttributeSource().getValue(attribute)));
        }
      }

      prepareDetail(detail);

      this.cache.put(algo.getKey(), detail);

      // Features reach the new detail's children before it collects them into its header. This
      // group then recollects from its own children, which do not yet include the new detail.
      detail.applyFeatures(defaultFeatures, ApplyMode.ALL);
      detail.collect();
      collect();
    }
    return detail;
  }

  protected void prepareDetail(T detail) {
    detail.sort();
  }

  protected boolean acceptsAll() {
    return true;
  }

  protected abstract AttributeElement createAttribute(AlgoAttribute algoAttribute, Attribute<?> attribute);

  @Override
  public void prepare(ElementContext context) {
  }

  @Override
  public void check(ElementContext context) throws TraderException {
  }

  @Override
  public boolean isActive() {
    return this.active;
  }

  @Override
  public boolean hasAttributes() {
    return this.attributesFound;
  }

  @Override
  public boolean isFeatureEnabled() {
    return this.featureEnabled;
  }

  public boolean isExtended() {
    return false;
  }
}
