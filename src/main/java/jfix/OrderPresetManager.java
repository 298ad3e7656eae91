/*
 * Tracks preset requests sent over the client connection and routes each server answer back to the
 * callbacks waiting on it. Each request method builds a PresetRequest, registers its callback
 * through subscribe, and sends only when no identical request is already pending, so callers
 * asking the same thing share one round trip. onMessage wraps the answer in a PresetOrderLoader,
 * updates the client's order defaults by answer type, then processResponse detaches and runs the
 * waiting callbacks.
 */
package jfix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.models.Callback;
import jclient.ClientApp;
import jfix.FixOrderPresetRequest.PresetMessageType;
import belvalio.OrderDefault;
import jutils.Log;
import jutils.VersionInfo;
import jutils.pattern.functor.Mapper;

public class OrderPresetManager {
   public static final boolean debugMode = false;

   /**
    * The client version must compare strictly above this for presets to be usable.
    */
   private static final VersionInfo BASE_VERSION = new VersionInfo("9363");

   private VersionInfo clientVersion;

   /**
    * Keys compare by request id alone, so an entry is replaced or removed by id whatever its type
    * or selector; the id is the request's type and selector, so requests of two types on one
    * preset wait apart.
    */
   private final ConcurrentHashMap<ListenerKey, List<Callback<PresetOrderLoader>>> listeners = new ConcurrentHashMap<>();

   /**
    * Short-circuits, so connection and session are queried only once the version check passes.
    */
   public boolean isUsable() {
      return isVersionNewer() &&
            getClient().getConnection().isConnected() &&
            getClient().getSession().isActive();
   }

   public boolean isVersionValid() {
      return isVersionNewer();
   }

   private static ClientApp getClient() {
      return ClientApp.getInstance();
   }

   public void requestPresetList() {
      // The list request uses an empty selector and resolves through applyPresets rather than a
      // caller's callback.
      var request = new PresetRequest(PresetMessageType.LIST, Log.EMPTY);
      if (subscribe(request, OrderPresetManager::applyPresets)) {
         getClient().send(request);
      }
   }

   public void requestPreset(OrderDefault od, Callback<PresetOrderLoader> callback) {
      var request = new PresetRequest(PresetMessageType.GET, od.getKey());
      // A false return means an identical request is already in flight; the callback was queued on
      // it and nothing is sent.
      if (subscribe(request, callback)) {
         getClient().send(request);
      }
   }

   public void createOrUpdatePreset(OrderDefault od, Callback<PresetOrderLoader> callback) {
      // Sends the whole default, while GET and DELETE send only its key.
      var request = new PresetRequest(PresetMessageType.CREATE_OR_UPDATE, od);
      if (subscribe(request, callback)) {
         getClient().send(request);
      }
   }

   public void deletePreset(OrderDefault od, Callback<PresetOrderLoader> callback) {
      var request = new PresetRequest(PresetMessageType.DELETE, od.getKey());
      if (subscribe(request, callback)) {
         getClient().send(request);
      }
   }

   public boolean isVersionNewer() {
      if (clientVersion == null) {
         // The two constants concatenated form the client's version string; it is built once and
         // kept.
         clientVersion = new VersionInfo(FixConstants.VERSION_PART_ONE + FixConstants.VERSION_PART_TWO);
      }

      return clientVersion.compareTo(BASE_VERSION) > 0;
   }

