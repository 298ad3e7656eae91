package jalrorio;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.derivatives.DerivativeCache;
import jclient.ClientApp;
import jclient.Instrument2;
import jclient.InstrumentConverter;
import jfix.SecurityKey;
import ji18n.Language;
import jutils.Log;
import belvalio.DNUnderlyingInfo;
import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.ComboDefinition;
import elrelin.DefinitionList;
import elrelin.DialogView;
import elrelin.PriceRatio;
import jalrorio.proxy.ComboProxy;
import jclient.ResultSink;
import jfix.OperationType;

/**
 * The data of one combo being built: its legs and their secdefs, the derivative cache of its
 * underlying, the loading and enabled state, and the notifier that tells the views of updates.
 */
public class ComboDataCenter {

  /** Tells the center's listeners of updates of the whole combo and of single legs. */
  public static class Notifier {

    /** A view of the center. */
    public interface Listener {
      void onUpdate(boolean published);

      void onLegUpdate(Object key, Object value);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    public void addListener(Listener listener) {
      listeners.add(listener);
    }

    public void removeListener(Listener listener) {
      listeners.remove(listener);
    }

    public void fireUpdate(boolean published) {
      for (Listener listener : listeners) {
        listener.onUpdate(published);
      }
    }

    public void fireLegUpdate(Object key, Object value) {
      for (Listener listener : listeners) {
        listener.onLegUpdate(key, value);
      }
    }
  }

  /** The combo the center builds: its key, its definition and the ids of its legs. */
  public static class ComboState {
    private final SecurityKey comboKey;
    private ComboDefinition combo;
    private List<String> legInfo = Collections.emptyList();

    ComboState(SecurityKey comboKey, ComboDefinition combo) {
      this.comboKey = comboKey;
      this.combo = combo;
    }

    public SecurityKey getComboKey() {
      return comboKey;
    }

    public ComboDefinition getCombo() {
      return combo;
    }

    public void setCombo(ComboDefinition combo) {
      this.combo = combo;
    }

    public List<String> getLegInfo() {
      return legInfo;
    }

    public void setLegInfo(List<String> legInfo) {
      this.legInfo = legInfo;
    }
  }

  /** Takes the resolved leg secdefs of the combo. */
  public static class LegHandler {
    private final ComboDataCenter center;

    LegHandler(ComboDataCenter center) {
      this.center = center;
    }

    /** The legs replace the center's legs; the views are told, as published or not. */
    public void apply(List legs, boolean published) {
      synchronized (center.legs) {
        center.legs.clear();
        for (Object leg : legs) {
          center.legs.add((BatchDefinition) leg);
        }
      }
      center.notifier.fireUpdate(published);
    }
  }

  /** The legs whose updates the center follows, each with the handler that takes its secdef. */
  public static class LegRegistry {
    private final Map<LegSubscription, LegHandler> handlers = new HashMap<LegSubscription, LegHandler>();

    public synchronized void register(LegSubscription request, LegHandler handler) {
      handlers.put(request, handler);
    }

    public synchronized LegHandler get(LegSubscription request) {
      return handlers.get(request);
    }

    public synchronized void clear() {
      handlers.clear();
    }
  }

  /** The combo service of the client: the registry of the followed legs. */
  public static class ComboService {
    private final LegRegistry legRegistry = new LegRegistry();

    public LegRegistry getLegRegistry() {
      return legRegistry;
    }
  }

  /** Shows the center's messages: the text of the key, kept as the last message and logged. */
  public static class StatusBar {
    private volatile String message;

    public void showMessage(String key) {
      message = Language.translate(key);
      Log.info(message);
    }

    public String getMessage() {
      return message;
    }
  }

  /** The services of the client that the center works with. */
  public static class Client {
    private final ComboService comboService = new ComboService();
    private final StatusBar statusBar = new StatusBar();

    public InstrumentConverter getInstrumentFactory() {
      return ClientApp.getInstance().getInstrumentFactory();
    }

    public ComboService getComboService() {
      return comboService;
    }

    public StatusBar getStatusBar() {
      return statusBar;
    }
  }

