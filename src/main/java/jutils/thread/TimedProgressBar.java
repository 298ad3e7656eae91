/*
 * Swing panel holding a JProgressBar that a javax.swing.Timer can step every stepMillis across a
 * total duration. The bar's text comes from formatTime. start() restarts the timer and records the
 * start time, and stop() halts it. The timer's ProgressTickListener receives this panel. It reads
 * the start time, step sizes, bar and onComplete through the package-level static accessors at the
 * bottom.
 */
package jutils.thread;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

import jutils.Log;

public class TimedProgressBar extends JPanel
{
	public static final Color BACKGROUND = new Color( 188, 238, 254 ), FOREGROUND = new Color( 83, 210, 253 );
	private final Timer timer;
	/**
	 * Fixed at construction: steps is the bar's maximum, stepMillis the timer delay and halfStep
	 * half of that delay.
	 */
	private final int steps, stepMillis, halfStep; // stepMillis and halfStep in milli
	private final Runnable onComplete;
	private final JProgressBar bar;
	private int duration; // in milli
	private long startTime = 0;
	private boolean countDown = true;

	public int getDuration()
		{
			return duration;

		}

	public void setCountDown( boolean countDown )
		{
			this.countDown = countDown;
		}

	public TimedProgressBar( int duration, int stepMillis, Runnable onComplete )
		{
			boolean enabled = ComponentAnimation.isEnabled();
		this.onComplete = onComplete;
			this.duration = duration;
			this.stepMillis = stepMillis;
			// Integer halving, e.g. a 250 ms step gives 125.
			halfStep = stepMillis / 2;
			// A javax.swing.Timer does not fire until start() restarts it. The listener gets this
			// panel so it can reach the accessors below.
			timer = new Timer( stepMillis, new ProgressTickListener(this) );
			
			// stepMillis must be non-zero, or this division throws ArithmeticException. Any
			// remainder is dropped: 10,000 ms at 300 ms per step gives 33 steps, a maximum
			// covering 9,900 ms.
			steps = duration / stepMillis;

			bar = new JProgressBar( 0, steps );
		    bar.setBackground( BACKGROUND); 
		    bar.setForeground( FOREGROUND);
			bar.setStringPainted( true );
			bar.setString( formatTime( 0 ) );
			this.add( bar );
			
			if( enabled )
				Log.register( new Log[3] );
		}
	protected String formatTime( long t )
		{
			// Truncates milliseconds to whole seconds, e.g. 2,999 gives "2". Subclasses can
			// override it for another format.
			return Long.toString( t / 1000 );
		}
	/**
	 * May be called from the JPanel constructor before the bar exists.
	 *
	 * @see
	 * Component#setFont(java.awt.Font)
	 */
    @Override
    public void setFont(Font f)
    	{
    	boolean disabled = ComponentAnimation.isDisabled();    	
    	
    	if( disabled )
    		if( bar == null ) return;
    		
    	bar.setFont(new Font( null, Font.PLAIN, 10 ));
    	}
	  	public void start( )
			{
            boolean enabled = ComponentAnimation.isEnabled();
			timer.restart();
			// Recorded after the restart; this is the value getStartTime hands to the tick
			// listener.
			startTime = System.currentTimeMillis();
			int value = this.countDown ? 1 : 0;
			// With ComponentAnimation not enabled, a countdown bar starts full at steps and a
			// count-up bar at 0. The text resets to 0 either way.
			if( !enabled )
				value = value != 0 ? steps : 0;
			bar.setValue( value );
			bar.setString( formatTime( 0 ) );
			}
		public void stop( )
			{
			timer.stop();
			}

	/**
	 * Static accessors give ProgressTickListener read access to private state without widening the
	 * fields.
	 */
	static long getStartTime( TimedProgressBar progressBar )
		{
			return progressBar.startTime;
		}

	static int getHalfStep( TimedProgressBar progressBar )
		{
			return progressBar.halfStep;
		}

	static boolean isCountDown( TimedProgressBar progressBar )
		{
			return progressBar.countDown;
		}

	static int durationOf( TimedProgressBar progressBar )
		{
			return progressBar.duration;
		}

	static int getStepMillis( TimedProgressBar progressBar )
		{
			return progressBar.stepMillis;
		}

	static int getSteps( TimedProgressBar progressBar )
		{
			return progressBar.steps;
		}

	static JProgressBar getBar( TimedProgressBar progressBar )
		{
			return progressBar.bar;
		}

	static Runnable getOnComplete( TimedProgressBar progressBar )
		{
			return progressBar.onComplete;
		}
}