   /**
    * Any exception, including one from building the loader, is printed and swallowed, so the
    * waiting callbacks then stay registered.
    */
   public void onMessage(SessionFixMessage message) {
      try {
         var loader = new PresetOrderLoader(message);
         // List answers skip the default updates here; their callback, applyPresets, does that
         // work.
         if (loader.getPresetType() == PresetMessageType.LIST) {
            processResponse(loader);
            return;
         }
         // an answer without a preset (the loader's list stays null) changes no stored default
         var defaults = loader.getOrderDefaults() == null ? new ArrayList<OrderDefault>() : loader.getOrderDefaults();
         // GET answers report changed defaults and CREATE_OR_UPDATE answers refresh quantities;
         // any other type, such as DELETE, only reaches processResponse.
         if (loader.getPresetType() == PresetMessageType.GET) {
            getClient().getOrderDefaultSet().collectChangedDefaults(defaults);
         } else if (loader.getPresetType() == PresetMessageType.CREATE_OR_UPDATE) {
            getClient().getOrderDefaultSet().updateQuantities(defaults);
         }
         // processResponse removes the entry and notifies listeners once per response.
         processResponse(loader);
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   private void processResponse(PresetOrderLoader loader) {
      // Equality uses the request id only: the answer's type and preset name, as subscribe builds it.
      var key = new ListenerKey(loader.getPresetType() + loader.getPresetName(), loader.getPresetType(), Log.EMPTY);
      List<Callback<PresetOrderLoader>> list;
      // Lookup and removal share the monitor with subscribe, so a concurrent subscriber either
      // joins this list before removal or starts a new request.
      synchronized (this) {
         list = findListenersByRequestId(key.getRequestId());
         if (list != null) {
            listeners.remove(key);
         }
      }
      // Callbacks run outside the lock; the entry is already gone, so a callback that subscribes
      // again starts a fresh request.
      if (list != null) {
         list.forEach(listener -> notifyListener(loader, listener));
      }
   }

   public synchronized boolean subscribe(PresetRequest request, Callback<PresetOrderLoader> callback) {
      var newSequence = false;
      // The id is the type's string form followed by the selector, e.g. GET with selector k1 gives
      // GETk1 if the type prints as GET.
      var key = new ListenerKey(request.getType() + request.getSelector(), request.getType(), request.getSelector());
      var list = findListeners(key);
      // No pending entry means this is the first caller, and only it sends.
      if (list == null) {
         list = new ArrayList<>();
         newSequence = true;
      }
      list.add(callback);

      listeners.put(key, list);
      return newSequence;
   }

   private List<Callback<PresetOrderLoader>> findListeners(ListenerKey key) {
      return findFirstListeners(key2 -> matchesKey(key, key2));
   }

   private List<Callback<PresetOrderLoader>> findListenersByRequestId(String requestId) {
      return findFirstListeners(listenerKey -> matchesRequestId(requestId, listenerKey));
   }

   /**
    * Linear scan in map order; returns the first matching list, or null when none matches.
    */
   private List<Callback<PresetOrderLoader>> findFirstListeners(Mapper<ListenerKey, Boolean> keyFilter) {
      for (var entry : listeners.entrySet()) {
         if (keyFilter.apply(entry.getKey())) {
            return entry.getValue();
         }
      }
      return null;
   }

   private static Boolean matchesRequestId(String requestId, ListenerKey key) {
      // Ids come from string concatenation, so they are never null.
      return key.getRequestId().equals(requestId);
   }

   private static Boolean matchesKey(ListenerKey key, ListenerKey listenerKey) {
      return
         listenerKey.getType() == key.getType() &&
         listenerKey.getSelector().equals(key.getSelector());
   }

   private static void notifyListener(PresetOrderLoader loader, Callback callback) {
      // Null callbacks in a list are skipped.
      if (callback != null) {
         callback.execute(loader);
      }
   }

   private void onPresetChanged(PresetOrderLoader loader, OrderDefault od) {
      processResponse(loader);
   }

   private static void applyPresets(PresetOrderLoader loader) {
      // a list of no presets (the loader's list stays null) leaves every preset of the tree local
      var defaults = loader.getOrderDefaults() == null ? new java.util.ArrayList<OrderDefault>() : loader.getOrderDefaults();
      // Applies the received presets first, then walks the default tree from its root with the
      // same list.
      getClient().getOrderDefaultSet().applyDefaults(defaults);
      var set = getClient().getOrderDefaultSet();
      set.collectNodes(set.getOrderDefaultRoot(), defaults);
   }

   /** What sends the user's presets to the server (OrderDefaultSet.applyDefaults). */
   public feature.configupload.ConfigUploader getUploader() {
      return feature.configupload.ConfigUploader.instance();
   }

}
