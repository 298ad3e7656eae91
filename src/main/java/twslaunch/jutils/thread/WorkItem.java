package twslaunch.jutils.thread;

/**
 * Work that runs once its delay (ms) has passed.
 */
public interface WorkItem extends Runnable {
	int getDelay();
}
