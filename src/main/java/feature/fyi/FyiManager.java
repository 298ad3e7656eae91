package feature.fyi;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jutils.Log;

import trader.common.factory.AccountSearchHandler;

/**
 * The FYI service of the session: the notification configurations that its engine loads, by id,
 * with the delivery settings merged into them.
 */
public final class FyiManager implements AccountSearchHandler
{
    private static FyiManager instance;

    private final TextLines engine;
    private final Map<String, FyiConfig> notifications = new LinkedHashMap<String, FyiConfig>();

    FyiManager(TextLines engine)
    {
        this.engine = engine;
    }

    /** The session's manager; the first call starts its engine. */
    public static synchronized FyiManager getInstance()
    {
        if (instance == null)
        {
            TextLines engine = new EscapedFieldParser(new OkAction(), new SignalVoid<Void>());
            instance = TextLines.getManager(engine);
            engine.start();
        }
        return instance;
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
    }

    /** Merges each delivery setting into the notification of its id; others are logged. */
    public void setDeliveryNotifications(List<FyiConfig> deliveries)
    {
        for (FyiConfig delivery : deliveries)
        {
            FyiConfig config = getConfig(delivery.getId());
            if (config == null)
            {
                TextLines.logWarning("No fyi notification for delivery " + delivery.getId());
            }
            else
            {
                config.merge(delivery);
            }
        }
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
