package twslaunch.jutils;

/**
 * Learns of each tick of a timer.
 */
public interface TimerListener {
	void onTimer(TimerEvent e);
}
