/*
 * Shows a content panel as a popup in the anchor's root layered pane, placed above or below the
 * anchor, with a separate connector panel filling the gap between them. Clicks reach toggle
 * through a button taken from the anchor, and a shared mouse adapter watches the anchor tree and
 * connector; toggle routes to showOverlay or hideOverlay. Those attach the panel, notify the
 * optional host and hand the transition to an OverlayState. The window mouse listener lives from
 * show to hide, while focus and content-resize listeners, like everything the constructor
 * installs, are removed only in destroy.
 */
package veldaren;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import feature.selector.menu.FeatureHostListener;
import jclient.ClientApp;
import jtoolbar.ToolbarButtonBuilder;
import veldaren.border.ConnectorAware;
import veldaren.plaf.Themeable;
import jutils.Log;
import jutils.health.HealthCheck;
import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.Destroyable;
import twslaunch.trader.common.traverse.ComponentTraverser;
import twslaunch.trader.common.traverse.TraverserFactory;

public class OverlayPanel extends JPanel implements ConnectorAware, Destroyable, Themeable{
  private static final int SHORT_DELAY = 100;
  private static final int LONG_DELAY = 200;

  /**
   * Returned when there is no root pane yet, so callers get a zero rectangle instead of null.
   */
  private static final Rectangle EMPTY_BOUNDS = new Rectangle(0, 0, 0, 0);
  public static final int DEFAULT_BORDER_WIDTH = 2;
  public static final int DEFAULT_OFFSET = 10;
  /**
   * Layer passed to JLayeredPane.add for both panel and connector; it is above the default layer
   * 0, so the popup paints over ordinary content.
   */
  private static final Integer OVERLAY_LAYER = new Integer(3);

  private final JComponent anchor;
  private final JPanel content;
  /**
   * Set by a field initializer, so it is still null while the JPanel super constructor runs; see
   * the null checks in setBorder and setBackground.
   */
  private final JPanel connector = new ConnectorPanel();
  private final boolean below;

  /**
   * Read by computePopupBounds: RIGHT aligns left edges, LEFT aligns right edges, any other value
   * centres the popup on the anchor.
   */
  private int alignment = SwingConstants.CENTER;
  /**
   * Gap between anchor and popup, and also the connector's height, so the connector exactly fills
   * that gap.
   */
  private int verticalGap = DEFAULT_OFFSET;
  /**
   * Minimum distance kept between the popup and the left and right sides of the layered pane.
   */
  private int edgeMargin = 5;
  private final OverlayState state = new OverlayState(this, this);
  private ActionListener actionListener;

  private OverlayHost host;
  private FeatureHostListener hostListener;
  private ComponentAdapter ancestorListener;

  /**
   * Layered pane that currently holds the panel and connector; null until the first attach.
   */
  private JLayeredPane layeredPane;
  private AbstractButton button;

  private final ComponentTraverser traverser;

  /**
   * Taken from the look and feel at construction; setThemeKey later replaces it with the themed
   * popup border colour.
   */
  private Color borderColor = UIManager.getColor("RootPane.unselectedBorderColor"); 
  private int  borderWidth = DEFAULT_BORDER_WIDTH;
  private boolean rounded = false;

  private boolean pendingShow;

  /**
   * Prefix for UIManager keys; the empty default looks up the plain key names.
   */
  private String themeKey = "";

  private boolean suppressed;

  private final ActivityTimer showTimer = 
    ActivityTimer.create(LONG_DELAY, new ShowTask(this));
  private final ActivityTimer hideTimer =
    ActivityTimer.create(SHORT_DELAY, new HideTask(this));
  private final MouseAdapter windowMouseListener = new WindowMouseAdapter(this); 
  /**
   * One instance serves the anchor, each of its descendants and the connector, so removal must
   * pass this same object.
   */
  private final MouseAdapter mouseListener = new ConnectorMouseAdapter(this);
  private final FocusListener focusListener = new OverlayFocusAdapter(this);

  @Override
  public boolean isBelow()
  {
    return below;
  }

