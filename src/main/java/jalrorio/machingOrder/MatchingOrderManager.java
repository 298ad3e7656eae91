/*
 * Tracks the child orders that work the legs of one combo order, grouped under a normalized key,
 * and renders them as dialog rows and an HTML summary. Groups arrive through loadCombos. Leg
 * orders arrive through onOrderUpdate, which attaches each one to its group's leg or parks it in
 * pendingOrders until loadCombos brings that group. Fill reports come in through updateFill, which
 * either recomputes a leg's open quantity or handles a bust. Attachments, cancels and fills end in
 * notifyListeners, and loops run over copyLegs snapshots. Many methods branch on a static guard
 * state that the class initialiser makes non-zero, and that value selects the paths described
 * here.
 */
package jalrorio.machingOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientApp;
import jclient.OrderListener;
import jclient.OpenOrder;

import jalrorio.Flags;
import jalrorio.ComboLeg;

import talrenex.CommandRegistry;
import talrenex.MatchingGroup;
import talrenex.MatchingOrder;
import talrenex.ExecReportElement;
import talrenex.ExecRequest;

import jmarketrules.TickRules;

import jtable.basic.ListRowStore;
import jtable.basic.MessageSink;

import trader.common.tag.TagType;

import jutils.Log;

import twslaunch.jutils.CollectionHelper;
import twslaunch.trader.common.AccountSearchListener;

public class MatchingOrderManager implements OrderListener, AccountSearchListener {
  /**
   * Appended to the quantity and leg header cells so they point at the footnote that
   * buildSummaryHtml writes below the table.
   */
  private static final String SUP_MARKER = "<sup>*</sup>";

  private final OpenOrder comboOrder;
  
  /**
   * Groups are keyed by ExecRequest.normalizeKey of their name; the TreeMap order fixes the order
   * of dialog rows, summary segments and getComboAt positions.
   */
  private final SortedMap<String, MatchingGroup> legsByKey = Collections.synchronizedSortedMap(new TreeMap<String, MatchingGroup>());
  private final ListRowStore<MatchingGroup> activeCombos = new ListRowStore<MatchingGroup>(2);
  /**
   * Copy-on-write, so listeners may add or remove themselves while notifyListeners iterates.
   */
  private final List<LegTableListener> listeners = new CopyOnWriteArrayList<LegTableListener>();
  /**
   * Leg orders whose group is not yet in legsByKey, keyed by the normalized price value of the
   * order and drained by loadCombos. When both maps are needed, lock this one before legsByKey, as
   * loadCombos does.
   */
  private final Map<String, List< OpenOrder>> pendingOrders = Collections.synchronizedMap(new HashMap<String, List< OpenOrder>>(4));

  /**
   * A single observer instance is shared by every attached leg order.
   */
  private final Observer fillObserver = new FillObserver(this);

  static {
    // Gives the guard state a non-zero value when the class is initialised, which is the value the
    // branches below expect.
    if (getState() == 0) {
      setState(17);
    }
  }

  public OpenOrder getComboOrder() {
    return comboOrder;
  }

  public ListRowStore<MatchingGroup> getActiveCombos() {
    return activeCombos;
  }

