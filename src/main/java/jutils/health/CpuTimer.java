/*
 * Measures CPU and wall time for one thread: construction records a baseline of total CPU, user,
 * system and nanoTime readings, and elapsedMillis subtracts it from a fresh sample and converts
 * nanoseconds to milliseconds. Factories return the shared EMPTY timer when per-thread CPU timing
 * is unsupported. Index constants name the four slots used by sample and format.
 */
package jutils.health;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.concurrent.TimeUnit;

public class CpuTimer{
	
	public static final int SYS_INDEX = 0;
	public static final int USER_INDEX = 1;
	public static final int TOTAL_CPU_INDEX = 2;
	public static final int REAL_INDEX = 3;
	
	public static final CpuTimer EMPTY = new NoOpCpuTimer();

	private final long threadId;
	private final long[] samples;
	
	public static CpuTimer current(){
		return forThread(Thread.currentThread());
	}
	
	public static CpuTimer forThread(Thread t){
		if(CpuTimer.isSupported()){
			return new CpuTimer(t);
		}else{
			return EMPTY;
		}
	}
	
	protected CpuTimer(Thread t){
		this.threadId = t.getId();
		this.samples = sample();
	}
	
	/**
	 * Takes no sample: the baseline is all zeros and the thread id is -1.
	 */
	protected CpuTimer(){
		this.threadId = -1;
		this.samples = newSamples();
	}
	
	public long[] elapsedMillis(){
		boolean enabled = HealthCheck.isEnabled();
		long[] current = sample();
		long[] out = newSamples();
		// The loop runs only while health checks are enabled, so otherwise all four values stay 0.
		for(int i = 0; enabled && i < out.length; i++ ){
			out[i] = TimeUnit.NANOSECONDS.toMillis(current[i] - samples[i]);
		}
		return out;
	}
	
	public String describe(){
		return format(elapsedMillis());
	}
	
	public static String format( long[] samples){
		StringBuilder b = new StringBuilder();
		b.append("sys: ").append(samples[SYS_INDEX]).append(" ms ");
		b.append("user: ").append(samples[USER_INDEX]).append(" ms ");
		b.append("total cpu: ").append(samples[TOTAL_CPU_INDEX]).append(" ms ");
		b.append("real: ").append(samples[REAL_INDEX]).append(" ms ");
		return b.toString();
	}
	
	private long[] sample(){
		long[] samples = newSamples();
		try{
			samples[TOTAL_CPU_INDEX] = cpuTime();
			samples[USER_INDEX] = userTime();
			// System time is derived, e.g. 30,000,000 ns total and 20,000,000 ns user leave
			// 10,000,000 ns here.
			samples[SYS_INDEX] = samples[TOTAL_CPU_INDEX] - samples[USER_INDEX];
			samples[REAL_INDEX] = nanoNow();	
		}catch(UnsupportedOperationException e){}
		return samples;
	}
	
	private static long nanoNow() {
		return System.nanoTime();
	}
	
	private long cpuTime(){
		return ManagementFactory.getThreadMXBean().getThreadCpuTime(threadId);
	}
	
	private long userTime(){
		return ManagementFactory.getThreadMXBean().getThreadUserTime(threadId);
	}
	
	protected static long[] newSamples(){
		return new long[]{0,0,0,0};
	}
	
	private static boolean isSupported(){
		ThreadMXBean bean = ManagementFactory.getThreadMXBean();
		boolean enabled=HealthCheck.isEnabled();
		boolean result;
		result=bean.isThreadCpuTimeSupported();
		if(enabled){
			if(result){
				result=bean.isThreadCpuTimeEnabled();
			}
		}
		return result;
	}
	
}