  @Override
  public boolean isConnector(Component component)
  {
    return connector == component;
  }

  @Override
  public int getConnectorWidth()
  {
    Dimension size = connector.getSize();
    return size.width;
  }

  @Override
  public int getConnectorX()
  {
    Point location = connector.getLocation();
    return location.x;
  }

  @Override
  public int getPanelX()
  {
    // Once attached, panel and connector are children of the same layered pane, so this x and
    // getConnectorX share coordinates.
    return getLocation().x;
  }

  private boolean isSuppressed()
  {
    return suppressed;
  }

  public void setVerticalGap(int anInt)
  {
    verticalGap = anInt;
  }

  public void setEdgeMargin(int anInt)
  {
    edgeMargin = anInt;
  }

  public void setAlignment(int anInt)
  {
    alignment = anInt;
  }

  public void setSuppressed(boolean aBoolean)
  {
    suppressed = aBoolean;
  }

  public OverlayPanel(JPanel content, JComponent anchor, boolean below)
  {
    this(content, anchor, below, null);
  }

  public OverlayPanel(JPanel content, JComponent anchor, boolean below, OverlayHost host)
  {
    this.anchor = anchor;
    this.content = content;
    this.below = below;
    setName("OverlayPanel");
    connector.setName("OverlayPanel.connector");
    setLayout(new BorderLayout());
    add(this.content, BorderLayout.CENTER);

    // themeKey is still empty here, so this reads the unprefixed background key.
    setBackground(UIManager.getColor(getThemeKey() + "MenuItem.background"));
    updateBorder();

    // Starts hidden and with zero size until it is shown.
    setVisible(false);
    setSize(0, 0);
    traverser = TraverserFactory.create(new HostChangeListener(this), this);
    traverser.install();
    // Mouse events go to the deepest component under the pointer, so the adapter is added to the
    // whole anchor tree, not only the anchor.
    addMouseListenerRecursive(this.anchor, mouseListener);
    connector.addMouseListener(mouseListener);
    bindButton();
    setHost(host);
  }

  @Override
  public void destroy()
  {
    connector.removeMouseListener(mouseListener);
    removeMouseListenerRecursive(anchor, mouseListener);
    traverser.uninstall();
    // Covers an anchor that is itself the button; when the button came from a
    // ToolbarButtonBuilder, actionListener stays set and unbindButton removes it below.
    if (actionListener != null)
    {
      if (anchor instanceof AbstractButton)
      {
        ((AbstractButton)anchor).removeActionListener(actionListener);
        actionListener = null;
      }
    }
    // The listener is removed and both references cleared so the host keeps no link back to this
    // panel.
    if (host != null && hostListener != null)
    {
      host.removeListener(hostListener);
      host = null;
      hostListener = null;
    }
    // These undo what showing added; removing a listener that was never added has no effect in
    // AWT.
    removeAncestorListener();
    removeFocusListeners();
    removeWindowMouseListener();
    unbindButton();
    if (host != null && hostListener != null)
    {
      host.removeListener(hostListener);
    }
  }

  @Override
  public void setBorder(Border border)
  {
    // JPanel's constructor installs look-and-feel defaults before this class's fields exist, so
    // connector can be null here; afterwards panel and connector share one border.
    super.setBorder(border);
    if (connector != null)
    {
      connector.setBorder(border);
    }
  }
  
  private void updateBorder()
  {
    // A new border is built on every change and receives this panel as ConnectorAware, giving it
    // the connector's position and width and whether the popup is below.
    setBorder(new OverlayBorder(this, borderWidth, borderColor, rounded));
  }
  
  public void setBorderColor(Color aColor)
  {
    borderColor = aColor;
    updateBorder();
  }

  public void setBorderWidth(int anInt)
  {
    borderWidth = anInt;
    updateBorder();
  }

  public void setRounded(boolean aBoolean)
  {
    rounded = aBoolean;
    updateBorder();
  }
  
