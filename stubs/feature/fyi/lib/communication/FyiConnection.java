/*
 * Stand-in for the FYI client library's connection to the brokerage's FYI server, which cannot be
 * had here. It plays the server's side in memory: it keeps the configurations (by tag), the
 * delivery configurations and the disclaimers that are put into it (and offers three FYI types of
 * its own: dividends, earnings and option expiration, each with a range of days the user may set), answers the requests for them
 * at once, applies the property updates it is sent, and tells its listeners when it connects or
 * disconnects.
 */
package feature.fyi.lib.communication;

import feature.fyi.lib.configuration.Configuration;
import feature.fyi.lib.configuration.ConfigurationListener;
import feature.fyi.lib.configuration.DeliveryConfigListener;
import feature.fyi.lib.configuration.FyiConfiguration;
import feature.fyi.lib.configuration.PropertyKey;
import feature.fyi.lib.configuration.PropertyValue;
import feature.fyi.lib.model.ConnectionListener;
import feature.fyi.lib.model.Disclaimer;
import feature.fyi.lib.model.DisclaimerList;
import feature.fyi.lib.model.DisclaimerListener;
import feature.fyi.lib.model.UpdateRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FyiConnection
{
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<ConnectionListener>();
    private final Map<ConfigurationListener<FyiConfiguration>, List<String>> subscriptions = new LinkedHashMap<ConfigurationListener<FyiConfiguration>, List<String>>();
    private final List<DeliveryConfigListener> deliveryListeners = new ArrayList<DeliveryConfigListener>();
    private final Map<String, List<FyiConfiguration>> tagged = new LinkedHashMap<String, List<FyiConfiguration>>();
    private final List<Configuration> configurations = new ArrayList<Configuration>();
    private final List<Configuration> deliveryConfigurations = new ArrayList<Configuration>();
    private final List<Disclaimer> disclaimers = new ArrayList<Disclaimer>();
    private boolean connected;
    private int nextId = 1;

    /** The server's own notifications: the FYI types it offers, each with its disclaimer. */
    public FyiConnection()
    {
        offer("DIV", "Dividends", "A dividend of a stock you hold is announced", true, "DAYS", "Days before the ex-date", 10, 3);
        offer("ERN", "Earnings", "A company whose stock you hold reports its earnings", true, "DAYS", "Days before the report", 14, 7);
        offer("EXP", "Option expiration", "An option you hold expires within a week", false, "DAYS", "Days before the expiry", 30, 7);
    }

    /** A type, with the one property that the user may set in a range: days, from 1 up to max. */
    private void offer(String id, String name, String title, boolean checked, String property, String label, int max, int current)
    {
        Configuration configuration = new Configuration(new feature.fyi.lib.model.NotificationType(id, name, title), null, checked);
        Map<PropertyKey, PropertyValue> properties = new LinkedHashMap<PropertyKey, PropertyValue>();
        properties.put(new PropertyKey(property, label), new PropertyValue(1, max, current));
        configuration.addProperties(properties);
        configurations.add(configuration);
        disclaimers.add(new Disclaimer(new feature.fyi.lib.model.FyiType(id), name + " notifications are for information only."));
    }

    public void addConnectionListener(ConnectionListener listener)
    {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener)
    {
        connectionListeners.remove(listener);
    }

    public boolean isConnected()
    {
        return connected;
    }

    public void connect()
    {
        connected = true;
        for (ConnectionListener listener : connectionListeners)
        {
            listener.onConnect();
        }
    }

    public void disconnect()
    {
        connected = false;
        for (ConnectionListener listener : connectionListeners)
        {
            listener.onDisconnect();
        }
    }

    /** The server's side: a configuration published under a tag. */
    public synchronized void addConfiguration(String tag, FyiConfiguration configuration)
    {
        List<FyiConfiguration> list = tagged.get(tag);
        if (list == null)
        {
            list = new ArrayList<FyiConfiguration>();
            tagged.put(tag, list);
        }
        list.add(configuration);
    }

    /** The server's side: a configuration of the user, and the delivery configuration that goes with it. */
    public void addConfiguration(Configuration configuration, Configuration delivery)
    {
        List<DeliveryConfigListener> listeners;
        List<Configuration> list;
        int id;
        synchronized (this)
        {
            configurations.add(configuration);
            if (delivery == null)
            {
                return;
            }
            deliveryConfigurations.add(delivery);
            listeners = new ArrayList<DeliveryConfigListener>(deliveryListeners);
            list = new ArrayList<Configuration>(deliveryConfigurations);
            id = nextId++;
        }
        // Registered listeners hear the delivery configurations again.
        for (DeliveryConfigListener listener : listeners)
        {
            listener.onConfigurations(id, list);
        }
    }

    public synchronized void addDisclaimer(Disclaimer disclaimer)
    {
        disclaimers.add(disclaimer);
    }

    /** Subscribes the listener to the configurations of the tags and answers it with those there are. */
    public void subscribe(List<String> tags, ConfigurationListener<FyiConfiguration> listener)
    {
        synchronized (this)
        {
            subscriptions.put(listener, new ArrayList<String>(tags));
        }
        answer(listener, tags);
    }

    /** Answers every subscription again, as after a reconnect. */
    public void resubscribe()
    {
        Map<ConfigurationListener<FyiConfiguration>, List<String>> copy;
        synchronized (this)
        {
            copy = new LinkedHashMap<ConfigurationListener<FyiConfiguration>, List<String>>(subscriptions);
        }
        for (Map.Entry<ConfigurationListener<FyiConfiguration>, List<String>> entry : copy.entrySet())
        {
            answer(entry.getKey(), entry.getValue());
        }
    }

    private void answer(ConfigurationListener<FyiConfiguration> listener, List<String> tags)
    {
        if (!connected)
        {
            listener.onRejected("Not connected");
            return;
        }
        int id;
        List<FyiConfiguration> list = new ArrayList<FyiConfiguration>();
        synchronized (this)
        {
            id = nextId++;
            for (String tag : tags)
            {
                List<FyiConfiguration> found = tagged.get(tag);
                if (found != null)
                {
                    list.addAll(found);
                }
            }
        }
        listener.onAcknowledged(id);
        listener.onConfigurations(id, list);
    }

    /** Answers the user's configurations; the answer is the request's success. */
    public void requestConfigurations(ConfigurationListener<Configuration> listener)
    {
        if (!connected)
        {
            listener.onError("Not connected");
            return;
        }
        int id;
        List<Configuration> list;
        synchronized (this)
        {
            id = nextId++;
            list = new ArrayList<Configuration>(configurations);
        }
        listener.onConfigurations(id, list);
    }

    public void requestDisclaimers(DisclaimerListener listener)
    {
        if (!connected)
        {
            listener.onError("Not connected");
            return;
        }
        DisclaimerList list;
        synchronized (this)
        {
            list = new DisclaimerList(nextId++, new ArrayList<Disclaimer>(disclaimers));
        }
        listener.onDisclaimers(list);
    }

    /** Registers the listener for the delivery configurations and answers it with those there are. */
    public void register(DeliveryConfigListener listener)
    {
        if (!connected)
        {
            listener.onError("Not connected");
            return;
        }
        int id;
        List<Configuration> list;
        synchronized (this)
        {
            deliveryListeners.add(listener);
            id = nextId++;
            list = new ArrayList<Configuration>(deliveryConfigurations);
        }
        listener.onConfigurations(id, list);
    }

    /** Applies the new property values to the configurations they belong to. */
    public void send(UpdateRequest request, RequestCallback callback)
    {
        if (!connected)
        {
            callback.onFailure("Not connected");
            return;
        }
        int id;
        synchronized (this)
        {
            id = nextId++;
            for (Map.Entry<FyiConfiguration, Map<PropertyKey, PropertyValue>> entry : request.getChanges().entrySet())
            {
                entry.getKey().addProperties(entry.getValue());
            }
        }
        callback.onSuccess(id);
    }

    /** Drops the session's subscriptions and registrations on the server. */
    public void reset(CommandListener listener)
    {
        if (!connected)
        {
            listener.onError("Not connected");
            return;
        }
        int id;
        synchronized (this)
        {
            subscriptions.clear();
            deliveryListeners.clear();
            id = nextId++;
        }
        listener.onSuccess(id);
    }
}
