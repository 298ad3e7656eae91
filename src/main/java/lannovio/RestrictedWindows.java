package lannovio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

/**
 * The open restricted windows by kind: a window of a kind that shows an instrument is brought up
 * instead of a second one for it.
 */
public class RestrictedWindows
{
    private final Map<SingleInstrumentWindow, IRestrictedWindow.Type> windows =
        new ConcurrentHashMap<SingleInstrumentWindow, IRestrictedWindow.Type>();

    public void register(IRestrictedWindow.Type type, SingleInstrumentWindow window)
    {
        windows.put(window, type);
    }

    public void unregister(SingleInstrumentWindow window)
    {
        windows.remove(window);
    }

    /** An open window of the kind that shows the instrument; null when there is none. */
    public SingleInstrumentWindow find(IRestrictedWindow.Type type, Instrument2 instrument)
    {
        for (Map.Entry<SingleInstrumentWindow, IRestrictedWindow.Type> entry : windows.entrySet())
        {
            if (entry.getValue() == type && instrument != null && instrument.equals(entry.getKey().getInstrument()))
                return entry.getKey();
        }
        return null;
    }
}