  private static void addMouseListenerRecursive(Container panel, MouseListener listener)
  {
    // Every JComponent is a Container, so recursion covers all Swing children; the else branch
    // only reaches plain AWT components.
    panel.addMouseListener(listener);
    final Component[] components = panel.getComponents();
    for (int i = 0, length = components.length; i < length; i++)
    {
      Component component = components[i];
      if (component instanceof Container)
      {
        addMouseListenerRecursive((Container)component, listener);
      }
      else
      {
        component.addMouseListener(listener);
      }
    }
  }

  private static void removeMouseListenerRecursive(Container panel, MouseListener listener)
  {
    panel.removeMouseListener(listener);
    final Component[] components = panel.getComponents();
    for (int i = 0, length = components.length; i < length; i++)
    {
      Component component = components[i];
      if (component instanceof Container)
      {
        removeMouseListenerRecursive((Container)component, listener);
      }
      else
      {
        component.removeMouseListener(listener);
      }
    }
  }

  private static void addFocusListenerRecursive(Container panel, FocusListener listener)
  {
    // Unlike the mouse variant, leaf non-containers get the listener only when focusable, while
    // containers always get it.
    panel.addFocusListener(listener);
    final Component[] components = panel.getComponents();
    for (int i = 0, length = components.length; i < length; i++)
    {
      Component component = components[i];
      if (component instanceof Container)
      {
        addFocusListenerRecursive((Container)component, listener);
      }
      else if (component.isFocusable())
      {
        component.addFocusListener(listener);
      }
    }
  }

  private static void removeFocusListenerRecursive(Container panel, FocusListener listener)
  {
    panel.removeFocusListener(listener);
    final Component[] components = panel.getComponents();
    for (int i = 0, length = components.length; i < length; i++)
    {
      Component component = components[i];
      if (component instanceof Container)
      {
        removeFocusListenerRecursive((Container)component, listener);
      }
      else if (component.isFocusable())
      {
        component.removeFocusListener(listener);
      }
    }
  }

  private void bindButton()
  {
    // Any anchor other than a button or ToolbarButtonBuilder leaves button null, so no action
    // listener is bound.
    if (anchor instanceof AbstractButton)
    {
      button = (AbstractButton)anchor;
    }
    else if (anchor instanceof ToolbarButtonBuilder)
    {
      button = ((ToolbarButtonBuilder)anchor).getButton();
    }
    if (button != null)
    {
      actionListener = new ButtonActionListener(this);
      button.addActionListener(actionListener);
    }
  }

  protected void handleClick()
  {
    // Clicks during a running transition are ignored so it isn't reversed midway.
    if (state.isAnimating())
    {
      return;
    }
    toggle();
  }

  protected boolean hideIfVisible()
  {
    // Acts only while a transition runs: a hide in progress is snapped to its end, a show in
    // progress is completed at once via hideAndReset; true means a transition was cut short.
    if (state.isAnimating())
    {
      state.stopAnimation();
      if (state.isHiding())
      {
        resetState();
        return true;
      }
      hideAndReset();
      return true;
    }
    return false;
  }

  private void unbindButton()
  {
    // Nothing to do when no listener was bound or destroy already removed it from an
    // AbstractButton anchor.
    if (actionListener == null)
    {
      return;
    }
    if (button == null)
    {
      return;
    }
    button.removeActionListener(actionListener);
    actionListener = null;
  }

  private void setHost(OverlayHost h)
  {
    // Without an explicit host, content serves as host if it implements OverlayHost; with neither,
    // no listener is registered.
    host = h;
    if (host == null)
    {
      host = content instanceof OverlayHost ? (OverlayHost)content : null;
    }
    if (host == null)
    {
      return;
    }
    hostListener = new HostListener(this);
    host.addListener(hostListener);
  }

