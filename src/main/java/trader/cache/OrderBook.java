package trader.cache;

import brokerage.ExportablePortfolioPosition;

import jalrotor.AccountEventSink;
import jalrotor.AccountValueKeys;
import jalrotor.KeyValuePair;
import jalrotor.PortfolioCashPosition;
import jalrotor.ViewFlags;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jutils.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * This class maintains a collection of positions.
 * It is stored in a TreeMap with the position key as the unique index.  
 */
public class OrderBook  {

  /**
   * Ids released by allocate when no entry lacked one. Update and store take them from the front,
   * so the oldest freed id is reused first.
   */
  private List<Integer> freeIds = new ArrayList<Integer>(); // list of available DDE id's
  
  private final String name;
  private final RowIndex rows = new RowIndex();
  private final InstrumentMap changes = new InstrumentMap();
  private final InstrumentMap snapshots = new InstrumentMap();
  private final InstrumentMap updates = new InstrumentMap();

  /**
   * Holds entries written by store, in key order, while entries holds those written by update.
   * Both map getKey() to the position.
   */
  private TreeMap<String, ExportablePortfolioPosition> sortedEntries = new TreeMap<String, ExportablePortfolioPosition>();
  private Hashtable<String, ExportablePortfolioPosition> entries = new Hashtable<String, ExportablePortfolioPosition>();

  /**
   * Number of distinct keys first added through store with snap set. It is compared with the size
   * of sortedEntries in allCounted.
   */
  private int count;
  private String lastKey;
  private final AccountEventSink listener = new BookListener(this);
  
  public TreeMap<String, ExportablePortfolioPosition> getSortedEntries() { 
    return sortedEntries; 
  }

  /**
   * Iterates a shallow clone, so sortedEntries may change meanwhile without
   * ConcurrentModificationException. The positions themselves are still shared.
   */
  public Iterator<ExportablePortfolioPosition> iterateCopy() {
    return ((TreeMap<String, ExportablePortfolioPosition>) sortedEntries.clone()).values().iterator();
  }

  public RowIndex getRows() {
    return rows;
  }

  public String getLastKey() {
    return lastKey;
  }

  public AccountEventSink getListener() {
    return listener;
  }

  private static final ClientApp client() {
    return ClientApp.getInstance();
  }

  public OrderBook(String name) {
    this.name = name;
  }

  public void reset() {
    clearAll(false);
  }

  /**
   * A soft clear keeps the free ids so they can be handed out again. A hard clear drops them too.
   */
  void clearAll(boolean hard) {
    boolean bypass = ClientConfig.bypassFlag() != 0;
    rows.clear();
    changes.clear();
    snapshots.clear();
    updates.clear();
    sortedEntries.clear();
    entries.clear();
    lastKey = "";
    if (!bypass) {
      if (hard) {
        freeIds.clear();
      }
      count = 0;
    }
  }

  public void update(ExportablePortfolioPosition snapshot) {
    if (ClientConfig.activeFlag() == 0) {
      snapshot.setDdeId(snapshot.getDdeId());
      lastKey = snapshot.getRowKey();
      return;
    }
    if (snapshot == null) return;
    // A key seen before keeps its earlier id. A new key takes the oldest free id, or keeps its own
    // when none is free.
    ExportablePortfolioPosition old = entries.get(snapshot.getKey());
    if (old != null) {
      snapshot.setDdeId(old.getDdeId());
    } else if (freeIds.size() > 0) {
      snapshot.setDdeId(freeIds.remove(0).intValue());
    }
    entries.put(snapshot.getKey(), snapshot);
    lastKey = snapshot.getRowKey();

  }

