/*
 * Facade whose methods forward to one RecorderCore held per instance; getInstance creates the
 * single instance lazily on its first call.
 */
package feature.search.recorder;

import java.util.Map;

import jclient.ClientWindow;

/**
 * Search recorder is a singleton delegating to the recorder core
 */
public final class SearchRecorder {
	
	public static SearchRecorder getInstance() {
		if (m_this==null) {
			m_this = new SearchRecorder();
        }
		return m_this;
	}
	private static SearchRecorder m_this;

	public SearchDB getDatabase(  ) { 
        return m_recorder.getDatabase(); 
    }
	
	
	public void setActive( boolean active) {
		m_recorder.setActive(active);
	}
	
	public void reset() {
		m_recorder.reset();
	}
	
	public void setVisible( boolean flag) {
		m_recorder.setVisible(flag);
	}
	
	public boolean isActive(  ) { 
        return m_recorder.isActive(); 
    }
	
	public void recordWithTag( Object source, String tag) {
		m_recorder.recordWithTag(source, tag);
	}
	
	public void record( Object source) {
		m_recorder.record(source);
	}
	
	public Map<Integer,String> getTitles(  ) { 
        return m_recorder.getTitles(); 
    }
	
	/**
	 * The main trading window is never removed from the database. Any other window is removed
	 * under the name ComponentLocator.getWindowName gives it, so removal matches only entries
	 * stored under that same name.
	 */
	public void onWindowRemoved( ClientWindow window) {
	
		String windowName = ComponentLocator.getWindowName(window);
		if (!WindowTagRegistry.MAIN_TRADING_WINDOW.equals( windowName) ) {
			getDatabase().removeWindow( windowName);
        }
	}
	
	/**
	 * Created together with the facade, so the singleton owns exactly one core.
	 */
	private final RecorderCore m_recorder = new RecorderCore();
}
