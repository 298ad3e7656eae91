/*
 * Tracks which listeners want snapshot state changes for each contract and delivers those changes.
 * On a streaming connection listeners are put straight on the contract record under
 * GenericTick.SNAPSHOT; otherwise they are kept in listenersByKey, and one shared internal
 * listener stands in for them on the record. An unresolved contract is first resolved by a pending
 * query whose callback finishes the add or remove. dispatchState sets the record's snapshot flag,
 * then marks the record frozen or calls the tracked listeners, depending on streaming.
 */
package torlerel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.ContractQueries;
import jclient.Instrument2;
import jclient.MarketRecord;
import jclient.RecordListener;
import jclient.SnapshotFlag;
import jclient.record.ContractRecord;
import jclient.record.FrozenDataFlag;
import jclient.record.KeepAlivePreference;

import jfix.ConidExchangePair;

import jutils.Log;

public class TorleRelSubscriptions {

    public static final boolean ENABLED = true;
    public static final boolean DISABLED = false;

    /**
     * Maps each contract key to the listeners tracked for it; every access is synchronized on this
     * map, and a key exists only while its list is non-empty.
     */
    private final Map<ConidExchangePair, List<BooleanStateListener>> listenersByKey;
    /**
     * Registered on a contract record when the first tracked listener for it arrives and removed
     * when the last one leaves, so the record holds one registration per contract however many
     * listeners are tracked.
     */
    private final RecordListener internalListener;
    {
        listenersByKey = new HashMap<>();
        internalListener = new SubscriptionOwnerCallback(this);
    }

    private static ClientApp getApp() {
        return ClientApp.getInstance();
    }

    private static boolean isStreamingEnabled() {
        return getApp().getConnection().isStreaming();
    }

    /**
     * Subscribe for snapshot state changes of the contract.
     *
     * @param contract - Instrument2
     * @param listener - BooleanStateListener
     */
    public void subscribe(Instrument2 contract, BooleanStateListener listener) {
        // Proceeds only if the record already carries the frozen flag, the user has snapshot data
        // permission, or frozen data is shown for the contract; shouldSubscribe must then pass as
        // well.
        if (!contract.getRecord().getFlags().isSet(FrozenDataFlag.class)
            && !getApp().getPermissions().hasSnapshotData()
            && !getApp().getMarketDataManager().getSettings().isFrozenMarketDataShown(contract)) {
            return;
        } else if (!shouldSubscribe(contract)) {
            return;
        }

        // An unresolved contract with a pending query is added only when the query's callback
        // delivers it; with no query it is added at once.
        if (isStreamingEnabled()) {
            ContractRecord session = contract.getRecord();
            session.addListener(GenericTick.SNAPSHOT, listener);
        } else if (contract.isResolved()) {
            addListener(contract, listener);
        } else {
            String query = ContractQueries.pendingQuery(contract);
            if (Log.isNotEmpty(query)) {
                contract.getQueryService().query(
                    query,
                    new SubscriptionDataCallback(
                        this,
                        listener));
            } else {
                addListener(contract, listener);
            }
        }
    } // end subscribe()


    private void addListener(Instrument2 contract, BooleanStateListener listener) {
        boolean first = false;
        // We have to keep the listeners count in sync with the
        // internal listener subscription count.
        synchronized (listenersByKey) {
            List<BooleanStateListener> listeners = listenersByKey.get(contract.getKey());
            if (listeners == null) {
                listeners = new ArrayList<>();
                listenersByKey.put(
                    contract.getKey(), listeners);
                first = true;
            }

            // ArrayList allows duplicates, so a listener added twice is notified twice and must be
            // removed twice.
            listeners.add(listener);
        }

        // Only the first listener for a key registers the internal listener. Later ones are told
        // the current state at once: true if the AS_IS market record is frozen or a snapshot, and
        // a ContractUpdateListener also gets the contract.
        if (first) {
            ContractRecord session = contract.getRecord();
            session.addListener(GenericTick.SNAPSHOT, internalListener);
        } else {
            // Notify the new listener of the record's current state.
            MarketRecord record = contract.getRecord().getMarketRecord(KeepAlivePreference.AS_IS);
            boolean state = record.isFrozen() || record.isSnapshot();
            if (listener instanceof ContractUpdateListener) {
                ((ContractUpdateListener) listener).onContractStateChanged(contract, state);
            } else {
                listener.onStateChanged(state);
            }
        }
    } // end addListener()

    private boolean shouldSubscribe(Instrument2 contract) {
        // Excludes empty and snapshot-only contracts, users without frozen data permission, and
        // security types that do not support FROZEN_TOP.
        return !Instrument2.isEmpty(contract)
            && !isSnapshotOnly(contract)
            && getApp().getPermissions().hasFrozenData()
            && contract.getSecType().supports(MarketDataType.FROZEN_TOP);
    }

