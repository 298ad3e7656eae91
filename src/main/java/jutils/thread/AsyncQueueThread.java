/*
 * A daemon worker thread drains an unbounded blocking queue and hands each item to the subclass's
 * process method, holding an optional shared monitor while it does. Producers call enqueue from
 * any thread, and the worker blocks in take. Shutdown comes either from this instance's volatile
 * flag, set by shutdown together with an interrupt, or from the static state behind setShutdown
 * and isShuttingDown. That static state defers to the server context when it reports server mode.
 * The flags are checked only after an item is taken.
 */
package jutils.thread;

import java.util.concurrent.LinkedBlockingQueue;

import jutils.Log;
import jutils.NamedThread;
import twslaunch.iserver.ServerContext;

public abstract class AsyncQueueThread<R> extends NamedThread {
	private static final boolean debug = false;
	public static final boolean ENABLED = true;
	private final LinkedBlockingQueue<R> queue = new LinkedBlockingQueue<R>();
	private final Object lock;
	private final boolean flag;
	private volatile boolean shuttingDown;
	private static boolean shutdownRequested;

	public AsyncQueueThread(String name, ThreadGroup group, Object lock) {
		this(name, group, lock, false);
	}

	public AsyncQueueThread(String name, ThreadGroup group, Object lock, boolean flag) {
		super(name, group);
		this.lock = lock;
		this.flag = flag;
		setDaemon(true);
	}

	public int size() {
		return queue.size();
	}

	public R peek() {
	    return queue.peek();
	}
	
	protected abstract void process(R o) throws Exception;

	@Override
	public void run() {
		Log.debug( "Starting async queue thread" );
		// An IllegalMonitorStateException or other exception restarts the drain loop. An
		// InterruptedException falls through to the log and break, so an interrupt ends the
		// thread.
		for (;;) { // in case interrupted
			try {
				for (;;) {
					R o;

					o = queue.take();

					// Because this check follows take, an item taken while shutting down is
					// dropped unprocessed.
					if (shuttingDown  || isShuttingDown()) {
						break;
					}
					try {
						// A non-null lock serializes every process call against other code
						// synchronized on that object.
						if (lock != null) {
							synchronized (lock) {
								process(o);
							}
						}
						else {
							process(o);
						}
					}
					catch (Exception e) {
						Log.error("Error", e);
					}
				}
			}
			catch (InterruptedException e) {
			}
			catch (IllegalMonitorStateException imse) {
				continue;
			}
			catch (Exception e) {
				Log.error("Error", e);
				continue;
			}
			Log.info( "Terminating async queue thread" );
			break;
		}
	}

	public void enqueue(R o) {
        try {
            // put acquires its lock interruptibly, so a caller whose interrupt flag is already set
            // lands in the catch below.
            queue.put(o);
    		if (shuttingDown) {
    			if (ServerContext.getInstance().isServer()) {
    				Log.warn("Added a new item to a shutdown queue");
    			}
    		}
        }
        catch (InterruptedException e) {
            if (shuttingDown) {
                // Thread is being shutdown, cannot enqueue anymore
                return;
            }
            // The catch cleared the flag so the retry can proceed. Leaving it cleared on the
            // worker itself keeps its next take from throwing and ending the loop.
            boolean onQueueThread = Thread.currentThread() == this;
            try {
                queue.put(o);
            } catch (Exception e1) {
                Log.error("Error", e1);
            } finally {
                // restore the interrupt unless running on the queue thread itself
                if (!onQueueThread) {
                    Thread.currentThread().interrupt();
                }
            }
        }
	}

	public void remove(R obj) {
		queue.remove(obj);
	}

	public static boolean isShuttingDown() {
	    if (ServerContext.getInstance().isServer()) {
	        return ServerContext.getInstance().isShuttingDown();
	    }
	    return shutdownRequested;
	}
	
	/**
	 * This affects every queue thread at once, but a worker blocked in take only notices after its
	 * next item arrives.
	 */
	public static void setShutdown( boolean flag ) {
		if (ServerContext.getInstance().isServer()) {
			ServerContext.getInstance().setShuttingDown(flag);
		}
		else {
			shutdownRequested = flag;
		}
	}

	/**
	 * Waits the given time unless the queue is already empty, then shuts the thread down.
	 * @param timeout
	 */
	public void awaitEmpty(int timeout) {
		try {
			if (!queue.isEmpty()) {
				// This sleeps the whole timeout in one step and does not poll, so it never returns
				// early. shutdown runs even if items remain.
				Thread.sleep(timeout);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (Exception e) {
		}

		shutdown();
	}

	public void shutdown() {
		try {
			// The flag is set before the interrupt so that the woken worker exits instead of
			// processing further items.
			shuttingDown = true;			
		    if (isAlive()) {
				interrupt();
		    }
		} catch (Exception e) {
		}
	}
}