  private final Client client;
  private final ComboState comboState;
  private final int conid;
  private final Notifier notifier = new Notifier();
  private final LegHandler legHandler = new LegHandler(this);
  private final List<BatchDefinition> legs = new ArrayList<BatchDefinition>();
  /** The contracts of the derivative cache, by contract id. */
  private final Map<Integer, Instrument2> contracts = new HashMap<Integer, Instrument2>();
  private final Object cacheLock = new Object();
  private DerivativeCache derivativeCache;
  private int responses;
  private ComboLegHolder legHolder;
  private String disconnectSymbol;
  private boolean loading;
  private boolean enabled = true;
  private boolean publishEnabled;

  private ResultSink receiver;
  private CachedValue comboId;
  private OperationType operationType;
  private String hostId;
  private DNUnderlyingInfo underlyingInfo;
  private ComboProxy comboProxy;
  private Window ownerWindow;
  private DialogView dialogView;
  private boolean fromLegHolder;
  private ComboModel model;

  public ComboDataCenter(Client client, SecurityKey comboKey, ComboDefinition combo, int conid) {
    this.client = client;
    this.comboState = new ComboState(comboKey, combo);
    this.conid = conid;
  }

  /** A center of the one leg that the holder holds (none without a holder). */
  protected ComboDataCenter(ComboLegHolder legHolder, ComboProxy comboProxy) {
    this(new Client(), null, null, legHolder == null ? 0 : legHolder.getLeg().getConid());
    this.comboProxy = comboProxy;
    this.legHolder = legHolder;
    if (legHolder != null) {
      legs.add(legHolder.getLeg());
    }
  }

  /** A center of the combo, whose result goes to the receiver. */
  protected ComboDataCenter(ResultSink receiver, CachedValue comboId, OperationType opType, String hostId,
      ComboDefinition combo, DNUnderlyingInfo underlyingInfo, ComboProxy comboProxy, Window owner,
      DialogView dialogView) {
    this(new Client(), combo.toSecurityKey(), combo, combo.getConId());
    this.receiver = receiver;
    this.comboId = comboId;
    this.operationType = opType;
    this.hostId = hostId;
    this.underlyingInfo = underlyingInfo;
    this.comboProxy = comboProxy;
    this.ownerWindow = owner;
    this.dialogView = dialogView;
  }

  /** @return the model of the combo, made from the center on first use */
  public synchronized ComboModel getModel() {
    if (model == null) {
      model = createModel();
    }
    return model;
  }

  /** The model of the combo's legs, without a window. */
  protected ComboModel createModel() {
    return ComboModelFactory.create(this, getClientContext(), getLegDefinitions(), null, getOperationType());
  }

  public DefinitionList getLegDefinitions() {
    return new DefinitionList(getLegs());
  }

  public Client getClientContext() {
    return client;
  }

  public Window getOwnerWindow() {
    return ownerWindow;
  }

  public OperationType getOperationType() {
    return operationType;
  }

  public ResultSink getReceiver() {
    return receiver;
  }

  public CachedValue getComboId() {
    return comboId;
  }

  public String getHostId() {
    return hostId;
  }

  public DNUnderlyingInfo getUnderlyingInfo() {
    return underlyingInfo;
  }

  public ComboProxy getComboProxy() {
    return comboProxy;
  }

  public DialogView getDialogView() {
    return dialogView;
  }

  /** @return whether the center was made from a leg holder */
  public boolean isFromLegHolder() {
    return fromLegHolder;
  }

  public void setFromLegHolder(boolean fromLegHolder) {
    this.fromLegHolder = fromLegHolder;
  }

  public Notifier getNotifier() {
    return notifier;
  }

  public List<BatchDefinition> getLegs() {
    synchronized (legs) {
      return new ArrayList<BatchDefinition>(legs);
    }
  }