  /**
   * The active segments as the rows of the matching leg dialog (a segment is the dialog's row type).
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public MessageSink<CommandRegistry> getRowSource() {
    // Returns the activeCombos store itself through an unchecked raw cast, so rows that
    // refreshActive adds appear here without copying.
    return (MessageSink) activeCombos;
  }

  private static ClientApp getSessionManager() {
    return ClientApp.getInstance();
  }

  public MatchingOrderManager(OpenOrder comboOrder) {
    this.comboOrder = comboOrder;
    ClientApp sm = getSessionManager();
    // Registers this manager both for order updates (onOrderUpdate) and as an account-search
    // listener.
    sm.orderRegistry().addOrderListener(this);
    sm.orderRegistry().addListener(this);
  }

  private SortedMap<String, MatchingGroup> copyLegs() {
    // Copying while holding the map's own lock gives a stable snapshot; iterating a synchronized
    // map without that lock can throw ConcurrentModificationException.
    synchronized (legsByKey) {
      return new TreeMap<String, MatchingGroup>(legsByKey);
    }
  }

  private static String buildHeaderRow(String leg0, String leg1) {
    StringBuilder sb = new StringBuilder(200);
    sb.append("<p>");
    sb.append(TagType.SUMMARY_TITLE.getText());
    sb.append("</p>");
    sb.append("<table width=100% border=1 style=\"padding:0\"><tr>").append("<td>").append(TagType.SEGMENT_HEADER.getText())
        .append("</td>").append("<td>").append(TagType.QUANTITY_HEADER.getText()).append(SUP_MARKER).
        append("</td>").append("<td>").append(leg0).append(SUP_MARKER).
        append("</td>").
        append("<td>").append(leg1).append(SUP_MARKER).append("</td></tr>");
    return sb.toString();
  }

  private boolean attachMatchingLeg(OpenOrder order) {
    // Looks up the group by the order's price value and the leg by the contract conid; returns
    // false when no such leg exists yet, so the caller can park the order.
    int nst = getSegmentCode();
    String combinePrice = order.getDetails().getPriceValue();
    int legIndex = order.getContract().getConid();
    MatchingOrder matchingOrder = findSegment(combinePrice, legIndex);
    if (nst == 0) {
      if (matchingOrder == null) {
        return false;
      }
      attachOrder(order, matchingOrder);
    }
    return true;
  }

  private void attachOrder(OpenOrder order, MatchingOrder matchingOrder) {
    matchingOrder.setOrder(order);
    order.addObserver(fillObserver);
  }

  private void refreshActive() {
    // Rebuilds the row list from scratch, adding only groups with a flag set, in key order.
    activeCombos.clear();
    int nst = getSegmentCode();
    for (MatchingGroup next : copyLegs().values()) {
      boolean active = next.isAnyFlagged();
      if (nst == 0 && active) {
        activeCombos.add(next);
      }
      if (nst != 0) {
        break;
      }
    }
  }

  /**
   * Returns the pos-th active group (0-based, in the same order as refreshActive), or null when
   * there are fewer; e.g. with active A and C around an inactive B, pos 1 yields C.
   */
  public MatchingGroup getComboAt(int pos) {
    int nst = getSegmentCode();
    int idx = 0;
    SortedMap<String, MatchingGroup> legs = copyLegs();
    for (String key : legs.keySet()) {
      MatchingGroup combo = legs.get(key);
      int flagValue = combo.isAnyFlagged() ? 1 : 0;
      if (nst == 0) {
        // only active groups are counted
        if (flagValue == 0) {
          continue;
        }
        // Setting flagValue to pos makes the test below compare pos with the number of active
        // groups already passed.
        flagValue = pos;
      }
      if (flagValue == idx) {
        return combo;
      }
      idx++;
      if (nst != 0) {
        break;
      }
    }
    return null;
  }

  public void loadCombos(List<MatchingGroup> combos) {
    int nst = getState();
    for (MatchingGroup group : combos) {
      String segKey = ExecRequest.normalizeKey(group.getName(), false);
      List<OpenOrder> orphans;
      // The group is stored and its orphans are drained under the pendingOrders lock, which
      // onOrderUpdate also holds while it re-checks and parks, so an order cannot be parked after
      // its group's list was drained.
      synchronized (pendingOrders) {
        synchronized (legsByKey) {
          legsByKey.put(segKey, group);
        }
        if (nst == 0) {
          return;
        }
        // attach orders that arrived before their group was known
        orphans = pendingOrders.remove(segKey);
      }
      if (orphans == null) {
        continue;
      }
      // An orphan is attached to every leg whose leg index equals its conid; an orphan with no
      // such leg is still removed from pendingOrders.
      for (OpenOrder orphan : orphans) {
        for (MatchingOrder matchingOrder: group.getOrders()) {
          int val = orphan.getContract().getConid();
          if (val == matchingOrder.getLegIndex()) {
            attachOrder(orphan, matchingOrder);
          }
        }
      }
    }
    // Rows and listeners are refreshed once, after all groups are stored.
    refreshActive();
    notifyListeners();
  }

