package jclient.record;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.MarketRecord;
import jclient.RecordListener;

import torlerel.GenericTick;

/**
 * The record of a contract's session: the listeners of each tick source, the session's data
 * and the market records kept for each keep-alive preference.
 */
public class ContractRecord {

  /**
   * The state of the contract's trading session.
   */
  public static class SessionData {
    private final boolean active;

    public SessionData(boolean active) {
      this.active = active;
    }

    public boolean isActive() {
      return active;
    }
  }

  private final Map<GenericTick, List<RecordListener>> listeners = new HashMap<GenericTick, List<RecordListener>>();
  private final Map<KeepAlivePreference, MarketRecord> records = new HashMap<KeepAlivePreference, MarketRecord>();
  private SessionData sessionData;
  private final RecordFlags flags = new RecordFlags(this);

  /** The flags the record is set to. */
  public RecordFlags getFlags() {
    return flags;
  }

  public synchronized void addListener(GenericTick source, RecordListener listener) {
    listeners.computeIfAbsent(source, s -> new ArrayList<RecordListener>()).add(listener);
  }

  public synchronized void removeListener(GenericTick source, RecordListener listener) {
    List<RecordListener> list = listeners.get(source);
    if (list != null) {
      list.remove(listener);
    }
  }

  public synchronized List<RecordListener> listenersOf(GenericTick source) {
    List<RecordListener> list = listeners.get(source);
    return list == null ? new ArrayList<RecordListener>() : new ArrayList<RecordListener>(list);
  }

  public synchronized boolean hasSessionData() {
    return sessionData != null;
  }

  public synchronized SessionData getSessionData() {
    return sessionData;
  }

  public synchronized void setSessionData(SessionData data) {
    this.sessionData = data;
  }

  /**
   * @param preference the keep-alive preference
   * @return the market record kept for it, a new one when none was kept yet
   */
  public synchronized MarketRecord getMarketRecord(KeepAlivePreference preference) {
    return records.computeIfAbsent(preference, p -> new MarketRecord());
  }

  public synchronized void setMarketRecord(KeepAlivePreference preference, MarketRecord record) {
    records.put(preference, record);
  }
}
