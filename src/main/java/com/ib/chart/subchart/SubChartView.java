package com.ib.chart.subchart;

import com.ib.chart.ChartView;

import java.util.logging.Level;

import javax.swing.JComponent;

import jclient.record.RecordHandler;

import jutils.ChartLogWriter;
import jutils.ChartDebugLog;
import jutils.Log;

abstract class SubChartView implements RecordHandler {
	private final SubChartOwner owner;
	private ContentValue activeView;
	private final boolean enabled;	

	/**
	 * Get the component of this subchart.
	 */
	public abstract  JComponent getComponent();
	
	/**
	 * Attach this subchart to the given view.
	 */
	public abstract void attachView(ChartView view);
	
	/**
	 * Move this subchart from the old view to the new one. The old view may be <code>null</code>.
	 */
	public abstract void swapView(ChartView oldView, ChartView newView);
	
	/**
	 * Detach this subchart from the given view.
	 */
	public abstract void detachView(ChartView view);
	
	public boolean isEnabled() {
        return enabled;
    }

	/**
	 * Get the name of the subchart.
	 */
	public abstract String getName();

	protected ContentValue getActiveView() {
        return activeView;
    }
	
	protected SubChartOwner getOwner() {
        return owner;
    }

    public SubChartView(SubChartOwner owner, boolean enabled) {
		this.owner = owner;
		this.enabled = enabled;
	}

	/**
	 * Attach this subchart to every view of the given content and then hand it the root view.
	 * @param view
	 */
	public final void activate(ContentValue view) {
		boolean testPasued = SubChartOwner.isCompactMode();

		Log.check(activeView == null);

		activeView = view;
		
		// The root view is read before any view is attached.
		ChartView rootView = activeView.getRootView();

		ChartDebugLog.logToChart(ChartLogWriter.DebugArea.CHARTS, Level.FINE, this, "activate", activeView);
		for (ChartView viewDebug : getActiveView()) {
			attachView(viewDebug);
			// Outside compact mode only the first view is attached.
			if (!testPasued) {
				break;
			}			
		}

		// The root view is handed over only after every view has been attached.
		swapView(null, rootView);
	}

	/**
	 * Detach this subchart from every view of the active content.
	 */
	public void deactivate() {
	    boolean testPasued = SubChartOwner.isTileMode();
	    
		Log.check(activeView != null);

		ChartDebugLog.logToChart(ChartLogWriter.DebugArea.CHARTS, Level.FINE, this, "deactivate", activeView);

		for (ChartView viewDebug : getActiveView()) {
			detachView(viewDebug);
			// In tile mode only the first view is detached.
			if (testPasued) {
				break;
			}
		}
		// Clearing the active content allows activate to be called again.
		activeView = null;
	}

	public void onShow() {
	}

	/**
	 * Called when the subchart view is closed.
	 */
	public void close() {
		deactivate();
	}
	
	public void onHide() {
	}

	public void onDispose() {
	}
	
	
	@Override
	public String toString() {
		return getName() + " view: " + getOwner().toString();
	}
	
}
