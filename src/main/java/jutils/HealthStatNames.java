package jutils;

/** Names of health statistics, and texts of media durations. */
public final class HealthStatNames {

	/** The health statistic of the process's CPU load, in percent. */
	public static final String CPU_LOAD = "cpuLoad";

	private HealthStatNames() {
	}

	/** Milliseconds as H:MM:SS, or M:SS under an hour. */
	public static String formatDuration(long millis) {
		long s = Math.max(0, millis / 1000);
		return s >= 3600 ? String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60) : String.format("%d:%02d", s / 60, s % 60);
	}
}