  public void store(ExportablePortfolioPosition snapshot, boolean snap) {
    if (ClientConfig.bypassFlag() != 0) {
      // in this mode the account spec is read as the stored entry
      ExportablePortfolioPosition found = (ExportablePortfolioPosition) (Object) snapshot.getAccountSpec();
      found.setDdeId(found.getDdeId());
      if (freeIds.size() == 0) {
        sortedEntries.put(snapshot.getKey(), snapshot);
      }
      lastKey = snapshot.getRowKey();
      return;
    }
    if (snapshot == null) return;
    // Positions of excluded accounts are never stored.
    if (snapshot.getAccountSpec() != null && snapshot.getAccountSpec().isExcludedFromSelection()) return;
    ExportablePortfolioPosition old = sortedEntries.get(snapshot.getKey());
    if (old != null) {
      snapshot.setDdeId(old.getDdeId());
    } else if (freeIds.size() > 0) {
      snapshot.setDdeId(freeIds.remove(0).intValue());
    }
    // Only a new key stored as a snapshot is counted, so replacing an entry or storing with snap
    // unset leaves count unchanged.
    if (snap) {
      if (old == null) {
        count++;
      }
      sortedEntries.put(snapshot.getKey(), snapshot);
    } else {
      sortedEntries.put(snapshot.getKey(), snapshot);
    }
    lastKey = snapshot.getRowKey();
  }

  /**
   * Integer.MAX_VALUE marks a row without an id and is never handed out itself. Rows are visited
   * in "firstKey!currency" order.
   */
  void reassign(int ddeId) {     
    boolean active = ClientConfig.activeFlag() != 0;
    // gives the id to the first row without one, unless a row before it already has the id
    if (ddeId == Integer.MAX_VALUE) return;
    for (Iterator it = rows.values().iterator(); it.hasNext();) {
      KeyValuePair pair = (KeyValuePair) it.next();
      if (!active) {
        if (pair.getDdeId() == ddeId) {
          pair.setDdeId(ddeId);
        }
        break;
      }
      if (ddeId == pair.getDdeId()) return;
      if (pair.getDdeId() == Integer.MAX_VALUE) {
        pair.setDdeId(ddeId);
        return;
      }
    }
  }
  
  /**
   * For example, four entries of which only three arrived as new snapshots give false, and a
   * fourth such snapshot makes it true.
   */
  boolean allCounted() {
    boolean active = ClientConfig.activeFlag() != 0;
    int size = sortedEntries.values().size();
    if (active) {
      return size == count;
    }
    return (size & 1) != 0;
  }

  /**
   * Nothing changes when an entry already holds ddeId. Scanning a copy lets entries be modified
   * during the loop.
   */
  void allocate(int ddeId) {
    boolean bypass = ClientConfig.bypassFlag() != 0;
    if (ddeId == Integer.MAX_VALUE) return;
    ExportablePortfolioPosition noid = null;
    for (Iterator it = iterateCopy(); it.hasNext();) {
      ExportablePortfolioPosition pos = (ExportablePortfolioPosition) it.next();
      int mind = pos.getDdeId();
      if ((mind == ddeId) || bypass) {
        return;
      }
      if ((noid == null) && (mind == Integer.MAX_VALUE)) {
        noid = pos;
      }
      if (bypass) break;
    }
    if ((noid != null) || bypass) { // gives the id to the first entry without one, otherwise keeps it free
      noid.setDdeId(ddeId);
    } else {
      freeIds.add(new Integer(ddeId));
    }
  }

  /**
   * Builds one cell per exported column in columnKeys order, each tagged with the position's
   * account, name, order and group.
   */
  public static KeyValuePair[] buildColumns(PortfolioCashPosition position) {
    ArrayList<KeyValuePair> pp = new ArrayList<KeyValuePair>();
    boolean bypass = ClientConfig.bypassFlag() != 0;
    for (int i = 0; i < AccountValueKeys.columnKeys.length; i++) {
      // columns 12, 13 and 25 to 28 are not exported
      if (i == 12) continue;
      if (i == 13) continue;
      if (i == 25) continue;
      if (i == 26) continue;
      if (i == 27) continue;
      if (i == 28) continue;
      String value = formatCell(i, position, false);
      pp.add(new KeyValuePair(position.getAccount(), AccountValueKeys.columnKeys[i], 
                              position.getName(), 0, value, position.getOrder(), 
                              position.getGroup(), null));
      if (bypass) break;
    }
    return pp.toArray(new KeyValuePair[pp.size()]);
  }

