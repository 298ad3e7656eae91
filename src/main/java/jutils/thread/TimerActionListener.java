/*
 * Turns each Swing timer tick into a call to fire, which runs the task only while active.
 */
package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimerActionListener implements ActionListener {
	final SwingRepeatingTask owner;

	TimerActionListener(SwingRepeatingTask owner) {
		this.owner = owner;
		}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingRepeatingTask.fire(owner);
		}
	}
