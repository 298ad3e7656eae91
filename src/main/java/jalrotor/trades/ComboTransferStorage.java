/*
 * Keeps one day's combo transfer records keyed by position, attaches each record's combo
 * instrument, and appends per-message log lines to that day's file. Instances are made through
 * StorageRegistry under the COMBO_TRANSFER type, one per day key, and open, forToday and
 * forCalendar fetch one and stamp its date. The static write methods skip any message whose field
 * 17 value was already recorded in the storage's id sets, then append a line through a PrintWriter
 * shared via WriterRegistry. load builds a temporary cash map for the loader, reads the records
 * and then resolves instruments, sending contract requests for any it cannot find; the storage
 * counts as initialized once no transfer ids are pending. Package-level static accessors hand
 * private state to the handler, loader and account source helper classes.
 */
package jalrotor.trades;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import feature.combo.position.ComboPosition;
import feature.combo.position.TradeEngine;
import feature.filestorage.AccountSource;
import feature.filestorage.RecordHandler;
import feature.filestorage.RecordLoader;
import feature.filestorage.StorageRegistry;

import jclient.ClientApp;
import jclient.Instrument2;

import jcolumn.portfolio.PositionView;

import jalrorio.ComboContractRequest;

import talrenex.CashTransferReport;
import talrenex.ComboTransferReport;
import talrenex.ExecReportElement;
import talrenex.ExecSettings;
import talrenex.FixExecComboTransfer;
import talrenex.MarketValueUpdate;
import talrenex.PositionKey;

import jfix.ContractSpec;
import jfix.SessionFixMessage;
import jfix.FixMessageBase;
import jfix.AccountMarketValues;

import jutils.CalendarWrapper;
import jutils.Log;

import trader.common.tag.TagDescription;

import twslaunch.jutils.AppContext;
import twslaunch.jutils.CollectionHelper;
import twslaunch.jutils.FileUtils;
import twslaunch.jutils.MessageWriter;
import twslaunch.jutils.WriterRegistry;

/**
 * One instance per day key, shared by every caller that obtains that key from StorageRegistry.
 */
