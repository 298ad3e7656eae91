/*
 * Shows the market depth book for one instrument and hands the book work to a DepthBookTrader.
 * With an owner, the constructor observes the owner's change notifier and wraps the header panel
 * in a DepthContentView with a tool-button border; without an owner, the header sits directly on
 * the west edge. The quote listener is added to the client's depth source, and dispose removes it,
 * cancels the refresh timer and clears the book, running only once. Actual visibility requires the
 * requested flag, the result of the last refresh and detailed mode together. Static accessors give
 * package helpers such as ToggleAction and ToggleOrderAction access to private state.
 */
package trader.common;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.ClientItem;
import jclient.Instrument2;
import jclient.QuoteItem;
import jclient.record.RecordListener;
import jclient.record.RecordSource;

import jfix.SecurityType;

import jhelp.HelpCatalog;

import veldaren.FocusTarget;

import jutils.Log;

import feature.ui.ContentView;

import trader.action.ActionItem;
import trader.booktrader.BookTrader;
import trader.common.tag.TagType;

import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;

public class MarketDepthPanel
    extends JPanel
{
  private final JPanel m_headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  private final BookTrader m_bookTrader;
  private FocusTarget m_focusTarget; // focused again after a refresh
  /**
   * Starts true, is copied from the owner in the constructor, is recomputed by setDisabled and is
   * pushed to the book trader on every refresh.
   */
  boolean m_active = true;
  /**
   * Result of the last m_bookTrader.refresh; one of the three conditions in setVisible.
   */
  boolean m_showing;
  private ViewOwner m_owner;
  private Observer m_ownerObserver;
  /**
   * The visibility that was asked for, kept apart because the real Swing visibility also depends
   * on m_showing and m_detailed.
   */
  boolean m_visible = false;
  private boolean m_detailed;
  /**
   * Set only by dispose; it makes dispose run once and stops refreshFocus and stopRefresh
   * afterwards.
   */
  private boolean m_closed;
  private ContentView m_view;
  private final Runnable m_refreshTask = new DepthRefreshTask(this);
  /**
   * Runs m_refreshTask; it is scheduled by stopRefresh and cancelled in dispose.
   */
  private final ActivityTimer m_refreshThread = ActivityTimer.create(500, m_refreshTask);
  /**
   * Registered on the depth source in the constructor and removed in dispose.
   */
  private final RecordListener m_quoteListener = new DepthQuoteListener(this);
  private ClientApp getQuoteHub()
  {
    return ClientApp.getInstance();
  }

  public ContentView getView(){
    return m_view;
  }

  protected FontType getFontType()
  {
    return FontType.MARKET_DEPTH_TRADER;
  }

  protected boolean allowsHiding() {
    return true;
  }

  public void setDetailed(boolean detailed)
  {
    m_detailed = detailed;
  }

  public boolean isSelectable()
  {
    return false;
  }

  public MarketDepthPanel(ViewOwner owner, final Instrument2 instrument, boolean detailed)
  {
    // The short form has no influential action and no local trade or depth size sources.
    this(owner, instrument, null, detailed, null, null);
  }

  public MarketDepthPanel(ViewOwner owner, final Instrument2 instrument, ActionItem influentialAction, boolean detailed, RecordSource<QuoteItem> localTradeSource, RecordSource<ClientItem> depthSizeSource)
  {
    m_detailed = detailed;

    m_bookTrader = new DepthBookTrader(this, localTradeSource, depthSizeSource);

    setLayout(new BorderLayout());

    if(owner!=null){
      m_owner = owner;
      // m_active takes the owner's state at construction; later owner changes arrive through
      // m_ownerObserver.
      m_active = m_owner.isActive();
      m_ownerObserver = new DepthOwnerObserver(this);
      m_owner.getChangeNotifier().addObserver(m_ownerObserver);
      m_view = new DepthContentView(this, TagType.MARKET_DEPTH, TagType.MARKET_DEPTH.getLabel(), m_headerPanel);
      setBorderFor(influentialAction); // requires 'm_view'
      m_view.setMode(2);
      add(m_view, BorderLayout.CENTER);
    }else{
      add(m_headerPanel, BorderLayout.WEST);
    }

    // The extended-book flag and the active state are set before setInstrument gives the book
    // trader its instrument.
    if(instrument != null && instrument.getSecurityType() == SecurityType.EXTENDED_BOOK){
      m_bookTrader.setExtendedBook(true);
    }
    m_bookTrader.setActive(m_active);
    m_bookTrader.setInstrument(instrument);
    getQuoteHub().getRecordHub().getDepthSource().addListener(m_quoteListener);

    if(Log.getHandler() != null){
      ComponentFactory.setFlags(new String[2]);
    }
  }
  public void setBorderFor(ActionItem influentialAction)
  {
    if(m_view!=null && influentialAction!=null){
      ToolButtonBorder border = ToolButtonBorder.create(buildActions(influentialAction), true, false);
      m_view.setBorder(border);
    }
  }
  protected ActionItem[] buildActions(ActionItem influentialAction)
  {
    ActionItem help = HelpCatalog.createHelpAction("QUOTE_PANEL_HTM");
    ToggleAction toggle = new ToggleAction(this, TagType.DEPTH_TOGGLE, ContractModel.QUOTE_ICON);
    // Example: with a null influentialAction the result is {help, toggle}; otherwise the action
    // comes first, giving three entries.
    return influentialAction==null ? new ActionItem[]{help, toggle} : new ActionItem[]{influentialAction, help, toggle};
  }
  private void refreshFocus()
  {
    // Does what refreshBook does, but also moves focus to the panel and then to the stored focus
    // target; it is reached through refreshStatic and does nothing after dispose.
    if(m_closed){
      return;
    }
    Container ancestor = SwingUtilities.getAncestorOfClass(JFrame.class, this);
    JFrame owner = (JFrame)ancestor;
    // Focus is requested only when the enclosing JFrame is the active window; with no JFrame
    // ancestor, focus is not touched.
    if(owner!=null && owner.isActive()){
      requestFocus();
    }
    m_bookTrader.setActive(m_active);
    m_showing = m_bookTrader.refresh(m_detailed);
    // Re-applies the stored request so that the real visibility follows the new m_showing value.
    setVisible(m_visible);
    m_headerPanel.revalidate();
    validate();
    // The target stored through setFocusTarget gets focus back after validate has redone the
    // layout.
    if(m_focusTarget!=null && owner!=null && owner.isActive()){
      m_focusTarget.requestFocus();
    }
    repaint();
    m_bookTrader.refreshView();
  }
  public void refreshBook()
  {
    m_bookTrader.setActive(m_active);
    // Unlike refreshFocus, this has no m_closed check and does not touch focus.
    m_showing = m_bookTrader.refresh(m_detailed);
    setVisible(m_visible);
    m_headerPanel.revalidate();
    validate();
    repaint();
    m_bookTrader.refreshView();
  }
  private void stopRefresh()
  {
    // Schedules the refresh timer unless the panel has been disposed; reached through stopStatic.
    if(!m_closed){
      m_refreshThread.schedule();
    }
  }

  @Override
  public void setVisible(boolean value)
  {
    m_visible = value;
    // Example: setVisible(true) while m_showing is false keeps the panel hidden, but m_visible
    // stays true, so a later refresh that sets m_showing to true shows it.
    super.setVisible(m_visible && m_showing && m_detailed);
  }
  public void setBookFlag(boolean visible)
  {
    m_bookTrader.setFlag(visible);
  }
  public void applyDetailed(boolean detailed)
  {
    // Notification starts as true whenever the panel is not requested visible.
    boolean notify = !m_visible;
    if(m_detailed!=detailed){
      m_detailed = detailed;
      if(m_detailed){
        // Entering detailed mode sets m_visible from allowsHiding(), which is true here unless
        // overridden, and always notifies. Example: if m_visible is false and detailed is false,
        // applyDetailed(true) gives notify true and m_visible true, and refreshBook then shows the
        // panel when m_showing is true.
        m_visible = allowsHiding();
        notify = true;
      }
      m_bookTrader.setDetailed(m_detailed, notify);
    }else{
      m_bookTrader.setDetailed(m_detailed, notify);
    }
    refreshBook();
  }
  public void setQuote(Instrument2 instrument)
  {
    m_bookTrader.clear();
    // A null instrument clears the extended-book flag instead of being dereferenced.
    m_bookTrader.setExtendedBook(instrument == null ? false : instrument.getSecurityType() == SecurityType.EXTENDED_BOOK);
    m_bookTrader.setInstrument(instrument);
  }
  public void addListener(DepthListener l)
  {
    m_bookTrader.addListener(l);
  }
  public void removeListener(DepthListener l)
  {
    m_bookTrader.removeListener(l);
  }
  public void addDataListener(BookDataListener l)
  {
    addListener(l);
  }
  public void removeDataListener(BookDataListener l)
  {
    removeListener(l);
  }
  public void setContract(Instrument2 instrument)
  {
    setQuote(instrument);
  }
  /**
   * An empty panel shows no book until it is given data again.
   */
  public void setEmpty(boolean empty)
  {
    if(empty){
      m_bookTrader.clear();
    }
    refreshBook();
  }
  /**
   * A disabled panel is inactive whatever its owner's state.
   */
  public void setDisabled(boolean disabled)
  {
    setEnabled(!disabled);
    // Example: setDisabled(false) leaves m_active false while the owner is inactive, and sets it
    // true when there is no owner.
    m_active = !disabled && (m_owner == null || m_owner.isActive());
    refreshBook();
  }
  public void destroy()
  {
    dispose();
  }
  public void dispose()
  {
    if(m_closed){
      return;
    }
    // The flag is set first, so a second call returns at once, and a refresh that arrives later
    // stops in refreshFocus.
    m_closed = true;
    m_refreshThread.cancel();
    m_bookTrader.clear();
    m_bookTrader.dispose();
    if(m_owner!=null){
      m_owner.getChangeNotifier().removeObserver(m_ownerObserver);
    }
    getQuoteHub().getRecordHub().getDepthSource().removeListener(m_quoteListener);
    Log.destroy((AccountSearchListener)m_view);
  }
  private static String columnName(CommandWarning order)
  {
    // A ReportSource gets the report column heading, three listed exchange names get their own tag
    // texts, and any other exchange shows its raw name.
    return
      order instanceof ReportSource                    ? TagType.REPORT_COLUMN.getText() :
      "NYSE".equals(order.getExchange().getName()) ? TagType.NYSE_COLUMN.getText() :
      "ISLAND".equals(order.getExchange().getName()) ? TagType.ISLAND_COLUMN.getText() :
      "ARCA".equals(order.getExchange().getName()) ? TagType.ARCA_COLUMN.getText() :
      order.getExchange().getName()
        ;
  }
  public void setColor(Color color)
  {
    if(m_view!=null){
      m_view.setColor(color);
    }
  }

  /**
   * These static accessors let package helpers run private methods and reach private fields.
   */
  static void refreshStatic(MarketDepthPanel panel)
  {
    panel.refreshFocus();
  }

  static void stopStatic(MarketDepthPanel panel)
  {
    panel.stopRefresh();
  }

  static ViewOwner getOwner(MarketDepthPanel panel)
  {
    return panel.m_owner;
  }

  static ClientApp getQuoteHubOf(MarketDepthPanel panel)
  {
    return panel.getQuoteHub();
  }

  static JPanel getHeaderPanel(MarketDepthPanel panel)
  {
    return panel.m_headerPanel;
  }

  static String getColumnName(CommandWarning order)
  {
    return columnName(order);
  }

  static FocusTarget setFocusTarget(MarketDepthPanel panel, FocusTarget target)
  {
    panel.m_focusTarget = target;
    // Returns the same target it stored, so the caller can use the result directly.
    return target;
  }

  static FocusTarget getFocusTarget(MarketDepthPanel panel)
  {
    return panel.m_focusTarget;
  }

  static BookTrader getBookTrader(MarketDepthPanel panel)
  {
    return panel.m_bookTrader;
  }
}