  Rectangle computePopupBounds()
  {
    // Bounds are in layered pane coordinates; the anchor's bounds are relative to its parent, so
    // they are converted from there.
    JRootPane rootPane = SwingUtilities.getRootPane(this);
    if (rootPane == null)
    {
      return EMPTY_BOUNDS;
    }
    JLayeredPane layeredPane = rootPane.getLayeredPane();
    Rectangle anchorBounds = anchor.getBounds();
    Rectangle rectangle = SwingUtilities.convertRectangle(anchor.getParent(), anchorBounds, layeredPane);
    Dimension preferredSize = getPreferredSize();
    Dimension layeredPaneSize = layeredPane.getSize();
    int x;
    // Anchor at x 100, width 40, popup 200 wide: RIGHT gives 100, LEFT gives 100 + 40 - 200 = -60,
    // centre gives 100 + (40 - 200) / 2 = 20.
    if (alignment == SwingConstants.RIGHT)
    {
      x = rectangle.x;
    }
    else if (alignment == SwingConstants.LEFT)
    {
      x = rectangle.x + rectangle.width - preferredSize.width;
    }
    else
    {
      x = rectangle.x + ((rectangle.width - preferredSize.width) / 2);
    }
    // keep the popup edgeMargin away from the layered pane's edges
    if (x < edgeMargin)
    {
      x = edgeMargin;
    }
    else if (x + preferredSize.width > layeredPaneSize.width - edgeMargin)
    {
      x = layeredPaneSize.width - edgeMargin - preferredSize.width;
    }
    int y;
    // Below puts the top edge verticalGap under the anchor's bottom; above puts the bottom edge
    // verticalGap over the anchor's top.
    if (below)
    {
      y = rectangle.y + rectangle.height + verticalGap;
    }
    else
    {
      y = rectangle.y - verticalGap - preferredSize.height;
    }
    return new Rectangle(x, y, preferredSize.width, preferredSize.height);
  }

  Rectangle computeConnectorBounds()
  {
    // Uses the anchor's root pane rather than this panel's, so it gives a result before the panel
    // is in a layered pane.
    JRootPane rootPane = SwingUtilities.getRootPane(anchor);
    if (rootPane == null)
    {
      return EMPTY_BOUNDS;
    }
    JLayeredPane layeredPane = rootPane.getLayeredPane();
    Rectangle anchorBounds = anchor.getBounds();
    Rectangle rectangle = SwingUtilities.convertRectangle(anchor.getParent(), anchorBounds, layeredPane);
    // Spans the anchor's width and exactly the gap: anchor y 50, height 20, gap 10 gives y 70
    // below or 40 above, height 10.
    int y;
    if (below)
    {
      y = rectangle.y + rectangle.height;
    }
    else
    {
      y = rectangle.y - verticalGap;
    }
    return new Rectangle(rectangle.x, y, rectangle.width, verticalGap);
  }

  private void attachToLayeredPane()
  {
    // Moves panel and connector into the anchor's current root layered pane, which differs after
    // the anchor changes window; an unchanged pane means nothing to do.
    JRootPane rootPane = SwingUtilities.getRootPane(anchor);
    if (rootPane == null)
    {
      return;
    }
    JLayeredPane candidate = rootPane.getLayeredPane();
    if (candidate == layeredPane)
    {
      return;
    }
    if (layeredPane != null)
    {
      layeredPane.remove(this);
      layeredPane.remove(connector);
    }
    candidate.add(this, OVERLAY_LAYER);
    candidate.add(connector, OVERLAY_LAYER);
    layeredPane = candidate;
    // Content is re-added only when the panel has no children left, since adding a component to
    // another container removes it from this one.
    if (getComponentCount() != 0)
    {
      return;
    }
    if (content == null)
    {
      return;
    }
    add(content, BorderLayout.CENTER);
  }

  public void showOverlay()
  {
    // An already visible overlay is left alone, so repeated calls don't restart the transition.
    if (isVisible())
    {
      return;
    }
    attachToLayeredPane();
    addWindowMouseListener();
    // When the client isn't ready or is unhealthy, no transition is started; hideAndReset runs the
    // sequence straight to its end instead.
    if (canShow())
    {
      showHost();
      state.startShowing();
      return;
    }
    hideAndReset();
  }

