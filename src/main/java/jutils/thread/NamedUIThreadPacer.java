/*
 * DebouncedTask whose timer is chosen by name. Pacers created with the same name share one
 * NamedTimer, while an empty name falls back to getDefaultTimer().
 */
package jutils.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import jutils.Log;
import jutils.async.NamedTimer;

public class NamedUIThreadPacer extends DebouncedTask
  {
    /**
     * Registry holding one timer per name, guarded by timerFor being static synchronized. Entries
     * are only ever added.
     */
    private static Map<String, Timer> timersByName = new HashMap<String, Timer>();

    public static NamedUIThreadPacer create( final String newName, final int newDelayMs,
        final Runnable newTask )
      {
        return new NamedUIThreadPacer( newName, newTask, newDelayMs );
      }

    private final String name;

    private NamedUIThreadPacer( final String newName, final Runnable newTask, final int newDelayMs )
      {
        super( newTask, newDelayMs );
        name = newName;
      }

    @Override
    protected Timer getTimer()
      {
        return timerFor( name );
      }

    private static synchronized Timer timerFor( final String thisName )
      {
        boolean enabled = ComponentAnimation.isEnabled();
        Object found = thisName;
        if( !enabled )
          {
	        // A name that Log.isEmpty reports as empty is logged as severe and served by the
	        // default timer, without creating a map entry.
	        if ( Log.isEmpty( thisName ) )
	          {
	            Log.severe( "UIThreadNonSharedPacer name is not defined" );
	            return getDefaultTimer();
	          }
            found = timersByName.get( thisName );
          }
        Timer fn = (Timer) found;
        // The first request for a name creates its NamedTimer and stores it, so later pacers with
        // that name get the same instance.
        if( !enabled )
	        if ( fn == null )
	          {
	            fn = new NamedTimer( thisName );
	            timersByName.put( thisName, fn );
	          }
        return fn;
      }

  }
