package feature.search.local.locator;

import java.awt.Window;

import feature.search.SearchContext;
import feature.search.SearchListener;
import feature.search.recorder.ComponentLocator;

import jclient.WindowManager;

/**
 * Brings up the open windows of one kind: those whose name is the kind's translated window name;
 * with none open, the page of the kind's key where the tab manager opens one.
 */
public class WindowLocator extends LocatorBase
{
    private final SearchWindowType kind;
    private final String key;

    public WindowLocator(SearchWindowType kind, String key)
    {
        this.kind = kind;
        this.key = key;
    }

    public SearchWindowType getKind()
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
        if (found == 0 && getClient().getTabManager() != null && getClient().getTabManager().open(key, null) != null)
        {
            // a window that is not open, but that the page of its key opens (a tab of the main window)
            found = 1;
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
