package feature.group;

import java.awt.Window;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The windows that the current flush of group actions has updated */
class WindowMap {

    private final Set<Window> windows = Collections.newSetFromMap( new WeakHashMap<Window, Boolean>() );

    static void mark ( WindowMap m, Window window ) {
        m.windows.add( window );
    }

    static boolean contains ( WindowMap m, Window window ) {
        return m.windows.contains( window );
    }

    static void reset ( WindowMap m ) {
        m.windows.clear();
    }

    void remove ( Window window ) {
        windows.remove( window );
    }

}
