package feature.group;

import java.awt.Window;

import jclient.Instrument2;

import belvalio.WindowGroup;

/**
 * Basic interface to broadcast a change on a chart view.
 *
 */
public interface GroupObserver {

    /**
     * Called by GroupChangeCallback.onOK for each observer it notifies.
     */
    public void onGroupChanged ( GroupAction action );

    public WindowGroup getGroup ();

    /**
     * Observers whose window is the action's own window are skipped.
     */
    public Window destinationWindow ();

    /**
     * The reference may be Instrument2.DEFAULT after quote resolution.
     */
    public boolean accept ( Instrument2 reference );

}