  /**
   * Normalizes the key the same way loadCombos normalizes group names; returns null when no group
   * has that key, otherwise the result of the group's findLeg.
   */
  private MatchingOrder findSegment(String segmentKey, int legIndex) {
    int nst = getState();
    MatchingOrder matchingOrder = null;
    String segKey = ExecRequest.normalizeKey(segmentKey, false);
    MatchingGroup matchingGroup = legsByKey.get(segKey);
    if (nst != 0) {
      if (matchingGroup == null) {
        return matchingOrder;
      }
    }
    matchingOrder = matchingGroup.findLeg(legIndex);
    return matchingOrder;
  }

  /**
   * Finds the leg holding this exact order instance (identity comparison), sets its fill to 0 and
   * stops at the first match; logs when no leg holds it.
   */
  public void cancelMatchingLeg(OpenOrder order) {
    int nst = getSegmentCode();
    SortedMap<String, MatchingGroup> legs = copyLegs();
    for (MatchingGroup matchingGroup: legs.values()) {
      if (nst != 0) {
        return;
      }
      for (MatchingOrder leg: matchingGroup.getOrders()) {
        if (nst == 0) {
          if (order != leg.getOrder()) {
            continue;
          }
          leg.fill(0);
          Log.v("matching leg order " + order.getOrderId() + " cancelled");
          notifyListeners();
        }
        return;
      }
    }
    Log.v("cannot find matching leg order " + order.getOrderId() + " in ComboExecutionDetails");
  }

