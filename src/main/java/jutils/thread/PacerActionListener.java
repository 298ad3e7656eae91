/*
 * ActionListener that forwards each Swing timer tick to EdtThrottle.onTimer for its owner.
 */
package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PacerActionListener implements ActionListener
  {
    final EdtThrottle owner;

    PacerActionListener( final EdtThrottle owner )
      {
        super();
        this.owner = owner;
      }

    public void actionPerformed(final ActionEvent e)
      {
        EdtThrottle.onTimer( owner );
      }

    @Override
    public String toString()
      {
        // Combines the owner's delay and task, e.g. "UIPacer:200 task:..." for a 200 ms delay, so
        // the printed listener identifies its throttle.
        return "UIPacer:" + EdtThrottle.getDelay( owner ) + " task:" + EdtThrottle.getTask( owner );
      }

  }