  /**
   * Key indexes without a case are logged and give null. spread is passed on as the rounding flag
   * for amounts and as the format choice for prices.
   */
  public static String formatCell(int key, PortfolioCashPosition position, 
                                  boolean spread) {
    if (ClientConfig.activeFlag() != 0) switch (key) {
      case 0: 
        return position.getName();
      case 1: 
        return formatAmount(position.getColumn1Amount(), spread);
      case 2: 
        return formatAmount(position.getColumn2Amount(), spread);
      case 3: 
        return formatAmount(position.getColumn3Amount(), spread);
      case 4: 
        return formatAmount(position.getColumn4Amount(), spread);
      case 5: 
        return formatAmount(position.getColumn5Amount(), spread);
      case 6: 
        return formatAmount(position.getColumn6Amount(), spread);
      case 7: 
        return formatAmount(position.getColumn7Amount(), spread);
      case 8: 
        return formatAmount(position.getColumn8Amount(), spread);
      case 9: 
        return formatAmount(position.getColumn9Amount(), spread);
      case 10: 
        return formatAmount(position.getColumn10Amount(), spread);
      case 11: 
        return formatPrice(position.getPrice(), spread);
      case 12: 
      case 13: 
        return position.getAccount().getCurrency();
      case 14: 
        return formatAmount(position.getColumn14Amount(), spread);
      case 15: 
        return formatAmount(position.getColumn15Amount(), spread);
      case 16: 
        return formatAmount(position.getColumn16Amount(), spread);
      case 17: 
        return formatAmount(position.getColumn17Amount(), spread);
      case 18: 
        return formatAmount(position.getColumn18Amount(), spread);
      case 19: 
        return formatAmount(position.getColumn19Amount(), spread);
      case 20: 
        return formatAmount(position.getColumn20Amount(), spread);
      case 21: 
        return formatAmount(position.getColumn21Amount(), spread);
      case 22: 
        return formatAmount(position.getColumn22Amount(), spread);
      case 23: 
        // An account currency shows the account's display name, and any other currency shows its
        // looked-up currency name.
        String ccy = (position.getAccount()).getCurrency();
        ClientApp client = client();
        return (client.getAccountCurrencies().contains(ccy) ? 
                AccountSpec.displayName(position.getAccount().getId()) : 
                client.getCurrencyNames().lookup(ccy));
      case 24: 
        // Falls back to the instrument name when no display name is set.
        return (position.getDisplayName() != null ? position.getDisplayName() : position.getName());
      case 29: 
        return formatAmount(position.getColumn29Amount(), spread);
      case 30: 
        return formatAmount(position.getColumn30Amount(), spread);
      case 31: 
        return formatAmount(position.getColumn31Amount(), spread);
      case 32: 
        return formatAmount(position.getColumn32Amount(), spread);
      case 33: 
        return formatAmount(position.getColumn33Amount(), spread);
      default:
        Log.error("Unexpected key index in currency position:" + key);
        break;
    }
    return null;
  }

  /**
   * Double.MAX_VALUE means no amount and gives null. With rounding enabled, 1234.6 becomes 1235,
   * shown plain or through formatRounded when roundCurrency is set.
   */
  public static String formatAmount(double amount, boolean roundCurrency) {
    if (ClientConfig.bypassFlag() != 0) {
      return (amount != Double.MAX_VALUE) ? Log.formatNumber(amount) : ViewFlags.amountFormat.format(amount);
    }
    if (amount == Double.MAX_VALUE) return null;
    if (client().getSettings().roundsAmounts()) {
      return (roundCurrency ? 
              ViewFlags.formatRounded(Math.round(amount)) : ("" + Math.round(amount)));
    }
    return roundCurrency ? Log.formatNumber(amount) : ViewFlags.amountFormat.format(amount);
  }

  /**
   * orig chooses priceFormat over amountFormat, and Double.MAX_VALUE gives null.
   */
  public static String formatPrice(double price, boolean orig) {
    if (ClientConfig.activeFlag() != 0) {
      return (price == Double.MAX_VALUE) ? null :
        (orig ? ViewFlags.priceFormat : ViewFlags.amountFormat).format(price);
    }
    return ((price != Double.MAX_VALUE) ? ViewFlags.priceFormat : 
            ViewFlags.amountFormat).format(price);
  }
}
