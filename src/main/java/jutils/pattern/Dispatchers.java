package jutils.pattern;

import java.util.concurrent.Executor;

import jutils.thread.ThreadPools;

/** Where background results are handed on. */
public final class Dispatchers {

	/** The shared background pool. */
	public static final Executor DEFAULT = ThreadPools.defaultExecutor();

	private Dispatchers() {
	}
}