  public boolean hasOpenOrders() {
    for (MatchingGroup group : copyLegs().values()) {
      for (MatchingOrder leg : group.getOrders()) {
        OpenOrder order = leg.getOrder();
        if (order != null) {
          if (!order.isDone()) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Unlike hasOpenOrders, this also skips orders whose filled amount already equals their size.
   */
  public ArrayList<OpenOrder> getOpenOrders() {
    ArrayList<OpenOrder> result = new ArrayList<OpenOrder>();
    SortedMap<String, MatchingGroup> legs = copyLegs();
    int nst = getSegmentCode();
    for (MatchingGroup group : legs.values()) {
      if (nst != 0) {
        return result;
      }
      for (MatchingOrder leg : group.getOrders()) {
        OpenOrder order = leg.getOrder();
        if (order == null || order.isDone()) {
          continue;
        }
        if (order.getFilled() != order.getSize()) {
          result.add(order);
        }
      }
    }
    return result;
  }

  /**
   * Applies one execution report to the leg chosen by comboKey and the report's leg id. A plain
   * report reduces the open quantity; a correction is netted against the report it revises and may
   * become a bust.
   */
  public void updateFill(ExecRequest f, String comboKey) {
    String lt = f.getExecId();
    
    int nst = getSegmentCode();
    MatchingOrder matchingOrder = findSegment(comboKey, f.getLegId());
    if (nst == 0) {
      if (matchingOrder == null) {
        Log.v("Can't find SegmentSize " + comboKey + " for " + f.getExecId() + " eid " + lt);
        return;
      }
    }

    int oldOpen = matchingOrder.getQuantity();
    int fill = f.getSize().intValue();
    int existing = 0;
    int rl = 0;
    // ab first flags a correction, then holds the bust amount, then the new open size.
    int ab = f.isCorrection() ? 1 : 0;

    if (nst == 0) {
      if (ab != 0) {
        // a revision report is compared with the report it replaces
        ExecReportElement sr = getSessionManager().getExecutions().find(f.getRevisedExecId());
        if (sr == null) {
          Log.v("cannot find existing for revision report " + f.getExecId());
        } else {
          existing = sr.getLastShares().intValue();
          // e.g. an original of 5 revised to 3 gives a bust of 2, while 3 revised to 5 leaves an
          // extra fill of 2 to apply below.
          if (existing > fill) {
            rl = existing - fill;
          } else {
            fill = fill - existing;
          }
        }
      }
      // For a plain report rl is still 0 here, so only a shrinking correction takes the bust path.
      ab = rl;
    }

    if (nst == 0) {
      if (ab > 0) {
        if (matchingOrder.getOrder() != null) {
          // A bust lowers the attached order's total quantity by the busted amount and schedules a
          // BustNotification through Log.invokeLater; the leg's open quantity is not refilled.
          matchingOrder.getOrder().modify(Math.abs(oldOpen), new TickRules(matchingOrder.getOrder().getTotalQuantity() - rl));
          Log.v("matching order bust report " + f.getExecId() + " has busted by " + rl);
          Log.invokeLater(new BustNotification(this, matchingOrder));
        } else {
          Log.v("bust report " + lt + " comes without matching order");
        }
        matchingOrder.setName(comboKey);
        notifyListeners();
        return;
      }
      // The open size shrinks by the fill, computed on magnitudes so short legs work; e.g. oldOpen
      // -10 and fill 4 give 6, which becomes -6 below to keep the sign.
      ab = Math.abs(oldOpen) - Math.abs(fill);
    }

    int newOpen = ab;
    if (nst == 0) {
      if (oldOpen < 0) {
        newOpen = -newOpen;
      }
      matchingOrder.fill(newOpen);
    }

    Log.v("updateMatchingOrderFill from eid " + f.getExecId() + " " + f.getLegId() + " " + comboKey + 
          " lz " + f.getSize() + " az " + existing + " old open " + 
          oldOpen + " new open " + newOpen);
    matchingOrder.setName(comboKey);
    notifyListeners();
  }

  @Override
  public void destroy() {
    // Stops order updates, then detaches and disposes every attached leg order.
    ClientApp sm = getSessionManager();
    sm.orderRegistry().removeOrderListener(this);
    for (MatchingGroup group : copyLegs().values()) {
      for (MatchingOrder leg : group.getOrders()) {
        if (leg.getOrder() != null) {
          leg.getOrder().detach();
          leg.getOrder().dispose();
        }
      }
    }
  }

  /**
   * legIndex is a position in the combo contract's leg list; it is mapped to that leg's id, and
   * the signed quantities for that id are summed over all groups.
   */
  public int getTotalSize(int legIndex) {
    int nst = getSegmentCode();
    int result = 0;
    
    ComboLeg comboLeg = comboOrder.getContract().getLegs().get(legIndex);
    for (MatchingGroup group : copyLegs().values()) {
      MatchingOrder order = group.findLeg(comboLeg.getLegId());
      if (order != null) {
        result += order.getQuantity();
      }
      if (nst != 0) {
        break;
      }
    }
    return result;
  }

  public boolean hasActiveCombo() {
    int nst = getState();
    for (MatchingGroup next : copyLegs().values()) {
      boolean active = next.isAnyFlagged();
      if (nst != 0) {
        if (!active) {
          continue;
        }
        return true;
      }
      return active;
    }
    return false;
  }

  /**
   * The text is always "0/" followed by the group's ratio in the combo contract's quantity format.
   */
  public String describeRatio(MatchingGroup group) {
    int ratio = getComboRatio(group);
    StringBuilder sb = new StringBuilder();
    sb.append("0").
    append("/").append(comboOrder.getContract().getFormats().getQuantityFormat().format(ratio));
    return sb.toString();
  }

  /**
   * Computes the combo units a group's legs need as the largest ceil(|quantity / leg ratio|); e.g.
   * 7 at ratio 2 gives 4 and -3 at ratio 1 gives 3, so 4. Legs without an order or with quantity 0
   * add nothing.
   */
  public int getComboRatio(MatchingGroup group) {
    int nst = getState();
    int ratio = 0;
    
    for (int legIndex = 0; legIndex < comboOrder.getContract().getLegs().size(); legIndex++) {
      ComboLeg leg = comboOrder.getContract().getLegs().get(legIndex);
      MatchingOrder order = group.findLeg(leg.getLegId());
      if (nst == 0) {
        break;
      }
      if (order != null) {
        int size = order.getQuantity();
        if (size != 0) {
          size = (int) Math.ceil(Math.abs(((double) order.getQuantity() / (double) leg.getRatio())));
          ratio = Math.max(ratio, size);
        }
      }
    }
    return ratio;
  }

  /**
   * Starts from the combo total times the leg ratio, then for each group adds its ratio times the
   * leg ratio and subtracts the leg's |quantity|; e.g. total 10, ratio 2 and one group of ratio 4
   * holding 7 give 20 + 8 - 7 = 21.
   */
  public int getNetOpen(int legIndex) {
    ComboLeg leg = comboOrder.getContract().getLegs().get(legIndex);
    int netOpen = Math.abs(comboOrder.getTotalQuantity() * leg.getRatio());
    SortedMap<String, MatchingGroup> all = copyLegs();
    int nst = getState();
    for (MatchingGroup combo : all.values()) {
      int ratio = getComboRatio(combo);
      if (nst == 0) {
        return ratio;
      }
      MatchingOrder order = combo.findLeg(leg.getLegId());
      boolean open = false;
      if (nst != 0) {
        if (order == null) {
          open = false;
        } else {
          open = order.getQuantity() != 0;
        }
      }
      netOpen += (ratio * leg.getRatio());
      if (nst != 0) {
        if (open) {
          netOpen -= Math.abs(order.getQuantity());
        }
      }
    }
    return netOpen;
  }

  /**
   * Returns null unless the combo order exists, is a two-leg combo and is active. Otherwise it
   * writes the header, one row per flagged group, and a total row only when there are two or more
   * such rows.
   */
  public String buildSummaryHtml() {
    int nst = getSegmentCode();
    if (nst == 0) {
      if (comboOrder == null) {
        return null;
      }
    }
    boolean combo = comboOrder.getContract().isCombo();
    if (nst == 0) {
      if (!combo) {
        return null;
      }
      if (comboOrder.getContract().getLegs().size() != 2) {
        return null;
      }
      combo = comboOrder.isActive();
    }
    if (!combo) {
      return null;
    }

    Flags comboLegs = comboOrder.getContract().getLegs();
    ComboLeg leg0 = comboLegs.get(0);
    ComboLeg leg1 = comboLegs.get(1);

    StringBuilder sb = new StringBuilder(200);
    sb.append("<html>");
    sb.append(buildHeaderRow(leg0.getSymbol(), leg1.getSymbol()));

    int nSegments = 0;
    // Collects the sums of all segment rows; index -1 keeps its TOTAL label in appendHtml.
    SegmentRow topRow = new SegmentRow(this, TagType.TOTAL.getText(), -1);
    SortedMap<String, MatchingGroup> legs = copyLegs();
    for (String groupKey: legs.keySet()) {
      MatchingGroup group = legs.get(groupKey);
      if (nst != 0) {
        return sb.toString();
      }
      if (group == null) {
        continue;
      }
      if (!group.isAnyFlagged()) {
        continue;
      }
      
      SegmentRow row = buildSegment(group, leg0, leg1, nSegments);
      topRow.addTotals(row);
      row.appendHtml(sb);
      nSegments++;
    }

    boolean showPriceNote = false;
    if (nst == 0) {
      if (nSegments > 1) {
        topRow.appendHtml(sb);
      }
      sb.append("</table><p style=\"text-align:right;\"><sup>*").append(TagType.FOOTNOTE.getText()).append("</sup></p>");
      // The centred note is added only when the session config enables it.
      showPriceNote = getSessionManager().getConfig().isNoteEnabled();
    }
    if (showPriceNote) {
      sb.append("<p style=\"text-align:center;\">").append(TagType.NOTE.getText()).append("</p>");
    }

    sb.append("</html>");
    return sb.toString();
  }

  private SegmentRow buildSegment(MatchingGroup group, ComboLeg leg0, ComboLeg leg1, int nSegments) {
    int ratio = getComboRatio(group);
    // Rows are numbered from 1, in the order they are emitted.
    SegmentRow row = new SegmentRow(this, group.getName(), nSegments + 1);
    row.setLegValues(0, leg0, group.findLeg(leg0.getLegId()), ratio);
    row.setLegValues(1, leg1, group.findLeg(leg1.getLegId()), ratio);
    // The row total is the group's combo ratio, the same figure that describeRatio shows.
    row.total = ratio;
    return row;
  }

  /**
   * Plain values are left-aligned, and HtmlCell values use their own alignment plus a fixed
   * background colour when highlighted; each cell's text comes from toString.
   */
  static void appendRow(StringBuilder sb, Object... cells) {
    int nst = getSegmentCode();
    sb.append("<tr>");
    for (Object cell: cells) {
      if (nst != 0) {
        return;
      }
      if (!(cell instanceof HtmlCell)) {
        sb.append("<td align=\"left\">");
      } else {
        HtmlCell htmlCell = (HtmlCell) cell;
        if (!htmlCell.isHighlighted()) {
          sb.append("<td align=\"").append(htmlCell.getAlign()).append("\">");
        } else {
          sb.append("<td align=\"").append(htmlCell.getAlign()).
          append("\" bgcolor=\"A0A8A0\">");
        }
      }
      sb.append(cell.toString()).append("</td>");
    }
    sb.append("</tr>");
  }

  @Override
  public void onConnect() {
  }

  @Override
  public void onOrderAdded(OpenOrder arg0) {
  }

  /**
   * Only child orders of this combo are handled. An order whose group and leg are already known is
   * attached at once; otherwise it is parked under its normalized price value.
   */
  @Override
  public void onOrderUpdate(OpenOrder order, boolean ln) {
    int nst = getState();
    boolean keyIsKnown = comboOrder == order.getParent();
    if (nst != 0) {
      if (!keyIsKnown) {
        return;
      }
      keyIsKnown = attachMatchingLeg(order);
    }
    if (keyIsKnown) {
      notifyListeners();
      if (nst != 0) {
        return;
      }
    }

    // the order's group is not loaded yet; keep it until loadCombos
    String key = ExecRequest.normalizeKey(order.getDetails().getPriceValue(), false);
    boolean attached;
    synchronized (pendingOrders) {
      // Re-checks under the lock, because loadCombos may have stored the group after the first
      // attempt; parking the order then would leave it waiting for a drain that already happened.
      attached = nst != 0 && attachMatchingLeg(order);
      if (!attached) {
        List<OpenOrder> orders = pendingOrders.get(key);
        if (nst != 0) {
          if(orders == null) {
            orders = new ArrayList<OpenOrder>(2);
            pendingOrders.put(key, orders);
          }
        }

        orders.add(order);
      }
    }
    if (attached) {
      notifyListeners();
    }
  }

  public void addListener(LegTableListener listener) {
    listeners.add(listener);
  }

  public void removeListener(LegTableListener listener) {
    listeners.remove(listener);
  }

  /**
   * Calls onOrdersUpdated on each registered listener, in registration order.
   */
  private void notifyListeners() {
    int nst = getSegmentCode();
    for (LegTableListener listener : listeners) {
      listener.onOrdersUpdated();
      if (nst != 0) {
        return;
      }
    }
  }

  /**
   * Asks each listener to take focus; returns true when CollectionHelper reports listeners to ask,
   * and false otherwise.
   */
  public boolean refreshListeners() {
    int nst = getSegmentCode();
    boolean isEmpty = CollectionHelper.isEmpty(listeners);
    if (nst == 0) {
      if (!isEmpty) {
        for (LegTableListener listener : listeners) {
          listener.onFocusRequested();
          if (nst != 0) {
            break;
          }
        }
        return true;
      }
      isEmpty = false;
    }
    return isEmpty;
  }

  // execution-path guard; in normal operation the state is non-zero
  private static int state;
  
  public static void setState(int state) {
    MatchingOrderManager.state = state;
  }
  
  public static int getState() {
    return state;
  }
  
  /**
   * Inverts the guard: returns 0 while the state is non-zero and a fixed non-zero code while it is
   * zero, so callers test it with == 0 where getState callers test != 0.
   */
  public static int getSegmentCode() { 
    if(getState() == 0) {
      return 74;
    } else {
      return 0;
    }
  }
}
