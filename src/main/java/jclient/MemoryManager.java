package jclient;

import jutils.Log;

/**
 * The memory of the client process: runs the garbage collector on request and logs what is used.
 */
public class MemoryManager
{
	public void runGC() {
		Runtime runtime = Runtime.getRuntime();
		System.gc();
		long total = runtime.totalMemory() / 1048576;
		long used = total - runtime.freeMemory() / 1048576;
		Log.info("GC done, used memory (MB): " + used + " of " + total); // $NON-NLS-1$
	}
}