  public boolean isLoading() {
    return loading;
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setPublishEnabled(boolean publishEnabled) {
    this.publishEnabled = publishEnabled;
  }

  public ComboLegHolder getLegHolder() {
    return legHolder;
  }

  public void setLegHolder(ComboLegHolder legHolder) {
    this.legHolder = legHolder;
  }

  public boolean hasDisconnectSymbol() {
    return disconnectSymbol != null;
  }

  public String getDisconnectSymbol() {
    return disconnectSymbol;
  }

  public void setDisconnectSymbol(String disconnectSymbol) {
    this.disconnectSymbol = disconnectSymbol;
  }

  /** The prices are in: loading ends and the views are told. */
  public void resume() {
    loading = false;
    notifier.fireUpdate(false);
  }

  /** Without the derivative cache the contracts cannot be had: loading ends without them. */
  public void handleCacheFailure() {
    synchronized (cacheLock) {
      derivativeCache = null;
    }
    loading = false;
  }

  public Instrument2 getContract(int contractId) {
    synchronized (cacheLock) {
      return contracts.get(contractId);
    }
  }

  public int getResponseCount() {
    synchronized (cacheLock) {
      return responses;
    }
  }

  public DerivativeCache getDerivativeCache() {
    synchronized (cacheLock) {
      return derivativeCache;
    }
  }

  //---- for the handlers of the package ----

  static Client getClient(ComboDataCenter center) {
    return center.client;
  }

  static ComboState getComboState(ComboDataCenter center) {
    return center.comboState;
  }

  static LegHandler getLegHandler(ComboDataCenter center) {
    return center.legHandler;
  }

  static Object getCacheLock(ComboDataCenter center) {
    return center.cacheLock;
  }

  static int getConid(ComboDataCenter center) {
    return center.conid;
  }

  static boolean isPublishEnabled(ComboDataCenter center) {
    return center.publishEnabled;
  }

  static String getComboDescription(ComboDataCenter center) {
    ComboDefinition combo = center.comboState.getCombo();
    return combo == null ? String.valueOf(center.comboState.getComboKey()) : combo.toString();
  }

  /** Counts an answer (or a failure) of the derivative cache request. */
  static void countResponse(ComboDataCenter center) {
    synchronized (center.cacheLock) {
      center.responses++;
    }
  }

  static void setDerivativeCache(ComboDataCenter center, DerivativeCache cache) {
    synchronized (center.cacheLock) {
      center.derivativeCache = cache;
    }
  }

  /**
   * The contracts replace the center's contracts of the same ids; with replaceAll the ones not
   * among them are dropped first.
   */
  static void applyContracts(ComboDataCenter center, Collection contracts, boolean replaceAll) {
    synchronized (center.cacheLock) {
      if (replaceAll) {
        center.contracts.clear();
      }
      for (Object o : contracts) {
        Instrument2 contract = (Instrument2) o;
        center.contracts.put(contract.getConid(), contract);
      }
    }
    center.notifier.fireUpdate(false);
  }

  /** The leg at the index takes the definition of the center's leg holder. */
  static void updateLegAt(ComboDataCenter center, int index) {
    ComboLegHolder holder = center.legHolder;
    if (holder == null) {
      return;
    }
    synchronized (center.legs) {
      while (center.legs.size() <= index) {
        center.legs.add(BatchDefinition.NONE);
      }
      center.legs.set(index, holder.getLeg());
    }
  }

  /**
   * Starts following the resolved leg: it is updated at its place among the legs of the combo's
   * definition, with the ratio and side the definition gives it; a new contract first drops the
   * legs known so far.
   */
  static void startUpdate(ComboDataCenter center, SecurityKey comboKey, BatchDefinition leg, boolean newContract,
      List<PriceRatio> legDetails) {
    if (newContract) {
      synchronized (center.legs) {
        center.legs.clear();
      }
    }
    for (int i = 0; i < legDetails.size(); i++) {
      if (legDetails.get(i).getId() == leg.getConid()) {
        new ComboLegUpdater(center, leg, i).onUpdate(new jfix.LegProperties(leg.getConid(),
            legDetails.get(i).getRatio(), legDetails.get(i).getSide(), leg.getExchange()));
      }
    }
    Log.debug("combo update started for " + comboKey);
  }
}
