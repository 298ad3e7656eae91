package jutils.health;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.OperatingSystemMXBean;

import jutils.Log;

/**
 * The health monitor of the program: whether its diagnostics are on, and whether the machine has
 * room for extras such as animations. The program counts as healthy while the system load per
 * processor and the used share of the heap stay under their limits.
 * -Djutils.health.disabled=true turns the diagnostics off.
 */
public final class HealthCheck {

	/** Load per processor above which the program is under strain. */
	private static final double MAX_LOAD_PER_CPU = 0.9;
	/** Used heap share above which the program is under strain. */
	private static final double MAX_HEAP_SHARE = 0.9;

	private static final HealthCheck INSTANCE = new HealthCheck();

	private static volatile boolean s_stopping;

	private volatile String m_lastReport = "";

	private HealthCheck() {
	}

	public static HealthCheck getInstance() {
		return INSTANCE;
	}

	public static boolean isDisabled() {
		return Boolean.getBoolean("jutils.health.disabled");
	}

	public static boolean isEnabled() {
		return !isDisabled();
	}

	/** Whether the program is shutting down. */
	public static boolean isStopping() {
		return s_stopping;
	}

	/** Marks the program as shutting down; set from the shutdown hook. */
	static {
		Runtime.getRuntime().addShutdownHook(new Thread(() -> s_stopping = true, "HealthCheck-stop"));
	}

	private static double loadPerCpu() {
		OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
		double load = os.getSystemLoadAverage();
		return load < 0 ? 0 : load / Math.max(1, os.getAvailableProcessors());
	}

	private static double heapShare() {
		MemoryMXBean mem = ManagementFactory.getMemoryMXBean();
		long max = mem.getHeapMemoryUsage().getMax();
		return max <= 0 ? 0 : (double) mem.getHeapMemoryUsage().getUsed() / max;
	}

	/** Load and heap are under their limits (always true while the diagnostics are off). */
	public static boolean isHealthy() {
		return isDisabled() || loadPerCpu() < MAX_LOAD_PER_CPU && heapShare() < MAX_HEAP_SHARE;
	}

	/** The current health, as isHealthy(). */
	public static boolean current() {
		return isHealthy();
	}

	/** Animations only run while the program is healthy and not shutting down. */
	public static boolean isAnimationAllowed() {
		return !s_stopping && isHealthy();
	}

	/** The current readings. */
	public Stats getStats() {
		return new Stats();
	}

	/** The process's CPU load in percent as last read, and when (it is read again a second later at the soonest). */
	private static volatile double s_cpuLoad;
	private static volatile long s_cpuLoadTime;

	/**
	 * Readings by name (see jutils.HealthStatNames): CPU_LOAD is the process's CPU load in percent,
	 * over the second or more since the last reading: the system reads the load since its previous
	 * reading, which for two messages handled in a row spans a few ticks only (0 or 100 %).
	 */
	public static final class Stats {
		private Stats() {
		}

		/** The reading of the name; 0 for one this machine does not report. */
		public double getValue(String name) {
			if (jutils.HealthStatNames.CPU_LOAD.equals(name)) {
				java.lang.management.OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
				long now = System.currentTimeMillis();
				if (os instanceof com.sun.management.OperatingSystemMXBean && now - s_cpuLoadTime >= 1000) {
					double load = ((com.sun.management.OperatingSystemMXBean) os).getProcessCpuLoad();
					s_cpuLoad = load < 0 ? 0 : load * 100;
					s_cpuLoadTime = now;
				}
				return s_cpuLoad;
			}
			return 0;
		}
	}

	/** Takes a reading now and logs it. */
	public static void run() {
		StringBuilder sb = new StringBuilder("Health: load/cpu=").append(String.format("%.2f", loadPerCpu()))
				.append(" heap=").append(String.format("%.0f%%", heapShare() * 100))
				.append(" threads=").append(ManagementFactory.getThreadMXBean().getThreadCount())
				.append(isHealthy() ? " healthy" : " under strain");
		INSTANCE.m_lastReport = sb.toString();
		Log.info(INSTANCE.m_lastReport);
	}

	/** The last reading; one is taken when there is none yet. */
	public static StringBuilder getReport() {
		if (INSTANCE.m_lastReport.isEmpty()) {
			run();
		}
		return new StringBuilder(INSTANCE.m_lastReport);
	}
}
