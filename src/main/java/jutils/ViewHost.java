package jutils;

import jclient.TopView;

/**
 * Something that refreshes when its market data changes (see TopViewFilter and RefreshTask). A
 * host with a quote bar filters the data by the bar's top view; a host with a refresh timer
 * refreshes only when the timer is ready. Both are optional.
 */
public interface ViewHost {

	/** Refreshes the host's view. */
	void refresh();

	/** The bar whose top view the data is filtered by; null for hosts without one. */
	default Bar bar() { return null; }

	/** The timer that paces refreshes; null for hosts without one. */
	default Pending timer() { return null; }

	/** Whether the host takes refreshes now. */
	default boolean active() { return true; }

	static Bar getBar(ViewHost host) { return host.bar(); }
	static Pending getTimer(ViewHost host) { return host.timer(); }
	static boolean isActive(ViewHost host) { return host.active(); }

	/** A quote bar: which top-of-book view it shows. */
	interface Bar {
		TopView getTopView();

		boolean supports(TopView view);
	}
}
