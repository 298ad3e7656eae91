package trader.extendedentry.attached;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

import jclient.ClientApp;
import jclient.OpenOrder;

import jibtypes.OrderType;

import trader.permticket.embed.EmbeddedTicket;

/**
 * The model of the orders attached to a parent order (its strategy, new and hedge sections and
 * the panels that show them) for the order they are entered for, and the flow state its helpers
 * branch on (null in normal operation). Changes reach the listeners as events.
 */
public class OrderContext
{
   /** The orders of the parent's strategy; the panel shows restriction links. */
   public static final PanelKey STRATEGY_ORDERS = new PanelKey("Strategy", OrderType.LIMIT, false, true);
   /** The orders newly attached to the parent; the panel expands and collapses. */
   public static final PanelKey NEW_ORDERS = new PanelKey("Attached", OrderType.LIMIT, true, false);
   /** The hedge orders; the panel lets the user check them all at once. */
   public static final PanelKey HEDGE_ORDERS = new PanelKey("Hedge", OrderType.MARKET, false, true);

   /** The name that the attached orders' scope is kept under in the store (AttachedOrderStore). */
   public static final String SETTINGS = "AttachedOrders";

   public static final PanelKey EXPANDABLE_MODE = NEW_ORDERS;
   public static final PanelKey CHECK_ALL_MODE = HEDGE_ORDERS;
   /** The panel whose orders the attached order table edits. */
   public static final PanelKey ATTACHED = NEW_ORDERS;

   private static int[] flowState;
   private static int[] flowFlags;

   private final OpenOrder order;
   private final List<PanelKey> entries = new ArrayList<>();
   private final Map<PanelKey, List<NewsSection>> attachedOrders = new AttachedOrderMap(this, null);
   private final Map<PanelKey, ScaledPanel> panels = new LinkedHashMap<>();
   private final Map<PanelKey, AttachedOrdersModelRestriction> restrictions = new HashMap<>();
   private final Set<PanelKey> expanded = new HashSet<>();
   private final Set<PanelKey> disabledSections = new HashSet<>();
   private final List<EntryEventListener> listeners = new CopyOnWriteArrayList<>();
   private JComponent topPanel;
   private JComponent bottomPanel;
   private boolean hidesTitle;
   private boolean sideSelection;
   private EmbeddedTicket embeddedTicket;

   public OrderContext(OpenOrder order) {
      this.order = order;
   }

   /** The order the attached orders are entered for. */
   public OpenOrder getOrder() {
      return order;
   }

   public OpenOrder parentOrder() {
      return order;
   }

   public OpenOrder getParentOrder() {
      return order;
   }

   static OpenOrder getParentOrder(OrderContext context) {
      return context.order;
   }

   /** The client whose order config limits the quantity of the attached orders. */
   static ClientApp config() {
      return ClientApp.getInstance();
   }

   public static int[] flowState() {
      return flowState;
   }

   public static int[] flowFlags() {
      return flowFlags;
   }

   /** The panels (modes) shown for this order, in order. */
   public List<PanelKey> getEntries() {
      return entries;
   }

   public void setEntries(List<PanelKey> modes) {
      entries.clear();
      entries.addAll(modes);
      fireEvent(AttachedOrdersEvent.Type.ENTRIES_CHANGED, null);
   }

   /** The sections of each mode, filled by the handlers of the attached orders. */
   static Map<PanelKey, List<NewsSection>> getAttachedOrders(OrderContext context) {
      return context.attachedOrders;
   }

   /** The sections of the mode as they stand now. */
   public List<NewsSection> entries(PanelKey mode) {
      List<NewsSection> sections = attachedOrders.get(mode);
      return sections == null ? new ArrayList<>() : new ArrayList<>(sections);
   }

   public List<NewsSection> getEntries(PanelKey mode) {
      return entries(mode);
   }

   public void addSection(PanelKey mode, NewsSection section) {
      attachedOrders.computeIfAbsent(mode, k -> new ArrayList<>()).add(section);
      fireEvent(AttachedOrdersEvent.Type.DUMMY, mode);
   }

   /** The width-synced panels of the modes, by mode. */
   public Map<PanelKey, ScaledPanel> getPanels() {
      return panels;
   }

   public JComponent getTopPanel() {
      return topPanel;
   }

   public void setTopPanel(JComponent topPanel) {
      this.topPanel = topPanel;
   }

   public JComponent getBottomPanel() {
      return bottomPanel;
   }

   public void setBottomPanel(JComponent bottomPanel) {
      this.bottomPanel = bottomPanel;
   }

   public boolean isExpanded(PanelKey mode) {
      return expanded.contains(mode);
   }

   public void setExpanded(PanelKey mode, boolean value) {
      if (value ? expanded.add(mode) : expanded.remove(mode)) {
         fireEvent(AttachedOrdersEvent.Type.POSITION_OPEN_CLOSE, mode);
      }
   }

   public boolean isSectionEnabled(PanelKey mode) {
      return !disabledSections.contains(mode);
   }

   public void setSectionEnabled(PanelKey mode, boolean enabled) {
      if (enabled ? disabledSections.remove(mode) : disabledSections.add(mode)) {
         fireEvent(AttachedOrdersEvent.Type.SIDE_SELECTION_CHANGED, mode);
      }
   }

   /** Why the orders of the mode cannot be edited now (NONE when they can). */
   public AttachedOrdersModelRestriction restriction(PanelKey mode) {
      AttachedOrdersModelRestriction restriction = restrictions.get(mode);
      return restriction == null ? AttachedOrdersModelRestriction.NONE : restriction;
   }

   public void setRestriction(PanelKey mode, AttachedOrdersModelRestriction restriction) {
      restrictions.put(mode, restriction);
      fireEvent(AttachedOrdersEvent.Type.DUMMY, mode);
   }

   /** Whether the host shows the title itself, so the panels leave theirs as it is. */
   public boolean hidesTitle() {
      return hidesTitle;
   }

   public void setHidesTitle(boolean hidesTitle) {
      this.hidesTitle = hidesTitle;
   }

   /** Whether the ticket lets the user choose the main order's side. */
   public boolean hasSideSelection() {
      return sideSelection;
   }

   public void setSideSelection(boolean sideSelection) {
      this.sideSelection = sideSelection;
   }

   /** The ticket the orders are entered in, when it is embedded in a window; else null. */
   public EmbeddedTicket getEmbeddedTicket() {
      return embeddedTicket;
   }

   public void setEmbeddedTicket(EmbeddedTicket embeddedTicket) {
      this.embeddedTicket = embeddedTicket;
   }

   public void addListener(EntryEventListener listener) {
      listeners.add(listener);
   }

   public void removeListener(EntryEventListener listener) {
      listeners.remove(listener);
   }

   /** Tells every listener of a change of the given kind for the mode (null: every mode). */
   public void fireEvent(AttachedOrdersEvent.Type kind, PanelKey mode) {
      EntryEvent event = new EntryEvent(kind, mode);
      for (EntryEventListener listener : listeners) {
         listener.onEvent(event);
      }
   }
}