public class ComboTransferStorage
  extends TradeBase
{
  /**
   * Type key passed to StorageRegistry.register, obtain and find.
   */
  public static final String TRANSFER_TYPE = "COMBO_TRANSFER";

  /**
   * Joined with '_' and a day key to name a writer in WriterRegistry, so key K gives
   * "COMBO_TRANSFERtrx_K"; deleteFile closes the writer by the same name.
   */
  public static final String TRANSFER_TRX_PREFIX = "COMBO_TRANSFERtrx";

  /**
   * Shared empty result for getPositions and emptyRecords; unmodifiable so no caller can fill the
   * shared instance.
   */
  private static final List<ComboTransferReport> EMPTY_RECORDS = Collections.unmodifiableList(new ArrayList<ComboTransferReport>());

  /** Date */
  private Date date;

  /**
   * Volatile because helper classes replace it through setPositionMap while findPosition,
   * getPositions and dump read it; null until first set.
   */
  private volatile Map<PositionKey, ComboTransferReport> positionMap;

  /** File holding the records of this storage. */
  private final String storageKey;

  /**
   * load calls its load(storageCtx) to read the day's records.
   */
  private final RecordLoader storageListener = new ComboTransferLoader(this);

  /**
   * Non-null only while load reads the storage, indexing cash transfer reports by transfer id for
   * the helpers through getCashMap.
   */
  private Map<String, CashTransferReport> cashMap;

  /**
   * Replaced by a new empty map on each fresh read in load, or by setCommissionMap.
   */
  private Map<String, CashRecord> commissionMap;;

  /**
   * Transfer ids whose combo instrument is still being requested; the storage is not initialized
   * while any remain.
   */
  private final Set<String> pendingPositionKeys = Collections.synchronizedSet(new HashSet<String>());

  /**
   * Set true by load when nothing is pending, or by removePending when the last pending id clears.
   */
  private boolean initialized = false;

  /**
   * When null the storage counts as ready; otherwise readiness follows the listener.
   */
  private DayExecReportStorage listener;

  /**
   * Read by updateMarketValues; emptied on a fresh load and on reset.
   */
  private Set<AccountMarketValues> accounts = Collections.synchronizedSet(new HashSet<AccountMarketValues>());

  /**
   * The four id sets are synchronized because the static write methods use add as a combined check
   * and insert; a repeated id makes add return false and no second line is written.
   */
  private final Set<String> transferIds = Collections.synchronizedSet(new HashSet<String>());

  private final Set<String> commissionIds = Collections.synchronizedSet(new HashSet<String>());

  private final Set<String> cashIds = Collections.synchronizedSet(new HashSet<String>());

  private final Set<String> cashActivityIds = Collections.synchronizedSet(new HashSet<String>());


  private final RecordHandler positionHandler = new ComboTransferRecordHandler(this);


  private final AccountSource accountHandler = new ComboTransferAccountSource(this);


  /**
   * Runs once when the class is initialized, so the factory is only registered after this class is
   * first touched.
   */
  static
  {
    // The registry makes a day's storage the first time its key is asked for; today's key gives
    // the active one.
    StorageRegistry.register(TRANSFER_TYPE, key -> new ComboTransferStorage(key, key.equals(AppContext.getTodayKey())));
  }


  @Override
  public RecordHandler getPositionHandler()
  {
    return positionHandler;
  }


  @Override
  public RecordLoader getStorageSource()
  {
    return storageListener;
  }


  @Override
  public AccountSource getAccountHandler()
  {
    return accountHandler;
  }


  /**
   * The shared unmodifiable empty list.
   */
  @Override
  protected Object emptyRecords()
  {
    return EMPTY_RECORDS;
  }


  public Map<String, CashRecord> getCommissionMap()
  {
    return commissionMap;
  }


  public boolean isInitialized()
  {
    return initialized;
  }


  public void setDate(Date date)
  {
    this.date = date;
  }


  public void setListener(DayExecReportStorage listener)
  {
    this.listener = listener;
  }


  /**
   * Used both for day file names and for looking up combo positions.
   */
  private static TradeEngine getPositionService()
  {
    return getClient().getComboManager().getTradeEngine();
  }


  /**
   * The key must be a String, since it is cast to one to derive the file name.
   */
  public ComboTransferStorage(Object key, boolean today)
  {
    super(key, today);
    this.storageKey = getPositionService().getFileName((String) key);
  }


  /**
   * Stamps the storage with the current client time.
   */
  public static ComboTransferStorage forToday()
  {
    return open(
      AppContext.getTodayKey(),
      CalendarWrapper.from(ClientApp.currentTime()).getTime());
  }


  /**
   * The key comes only from the calendar's day of week, so two dates on the same weekday share one
   * storage; each call overwrites its date.
   */
  public static ComboTransferStorage forCalendar(CalendarWrapper calendar)
  {
    return open(
      Log.dayKey(calendar.get(Calendar.DAY_OF_WEEK)),
      calendar.getTime());
  }


  /**
   * obtain creates the storage through the registered factory if needed; the date is overwritten
   * on every open, so the last caller's date stands.
   */
  public static ComboTransferStorage open(String key, Date date)
  {
    ComboTransferStorage storage = (ComboTransferStorage) StorageRegistry.obtain(key, TRANSFER_TYPE);
    storage.setDate(date);
    return storage;
  }


  private static boolean isEnabled()
  {
    return !ExecSettings.isDisabled();
  }


  /** @return true if ready */
  @Override
  protected boolean checkReady()
  {
    // Ready when no listener is set, else when the listener reports ready.
    return (listener == null) || listener.isReady();
  }


  /**
   * Appends one line for a combo transfer message to storeKey's day file, unless the message has
   * no order id, the records map already holds key, or field 17 is empty or already seen. Writing
   * happens only when ExecSettings reports disabled and the trade log setting is on.
   */
  public static void writeComboTransfer(SessionFixMessage msg, String key, String storeKey)
  {
    String orderId = msg.getOrderId();
    if (orderId == null)
    {
      return;
    }
    if( !isEnabled() && getClient().getSettings().isTradeLogEnabled())
    {
      ComboTransferStorage transferStorage = (ComboTransferStorage) StorageRegistry.obtain(storeKey,
          TRANSFER_TYPE);
      // Records may still be null before the storage is loaded, hence the null check.
      Map map = (Map) transferStorage.getPositionHandler().getRecords();
      if (map != null && map.containsKey(key))
      {
        return;
      }
      String transferId = msg.getField(17);
      TradeEngine tradeEngine = getPositionService();
      if (!Log.isEmpty(transferId) && transferStorage.transferIds.add(transferId))
      {
        // Line layout is order id, field separator, then "99997=" and the default time zone id;
        // order id "A1" and zone "UTC" give "A1", separator, "99997=UTC".
        String logRecord = (orderId + FixMessageBase.FIELD_SEPARATOR) +
         99997 + '=' + (TimeZone.getDefault().getID());
        String trxType = (TRANSFER_TRX_PREFIX + '_') + storeKey;
        String fileName = tradeEngine.getFileName(storeKey);
        try
        {
          // The writer is shared per trxType; flushing after each line pushes it to the file at
          // once.
          PrintWriter output = WriterRegistry.getInstance().getWriter(trxType, fileName);
          output.println(logRecord);
          output.flush();
        } catch (Exception e)
        {
          Log.error("Failed to write combo transfer to " + fileName, e);
          // Drops the writer registered under trxType after a failed write so a later getWriter
          // call does not reuse it.
          WriterRegistry.getInstance().removeWriter(trxType);
        }
      }
    }
  }


  /**
   * Same pattern as writeComboTransfer, keyed only by key, deduplicated through commissionIds and
   * without the records-map check.
   */
  public static void writeCommission(SessionFixMessage msg, String key)
  {
    String orderId = msg.getOrderId();
    if (orderId == null)
    {
      return;
    }
    if ((!isEnabled() && getClient().getSettings().isTradeLogEnabled()))
    {
      String commissionId = msg.getField(17);
      TradeEngine tradeEngine = getPositionService();
      ComboTransferStorage transferStorage = (ComboTransferStorage) StorageRegistry.obtain(key, TRANSFER_TYPE);
      if (!Log.isEmpty(commissionId)
          && transferStorage.commissionIds.add(commissionId))
      {
        String logRecord = (orderId + FixMessageBase.FIELD_SEPARATOR) +
          99997 + '=' + (TimeZone.getDefault().getID());
        String trxType = (TRANSFER_TRX_PREFIX + '_') + key;
        String fileName = tradeEngine.getFileName(key);
        try
        {
          PrintWriter output = WriterRegistry.getInstance().getWriter(trxType, fileName);
          output.println(logRecord);
          output.flush();
        } catch (Exception e)
        {
          Log.error("Failed to write commission to " + fileName, e);
          WriterRegistry.getInstance().removeWriter(trxType);
        }
      }
    }
  }


  /**
   * Same pattern, deduplicated through cashActivityIds.
   */
  public static void writeCashActivity(SessionFixMessage msg, String key)
  {
    String orderId = msg.getOrderId();
    if (orderId == null)
    {
      return;
    }
    if ((!isEnabled() && getClient().getSettings().isTradeLogEnabled()))
    {
      String cashActivityId = msg.getField(17);
      TradeEngine tradeEngine = getPositionService();
      ComboTransferStorage activityStorage = (ComboTransferStorage) StorageRegistry.obtain(key, TRANSFER_TYPE);
      if (!Log.isEmpty(cashActivityId)
          && activityStorage.cashActivityIds.add(cashActivityId))
      {
        String logRecord = (orderId + FixMessageBase.FIELD_SEPARATOR) +
          99997 + '=' + (TimeZone.getDefault().getID());
        String trxType = (TRANSFER_TRX_PREFIX + '_') + key;
        String fileName = tradeEngine.getFileName(key);
        try
        {
          PrintWriter output = WriterRegistry.getInstance().getWriter(trxType, fileName);
          output.println(logRecord);
          output.flush();
        } catch (Exception e)
        {
          Log.error("Failed to write cash activity to " + fileName, e);
          WriterRegistry.getInstance().removeWriter(trxType);
        }
      }
    }
  }


  /**
   * Same pattern, deduplicated through cashIds, which containsCashId reads.
   */
  public static void writeCommissionDetail(SessionFixMessage msg, String key)
  {
    String orderId = msg.getOrderId();
    if (orderId == null)
    {
      return;
    }
    if ((!isEnabled() && getClient().getSettings().isTradeLogEnabled()))
    {
      String cashId = msg.getField(17);
      TradeEngine tradeEngine = getPositionService();
      ComboTransferStorage cashStorage = (ComboTransferStorage) StorageRegistry.obtain(key, TRANSFER_TYPE);
      if (!Log.isEmpty(cashId)
          && cashStorage.cashIds.add(cashId))
      {
        String logRecord = (orderId + FixMessageBase.FIELD_SEPARATOR) +
          99997 + '=' + (TimeZone.getDefault().getID());
        String trxType = (TRANSFER_TRX_PREFIX + '_') + key;
        String fileName = tradeEngine.getFileName(key);
        try
        {
          PrintWriter output = WriterRegistry.getInstance().getWriter(trxType, fileName);
          output.println(logRecord);
          output.flush();
        } catch (Exception e)
        {
          Log.error("Failed to write commission to " + fileName, e);
          WriterRegistry.getInstance().removeWriter(trxType);
        }
      }
    }
  }


  public static FixExecComboTransfer createRecord(SessionFixMessage msg)
  {
    return new FixExecComboTransfer(msg);
  }


  /**
   * Null when no position map has been set yet.
   */
  public ExecReportElement findPosition(PositionKey comboId)
  {
    return positionMap == null ? null : (ExecReportElement) positionMap.get(comboId);
  }


  /**
   * For each account whose non-empty code equals the position's account code, looks up the market
   * value by contract key and, when present and valid, builds a MarketValueUpdate from that value
   * and the position.
   */
  public void updateMarketValues(ExecReportElement comboPosition)
  {
    for(AccountMarketValues account : accounts)
    {
      if (Log.isNotEmpty(account.getAccount())
          && account.getAccount().equals(comboPosition.getAccountCode()))
      {
        Double mp = account.getMarketValues().get(comboPosition.getContractKey());
        Double mp2 = account.getPreviousValues().get(comboPosition.getContractKey());
        if (mp != null && Log.isValid(mp))
        {
          new MarketValueUpdate(mp, comboPosition.getPosition());
        }
      }
    }
  }


  public Collection<ComboTransferReport> getPositions()
  {
    // Returns the map's live values view, not a copy.
    return positionMap == null ? EMPTY_RECORDS : positionMap.values();
  }


  public boolean containsCashId(String cashTransferId)
  {
    return cashIds.contains(cashTransferId);
  }


  private void clearIds()
  {
    transferIds.clear();
    commissionIds.clear();
    cashIds.clear();
    cashActivityIds.clear();
  }


  public boolean hasAccounts()
  {
    return !(CollectionHelper.isEmpty(accounts));
  }


  public void clearAccounts()
  {
    accounts.clear();
  }


  /**
   * Empties the map in place rather than dropping it; clearing the listener makes checkReady true.
   * The id sets and initialized flag are left as they are.
   */
  public void reset()
  {
    if (positionMap != null)
    {
      positionMap.clear();
    }
    listener = null;
    clearAccounts();
  }


  /** Reads the records from the storage unless they are already present, then resolves their combo instruments. */
  public boolean load(List<CashRecord> cashTransfers, StorageContext storageCtx)
  {
    // Non-null records mean the day was already read, so the read step is skipped and only
    // instrument resolution runs.
    Object records = getPositionHandler().getRecords();
    if (records == null)
    {
      // Non-report CashRecords are skipped; the map exists only for the loader's read and is
      // nulled right after.
      cashMap = new HashMap<String, CashTransferReport>(cashTransfers.size());
      for (CashRecord cashTransfer : cashTransfers)
      {
        if (cashTransfer instanceof CashTransferReport)
        {
          cashMap.put(((CashTransferReport) cashTransfer).getTransferId(), (CashTransferReport) cashTransfer);
        }
      }
      commissionMap = new HashMap<String, CashRecord>();
      clearAccounts();

      records = getStorageSource().load(storageCtx);
      cashMap = null;
      // The loader is expected to mark the storage loaded; otherwise load reports failure.
      if (!isLoaded())
      {
        return false;
      }
    }
    // Maps transfer id to contract spec; stays null for an empty list, so every transfer then goes
    // through resolution.
    Map<String, ContractSpec> marketValues = null;
    if (!CollectionHelper.isEmpty(cashTransfers))
    {
      marketValues = new HashMap<String, ContractSpec>(cashTransfers.size());
      for (CashRecord cashTransfer : cashTransfers)
      {
        if (cashTransfer instanceof CashTransferReport)
        {
          marketValues.put(
            ((CashTransferReport) cashTransfer).getTransferId(),
            ((CashTransferReport) cashTransfer).getContractSpec());
        }
      }
    }
    Map<PositionKey, ComboTransferReport> positions = (Map<PositionKey, ComboTransferReport>) records;
    if (!CollectionHelper.isEmpty(positions))
    {
      TradeEngine tradeEngine = getPositionService();
      for (ComboTransferReport comboTransfer : positions.values())
      {
        ComboPosition comboPosition = tradeEngine.getComboPosition(
          comboTransfer.getAccountId(),
          PositionView.TRADES,
          comboTransfer.getComboContract());
        Instrument2 combo = comboPosition == null ? null : comboPosition.getInstrument();
        ContractSpec marketValue = null;
        if (marketValues == null)
        {
          marketValue = null;
        }
        else{
          marketValue = marketValues.get(comboTransfer.getTransferId());
        }
        // A transfer whose cash report spec matches its combo contract is left untouched, neither
        // added nor requested; one with no cash report, or a mismatch, goes on.
        if (marketValue == null || !comboTransfer.getComboContract().matches(marketValue))
        {
          if (combo == null)
          {
            // The id is marked pending before the request is sent; removePending later drops it.
            pendingPositionKeys.add(comboTransfer.getTransferId());
            ComboTransferContractListener sub = new ComboTransferContractListener(this, comboTransfer);
            ContractSpec contractSpec =
              comboTransfer.getComboContract().toContractSpec(false);
            new ComboContractRequest(sub,
              contractSpec,
              null, contractSpec.getSymbol(),
              null).send();
          }else{
            // With the instrument known locally, the record is added straight away without a
            // request.
            comboTransfer.setInstrument(combo);
            addRecord(comboTransfer);
          }
        }
      }
      // Only true when no request went out; otherwise removePending sets the flag. With no
      // positions the flag is left unchanged.
      if (pendingPositionKeys.isEmpty())
      {
        initialized = true;
      }
    }
    return true;
  }


  /**
   * Called for each answered request; the !initialized check makes the trade engine refresh happen
   * only once, when the last pending id is removed.
   */
  private void removePending(ComboTransferReport comboTransfer)
  {
    pendingPositionKeys.remove(comboTransfer.getTransferId());
    if (pendingPositionKeys.isEmpty()
        && !initialized)
    {
      initialized = true;
      getClient().getComboManager().getTradeEngine().refresh();
    }
  }


  /** Deletes the combo transfer file of the current day. */
  public static void loadCurrent()
  {
    String key = AppContext.getTodayKey();
    deleteFile(key, getPositionService().getFileName(key));
  }


  /** Deletes the combo transfer file of the given day if it exists. */
  public static void loadFor(String key)
  {
    String fileName = getPositionService().getFileName(key);
    // Unlike deleteFile, an absent file here logs nothing.
    if (!FileUtils.exists(fileName))
    {
      return;
    }
    deleteFile(key, fileName);
  }


  private void reload()
  {
    // Deletes this storage's own file and marks it unloaded.
    deleteFile((String) getKey(), storageKey);
    setLoaded(false);
  }


  /**
   * First tries a plain delete; if that fails and the file still exists, closes the writer that
   * may hold it open and tries once more. An absent file is only logged.
   */
  private static void deleteFile(String key, String fileName)
  {
    if (FileUtils.delete(fileName))
    {
      Log.info("Combo transfer file " + fileName + " is deleted");
      return;
    }
    if (!FileUtils.exists(fileName))
    {
      Log.info("Combo transfer file " + fileName + " is not present");
      return;
    }
    String trxType = (TRANSFER_TRX_PREFIX + '_') + key;
    WriterRegistry.getInstance().closeWriter(trxType);
    if( !FileUtils.delete(fileName))
    {
      Log.warn("Unable to delete combo transfer file: " + fileName);
    } else{
      Log.info("Combo transfer file " + fileName + " is deleted");
    }
  }


  /**
   * Prints each storage that find returns for the known day tags; size prints empty when no map is
   * set.
   */
  public static void dump(MessageWriter dumpWriter)
  {
    dumpWriter.println("ComboTransferStorages:");
    for (TagDescription tag : TradeDaysMgr.storageTags)
    {
      ComboTransferStorage storage = (ComboTransferStorage) StorageRegistry.find(tag.getTagValue(), TRANSFER_TYPE);
      if (storage != null)
      {
        dumpWriter.println("  " + storage.toString());
        dumpWriter.println("    initialized=" + storage.isLoaded());
        dumpWriter.println("    size=" + (storage.positionMap == null ? "" :
            storage.positionMap.size() ));
        dumpWriter.println("    date=" + storage.date);
      }
    }
  }


  @Override
  public String toString()
  {
    // today shows isActive, which the registry factory sets for today's key.
    return "ComboTransferStorage["
      + getKey() + ", today="
      + isActive() + ']';
  }


  // Accessors for the storage's helper classes.

  static Map getPositionMap(ComboTransferStorage storage)
  {
    return storage.positionMap;
  }


  static Map setPositionMap(ComboTransferStorage storage, Map positionMap)
  {
    // Returns the map it stored so a helper can assign and use it in one expression.
    storage.positionMap = positionMap;
    return positionMap;
  }


  static void removePendingOf(ComboTransferStorage storage, ComboTransferReport comboTransfer)
  {
    // Lets helper classes clear a pending id and trigger initialization.
    storage.removePending(comboTransfer);
  }


  static String getStorageKey(ComboTransferStorage storage)
  {
    return storage.storageKey;
  }


  static TradeEngine getPositionServiceStatic()
  {
    return getPositionService();
  }


  static void clearIdsOf(ComboTransferStorage storage)
  {
    storage.clearIds();
  }


  static Set getTransferIds(ComboTransferStorage storage)
  {
    return storage.transferIds;
  }


  static Map getCashMap(ComboTransferStorage storage)
  {
    return storage.cashMap;
  }


  static Set getCommissionIds(ComboTransferStorage storage)
  {
    return storage.commissionIds;
  }


  static Set getCashIds(ComboTransferStorage storage)
  {
    return storage.cashIds;
  }


  static Set getAccountSet(ComboTransferStorage storage)
  {
    return storage.accounts;
  }


  static Map getCommissionMapOf(ComboTransferStorage storage)
  {
    return storage.commissionMap;
  }


  static Date getDateOf(ComboTransferStorage storage)
  {
    return storage.date;
  }


  static void reloadOf(ComboTransferStorage storage)
  {
    // Lets helper classes force the day file to be deleted and the storage marked unloaded.
    storage.reload();
  }


  static Map setCommissionMap(ComboTransferStorage storage, Map commissionMap)
  {
    // Returns the map it stored, like setPositionMap.
    storage.commissionMap = commissionMap;
    return commissionMap;
  }


}
