package feature.search.local.locator;

import java.awt.Window;

import feature.search.SearchContext;
import feature.search.SearchListener;
import feature.search.recorder.ComponentLocator;

import jclient.WindowManager;

/**
 * Brings up the open windows of one kind: those whose name is the kind's translated window name.
 */
public class WindowLocator extends LocatorBase
{
    private final PublishRunnable kind;
    private final String key;

    public WindowLocator(PublishRunnable kind, String key)
    {
        this.kind = kind;
        this.key = key;
    }

    public PublishRunnable getKind()
    {
        return kind;
    }

    @Override
    public String getLabel()
    {
        return ComponentLocator.translateOrKeep(key);
    }

    @Override
    public void locate(SearchContext source, SearchListener listener)
    {
        final String name = ComponentLocator.translateOrKeep(key);
        int found = 0;
        for (Window window : WindowManager.getWindows())
        {
            if (window.isShowing() && name.equals(ComponentLocator.getWindowName(window)))
            {
                WindowManager.bringToFront(window);
                found++;
            }
        }
        if (found > 0)
        {
            listener.onResult(found);
        }
        else
        {
            listener.onError("Window not open: " + name);
        }
    }
}
