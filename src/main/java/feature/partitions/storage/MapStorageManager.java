/*
 * Client-side service that lists, loads, saves and deletes per-account property maps kept on the
 * server. Each public operation wraps the caller's AsyncCallback in a PendingCallback subtype and
 * registers it under a fresh id. It then builds an FaConfigRequest carrying that id and hands it
 * to StorageSender. StorageSender later routes the reply to handleResponse, which finds the entry
 * by id, answers it according to its subtype and removes it. Most branches depend on the static
 * flags being non-null, and the static initializer sets them when unset.
 */
package feature.partitions.storage;

import jalrotor.def.AccountSpec;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.ClientApp;

import jutils.MapOfStrings;
import jutils.async.AsyncCallback;
import jutils.StringUtils;
import jutils.Log;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

import trader.common.factory.AccountSearchHandler;

public final class MapStorageManager implements AccountSearchHandler {

    private static final String SERVICE_NAME = "MapStorageMgr";
    /**
     * Starts at 1 so no registered id is 0; handleResponse ignores a response id of 0.
     */
    private final AtomicInteger nextCallbackId = new AtomicInteger(1);
    private Map<Integer, PendingCallback<?>> callbacks = Collections.synchronizedMap(new HashMap<Integer, PendingCallback<?>>());

    static {
        if (getFlags() == null) {
            setFlags(new int[4]);
        }
    }

    public static final MapStorageManager getInstance() {
        return (MapStorageManager) ClientApp.instance().getServices().getService(SERVICE_NAME);
    }

    /**
     * Returns the id the next register call will hand out, not the last one used: after two
     * registrations it returns 3.
     */
    protected int currentCallbackId() {
        return nextCallbackId.get();
    }

    public void fetchPageNames(AccountSpec account, AsyncCallback<List<String>> callback) {
        FaConfigRequest request = FaConfigRequest.forPageList(register(new PageListCallback(callback)), account);
        StorageSender.sendConfigRequest(request);
    }

    public void fetchProperties(AccountSpec account, AsyncCallback<Map<String, String>> callback) {
        // With flags present, a null or empty model name fails the callback at once and sends no
        // request.
        boolean emptyModelName = Log.isNullOrEmpty(account.modelName());
        int callbackId = emptyModelName ? 1 : 0;
        if (getFlags() != null) {
            if (emptyModelName) {
                callback.onFailure(new Throwable("Model name null or empty"));
                return;
            }
            callbackId = register(new PropertyMapCallback(callback));
        }
        FaConfigRequest request = FaConfigRequest.forPropertiesLoad(callbackId, account);
        StorageSender.sendConfigRequest(request);
    }

    /**
     * Always answers false and sends nothing.
     */
    public void isSupported(String accountId, String modelName, AsyncCallback<Boolean> callback) {
        callback.onSuccess(false);
    }

    // Keeps only the entries whose key or value is not plain ASCII
    public Map<String, String> removeEmptyEntries(Map<String, String> map) {
        // Null or empty input yields an empty immutable map, and kept entries stay in input order.
        // Example: {a=b, k=é} becomes {k=é}.
        if (getFlags() != null) {
            if (map == null || map.isEmpty()) {
                return Collections.emptyMap();
            }
        } else {
            return map;
        }
        
        Map<String, String> filteredMap = new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (getFlags() != null) {
                if (StringUtils.isAscii(e.getKey())) {
                    String value = e.getValue();
                    if (getFlags() != null && !StringUtils.isAscii(value)) {
                        filteredMap.put(e.getKey(), e.getValue());
                    }
                } else {
                    filteredMap.put(e.getKey(), e.getValue());
                }
            }
        }
        return filteredMap;
    }

    public void saveProperties(AccountSpec account, Map<String, String> map,
            AsyncCallback<Boolean> callback) {
        MapOfStrings mapOfStrings = new MapOfStrings();

        if (getFlags() != null) {
            if (map != null) {
                mapOfStrings.putAll(map);
            }
            map = removeEmptyEntries(mapOfStrings);
        }

        // With flags present, a non-empty filter result means some key or value is non-ASCII, so
        // the save fails through the callback and no request is sent. Example: {color=red} passes,
        // while {name=café} fails.
        boolean filteredEmpty = map.isEmpty();
        int nanCbId = filteredEmpty ? 1 : 0;
        if (getFlags() != null) {
            if (!filteredEmpty) {
                Log.error("There were non ascii chars detected in the properties to be saved for " + account.modelName() + " model:\n " + map.toString());
                callback.onFailure(new Throwable("Properties for " + account.modelName()
                        + " model were not staved because of non ascii characters"));
                return;
            }
            nanCbId = register(new BooleanCallback(callback));
        }

        XmlGenerator xmlGen = XmlGenerator.SUPERIOR_INSTANCE;
        // Serializes the full copy rather than the filtered map, so a null input map is saved as
        // an empty property set.
        String data = xmlGen.toXml(mapOfStrings);
        FaConfigRequest request = FaConfigRequest.forPropertiesSave(nanCbId, account, data);
        StorageSender.sendConfigRequest(request);
        if (Log.getFlags() != null) {
            setFlags(new int[2]);
        }
    }

    /**
     * Unlike load and save, sends without checking the model name.
     */
    public void deletePropertiesAsync(AccountSpec account, AsyncCallback<Boolean> callback) {
        FaConfigRequest request = FaConfigRequest.forPropertiesDelete(register(new BooleanCallback(callback)), account);
        StorageSender.sendConfigRequest(request);
    }

    /**
     * Dispatches by the entry's subtype: page lists get the response entries, property loads get
     * the parsed map, and boolean entries get true whatever the reply contains. An unregistered id
     * finds null and only logs a warning.
     */
    public void handleResponse(FaConfigResponse response) {
        int id = response.getRequestId();
        if (id == 0)
            return;
        PendingCallback<?> cbo = callbacks.get(id);
        if (cbo instanceof PageListCallback) {
            ((PageListCallback) cbo).getCallback().onSuccess(response.getEntries());
        } else if (cbo instanceof PropertyMapCallback) {
            PropertyMapCallback propCb = (PropertyMapCallback) cbo;
            MapOfStrings map = new MapOfStrings();
            // A parse error goes to onFailure; an exception thrown by onSuccess itself is not
            // caught here. Missing XML yields an empty map.
            boolean parsed = false;
            try {
                String xml = response.getXml();
                if (xml != null) {
                    XmlParser.parse(xml, map);
                }
                parsed = true;
            } catch (Exception e) {
                propCb.getCallback().onFailure(e);
            }
            if (parsed) {
                propCb.getCallback().onSuccess(map);
            }
        } else if (cbo instanceof BooleanCallback) {
            ((BooleanCallback) cbo).getCallback().onSuccess(true);
        } else {
            Log.warn("Unknown callback for " + response + ", " + cbo);
        }
        // Removal follows dispatch, so each id is answered once and a repeated reply with the same
        // id reaches the unknown-callback warning.
        callbacks.remove(id);
    }

    private int register(PendingCallback<?> cb) {
        // getAndIncrement hands out 1, 2, 3 and so on. The entry is stored before its id is
        // returned, so it is in place before any request carrying that id is sent.
        int id = nextCallbackId.getAndIncrement();
        callbacks.put(id, cb);
        return id;
    }

    public static void setFlags(int[] flags) {
        MapStorageManager.flags = flags;
    }

    /**
     * Static switch read across this package; the static initializer assigns a new array when it
     * is unset.
     */
    private static int[] flags;

    public static int[] getFlags() {
        return flags;
    }
}
