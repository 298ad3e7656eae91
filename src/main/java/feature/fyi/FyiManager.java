package feature.fyi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.Log;
import jutils.Notifier;

import trader.common.factory.AccountSearchHandler;

/**
 * The FYI service of the session: the notification configurations that its engine loads, by id,
 * with the delivery settings merged into them.
 */
public final class FyiManager implements AccountSearchHandler
{
    private static FyiManager instance;

    private final FyiEngine engine;
    private final Map<String, FyiConfig> notifications = new LinkedHashMap<String, FyiConfig>();

    FyiManager(FyiEngine engine)
    {
        this.engine = engine;
    }

    /** The session's manager; the first call starts its engine. */
    public static synchronized FyiManager getInstance()
    {
        if (instance == null)
        {
            FyiEngine engine = new EscapedFieldParser(new EngineDialogs(), new SignalVoid<Void>());
            instance = FyiEngine.getManager(engine);
            engine.start();
        }
        return instance;
    }

    /** The engine's connection to the FYI server. */
    feature.fyi.lib.communication.FyiConnection getConnection()
    {
        return engine.getConnection();
    }

    private final List<Notifier<Void>> notificationListeners = new CopyOnWriteArrayList<Notifier<Void>>();
    private final List<Notifier<Void>> configurationListeners = new CopyOnWriteArrayList<Notifier<Void>>();
    /** The notifications that the server delivered, oldest first. */
    private final List<DeliveredNotification> received = new CopyOnWriteArrayList<DeliveredNotification>();

    /** Told when the notifications were asked for or have changed. */
    public List<Notifier<Void>> getNotificationListeners()
    {
        return notificationListeners;
    }

    /** Told when the configurations were asked for or have changed. */
    public List<Notifier<Void>> getConfigurationListeners()
    {
        return configurationListeners;
    }

    List<DeliveredNotification> getNotifications()
    {
        return received;
    }

    public synchronized List<FyiConfig> getConfigurations()
    {
        return new ArrayList<FyiConfig>(notifications.values());
    }

    /** Hands the notifications held to the notification listeners. */
    public void requestNotifications()
    {
        fire(notificationListeners);
    }

    /** Hands the configurations held to the configuration listeners; the engine's loads follow. */
    public void requestConfigurations()
    {
        fire(configurationListeners);
    }

    private static void fire(List<Notifier<Void>> listeners)
    {
        for (Notifier<Void> listener : listeners)
        {
            listener.update(null);
        }
    }

    public synchronized FyiConfig getConfig(String id)
    {
        return notifications.get(id);
    }

    /** Replaces the notifications with those of the engine's configurations. */
    public void setNotifications(List<FyiConfig> configs)
    {
        synchronized (this)
        {
            notifications.clear();
            for (FyiConfig config : configs)
            {
                notifications.put(config.getId(), config);
            }
        }
        fire(configurationListeners);
    }

    /** Merges each delivery setting into the notification of its id; others are logged. */
    public void setDeliveryNotifications(List<FyiConfig> deliveries)
    {
        for (FyiConfig delivery : deliveries)
        {
            FyiConfig config = getConfig(delivery.getId());
            if (config == null)
            {
                FyiEngine.logWarning("No fyi notification for delivery " + delivery.getId());
            }
            else
            {
                config.merge(delivery);
            }
        }
        fire(configurationListeners);
    }

    public void showError(String error)
    {
        Log.error("FYI: " + error);
        Log.invokeLater(() -> engine.getDialogs().show(null, error));
    }

    @Override
    public void destroy()
    {
        engine.stop();
        synchronized (FyiManager.class)
        {
            if (instance == this)
            {
                instance = null;
            }
        }
    }
}
