/*
 * Hosts at most one strategy panel in the center of a border layout and forwards state, readiness
 * and visibility requests to it. init must run before showPanel, because it creates the ModelState
 * that builds panels and the order entry grid. showPanel swaps in the panel the factory returns,
 * refreshes and activates it, and notifies the host; when the factory returns null the current
 * panel is removed. The IndexedElement getters forward to the session or the panel context.
 */
package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jalrotor.models.Callback;

/**
 * Container panel for combo strategy panels.
 * <p/>
 * Delegates to the current user session.
 * Keeps track of the current panel, switches model states.
 * @see jalrorio.ModelState
 */
public class StrategyContainerPanel extends JPanel
        implements IndexedElement, ComboView {

  // proxy instance for the current strategy panel
  private jalrorio.proxy.PanelProxy proxy = new ContainerProxy(this);

  private final StrategyHost host;
  /**
   * Last requested visibility, kept even when no panel is shown so that a newly added panel starts
   * with it.
   */
  private boolean visible;

  // user session
  private final WindowComboDataCenter session;
  private ModelState panelFactory;
  
  private final PanelContext context;
  private StrategyPanel currentPanel;
  private OrderEntry grid;

  @Override
  public WindowComboDataCenter getSession() {
    return session;
  }

  /**
   * Returns true if a panel is currently shown.
   * @return true if this panel has state and is ready for usage.
   */
  public boolean hasPanel() {
    return (currentPanel != null);
  }

  public StrategyContainerPanel(StrategyHost host, WindowComboDataCenter session, PanelContext context) {
    super(new BorderLayout(0, 3));
    this.session = session;
    this.host = host;
    this.context = context;
  }

  public void addNorthPanel(JPanel north) {
    add(north, BorderLayout.NORTH);
  }

  @Override
  public void init(String label) {
    grid = new OrderEntry(getSession().getFlags(), Constants.typeAt(1), 4);
    panelFactory = new ModelState();
  }

  @Override
  public void showPanel(ComboPanelKind botRequest, boolean isBuy) {
    StrategyPanel panel = panelFactory.createPanel(botRequest, this);

    if (panel != null) {

      // If the factory returns the current panel again it is not re-added, but it is still
      // refreshed and activated below.
      if (panel!=currentPanel) {

        if (currentPanel != null) {
          remove(currentPanel);
        }

        currentPanel = panel;

        add(currentPanel, BorderLayout.CENTER);
        currentPanel.setVisible(visible);
      }

      currentPanel.refreshState();
      currentPanel.activate();

      host.onParamsChanged();
    } else if (currentPanel != null) {
      clearPanel();
    }
  }

  public void clearPanel() {
    if (currentPanel == null) {
      return;
    }

    remove(currentPanel);
    currentPanel = null;

    jutils.ListenerRegistry.refresh(this);
  }

  protected void onVisibilityChanged(boolean visible) {
    host.onVisibilityChanged(visible);
  }

  public void requestState(Callback<Flags> callback) {
    if (currentPanel != null) {
      // The panel's answer passes through a StateCallback bound to this container; with no panel
      // the callback gets null at once.
      currentPanel.requestState(new StateCallback(this, callback));
    } else {
      callback.execute(null);
    }
  }

  public void setPanelVisible(boolean visible) {
    this.visible = visible;

    if (currentPanel == null) {
      return;
    }

    currentPanel.setVisible(visible);
    invalidate();
  }

  public void checkReady(Callback<Boolean> callback) {
    // Not ready when no panel is shown; otherwise the panel decides.
    if (currentPanel != null) {
      currentPanel.checkReady(callback);
    } else {
      callback.execute(false);
    }
  }

  // ---- Implements IndexedElement --------------------

  @Override
  public jalrorio.proxy.PanelProxy getProxy() {
    return proxy;
  }

  @Override
  public boolean isFullyLoaded() {
    return false;
  }

  @Override
  public LegNamesLog getMessageSink() {
    return getSession().getMessageSink();
  }

  @Override
  public String getSessionId() {
    return getSession().getSessionId();
  }

  @Override
  public String getSymbol() {
    return context.getSymbol();
  }

  @Override
  public elrelin.DefinitionList getDefinitionList() {
    return getSession().getDefinitionList();
  }

  @Override
  public jfix.SecurityType getSecurityType() {
    return getSession().getSecurityType();
  }

  @Override
  public String getMultiplier() {
    return context.getMultiplier();
  }

  @Override
  public int getMultiplierValue() {
    try {
      // Falls back to 100 when the multiplier text does not parse, e.g. "abc" or null.
      return Integer.parseInt(getMultiplier());
    } catch (Exception e) {
      return 100;
    }
  }

  @Override
  public String getContextCode() {
    return context.getContextCode();
  }

  @Override
  public Flags getFlags() {
    return getSession().getFlags();
  }

  @Override
  public OrderEntry getOrderEntry() {
    return grid;
  }

  @Override
  public void setActive(boolean state) {
  }

  @Override
  public String getSessionInfo() {
    return getSession().getSessionInfo();
  }

  public void onReset() {
    context.onReset();
  }

  @Override
  public void showContent(boolean visible) {
    setPanelVisible(visible);
  }

  @Override
  public jfix.SecurityType getSessionSecurityType() {
    return session.getSecurityType();
  }

  @Override
  public ModelEventHandler createEventHandler() {
    return new ContainerEventHandler(this);
  }

  /**
   * Static accessors give other classes in the package the current panel and the session.
   */
  static StrategyPanel getPanel(StrategyContainerPanel panel) {
    return panel.currentPanel;
  }

  static WindowComboDataCenter getSession(StrategyContainerPanel panel) {
    return panel.session;
  }

}
