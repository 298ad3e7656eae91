package twslaunch.jutils;

/**
 * The application's diagnostics counters.
 */
public interface IDiagnostics {
	void resetCounters();
}