    /**
     * Unsubscribe from receiving snapshot state changes
     *
     * @param contract      - Instrument2
     * @param listener      - BooleanStateListener
     * @param dispatchState - keeps the record when true
     */
    public void unsubscribe(Instrument2 contract, BooleanStateListener listener, boolean dispatchState) {
        // Unlike subscribe, no frozen flag or snapshot permission check is made here, only
        // shouldSubscribe.
        if (!shouldSubscribe(contract)) {
            return;
        }

        if (isStreamingEnabled()) {
            ContractRecord session = contract.getRecord();
            session.removeListener(GenericTick.SNAPSHOT, listener);
        } else if (contract.isResolved()) {
            removeListener(contract, listener, dispatchState);
        } else {
            String query = ContractQueries.pendingQuery(contract);
            if (Log.isNotEmpty(query)) {
                contract.getQueryService().query(
                    query,
                    new SubscriptionDataFlagCallback(
                        this,
                        listener,
                        dispatchState));
            } else {
                removeListener(contract, listener, dispatchState);
            }
        }
    } // end unsubscribe()

    private void removeListener(Instrument2 contract, BooleanStateListener listener, boolean dispatchFlag) {
        boolean removeSociety = false;
        // We have to keep the listeners count in sync with the
        // internal listener subscription count.
        synchronized (listenersByKey) {
            List<BooleanStateListener> listeners =
                listenersByKey.get(contract.getKey());
            if (listeners != null) {
                // Removes one occurrence; an unknown key or listener changes nothing, and emptying
                // the list drops the key and unregisters the internal listener while the lock is
                // held.
                listeners.remove(listener);
                if (listeners.isEmpty()) {
                    listenersByKey.remove(contract.getKey());
                    contract.getRecord().removeListener(
                        GenericTick.SNAPSHOT,
                        internalListener);
                    removeSociety = true;
                }
            }
        }

        if (removeSociety) {
            ContractRecord session = contract.getRecord();

            // Release the record unless the caller keeps it or active
            // session data is present.
            if (!dispatchFlag
                && (!session.hasSessionData()
                || !session.getSessionData().isActive())) {
                session.getMarketRecord(KeepAlivePreference.AS_IS).release();
            }
        }
    } // end removeListener()

    /**
     * Dispatch the snapshot state of the contract to <b>all</b> registered
     * listeners.
     */
    public void dispatchState(Instrument2 contract, boolean stateFlag) {
        boolean b = TorleRelBase.secondaryFlag();

        // The snapshot flag is set on the AS_IS market record before any listener is told, so
        // listeners that read the record see the new state.
        MarketRecord rec = contract.getRecord().getMarketRecord(KeepAlivePreference.AS_IS);
        rec.setSnapshotFlag(stateFlag
            ? SnapshotFlag.ENABLED
            : SnapshotFlag.DISABLED);

        // With the secondary flag clear, streaming mode only updates the record's frozen flag,
        // since streaming listeners sit on the record rather than in the map.
        if (!b) {
            if (isStreamingEnabled()) {
                contract.getRecord().getFlags().setFrozen(stateFlag, true);
                return;
            }
        }


        // Listeners are copied to an array under the lock and called outside it, so a callback can
        // subscribe or unsubscribe without changing the list being iterated.
        BooleanStateListener list[] = null;
        // We have to keep the listeners count in sync with the
        // internal listener subscription count.
        synchronized (listenersByKey) {
            List<BooleanStateListener> listeners =
                listenersByKey.get(contract.getKey());

            if (b && listeners != null) {
                list = listeners.toArray(
                    new BooleanStateListener[listeners.size()]);
            } else if (listeners != null) {
                list = listeners.toArray(
                    new BooleanStateListener[listeners.size()]);
            }
        }

        if (list == null) {
            return;
        }

        for (BooleanStateListener l : list) {
            if (!b) {
                if (l instanceof ContractUpdateListener) {
                    ((ContractUpdateListener) l).onContractStateChanged(
                        contract,
                        stateFlag);
                    continue;
                }
            }

            l.onStateChanged(stateFlag);
        }
    } // end dispatchState()

    /**
     * True only for a non-empty contract that is frozen-only or delayed-only; shouldSubscribe
     * rejects such contracts.
     */
    public static boolean isSnapshotOnly(Instrument2 contract) {
        return !Instrument2.isEmpty(contract)
            && (contract.isFrozenOnly()
            || contract.isDelayedOnly());
    }

    /**
     * Package-level bridges that let the query callbacks reach the private add and remove methods.
     */
    static void addListenerFrom(TorleRelSubscriptions br, Instrument2 contract, BooleanStateListener listener) {
        br.addListener(contract, listener);
    }

    static void removeListenerFrom(TorleRelSubscriptions br, Instrument2 contract, BooleanStateListener listener, boolean flag) {
        br.removeListener(contract, listener, flag);
    }
}