  protected void showHost()
  {
    try
    {
      // Host failures are logged and swallowed so they can't stop the overlay from showing.
      if (host == null)
        return;
      host.overlayShown();
    }
    catch (Exception e)
    {
      Log.error(e);
    }
  }

  protected void onOverlayDisplayed()
  {
    connector.setVisible(true);
    Window window = SwingUtilities.getWindowAncestor(content);
    if (window != null)
    {
      // Content asks for focus only while its window is focused.
      if (window.isFocused())
      {
        content.requestFocus();
      }
      // validateTree must run while holding the AWT tree lock, which validate normally takes for
      // the caller.
      synchronized(getTreeLock())
      {
        validateTree();
      }
      installAncestorListener();
    }
    // Added even when there is no window, on the panel, the content and its focusable leaves.
    addFocusListeners();
  }

  public void hideOverlay()
  {
    if (!isVisible())
    {
      return;
    }
    removeWindowMouseListener();
    try
    {
      if (host != null)
        host.overlayHidden();
    }
    catch (Exception e)
    {
      Log.error(e);
    }
    // If the client isn't ready or is unhealthy, no hide transition starts; ShowLater is posted to
    // the event queue and this call returns.
    if (!canShow())
    {
      SwingUtilities.invokeLater(new ShowLater(this));
      return;
    }
    state.startHiding();
  }

  protected void hideAndReset()
  {
    // Completes a show without animating: host notified, transition started, jumped to its end,
    // bounds and visibility applied, then finished.
    showHost();
    state.startShowing();
    state.jumpToEnd();
    state.applyBounds();
    state.applyVisibility();
    state.finishShowing();
  }

  protected void resetState()
  {
    // Same jump-to-end sequence for a hide, without notifying the host or a finishing call.
    state.startHiding();
    state.jumpToEnd();
    state.applyBounds();
    state.applyVisibility();
  }

  protected void onOverlayHidden()
  {
    connector.setVisible(false);
  }

  public void toggle()
  {
    if (isVisible())
    {
      hideOverlay();
    }
    else
    {
      showOverlay();
    }
  }

  private static boolean canShow()
  {
    // Used by show and hide alike: the application-ready flag and the health check must both pass.
    if (!ClientApp.isReady())
      return false;

    return HealthCheck.isHealthy();
  }

  private void addFocusListeners()
  {
    addFocusListenerRecursive(this, focusListener);
  }

  private void removeFocusListeners()
  {
    removeFocusListenerRecursive(this, focusListener);
  }

  private void addWindowMouseListener()
  {
    Window window = SwingUtilities.getWindowAncestor(anchor);
    // An anchor with no window yet gets no listener.
    if (window == null)
    {
      return;
    }
    window.addMouseListener(windowMouseListener);
  }

  private void removeWindowMouseListener()
  {
    Window window = SwingUtilities.getWindowAncestor(anchor);
    if (window == null)
    {
      return;
    }
    window.removeMouseListener(windowMouseListener);
  }
  
  @Override
  public void setBackground(Color color)
  {
    // connector is null during JPanel's constructor; after that it always matches the panel
    // background.
    super.setBackground(color);
    if (connector != null)
    {
      connector.setBackground(color);
    }
  }

  private void installAncestorListener()
  {
    // Guarded so repeated displays add only one resize listener to content.
    if (ancestorListener != null)
    {
      return;
    }
    ancestorListener = new OverlayResizeListener(this);
    content.addComponentListener(ancestorListener);
  }

  private void removeAncestorListener()
  {
    if (ancestorListener == null)
    {
      return;
    }
    content.removeComponentListener(ancestorListener);
    ancestorListener = null;
  }

  @Override
  public String getThemeKey()
  {
    return themeKey;
  }

  @Override
  public void setThemeKey(String aKey)
  {
    // Reapplies background and border colour from the prefixed keys; setBorderColor rebuilds the
    // border.
    themeKey = aKey;
    setBackground(UIManager.getColor(getThemeKey() + "MenuItem.background"));
    setBorderColor(UIManager.getColor(getThemeKey() + "PopupMenu.borderColor"));
  }
}
