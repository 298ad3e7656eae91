package talrenex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.WindowConstants;

import jclient.ClientApp;

import talrenex.trigger.WindowTrigger;

import jfix.FixMessage;

import pelbetec.selection.SelectionUtil;

import belvalio.ExecutionContent;

import jutils.Log;

import trader.common.factory.FactoryWindow;
import trader.common.factory.LayoutHelper;
import trader.common.factory.ReuseConfirmer;
import trader.common.factory.WindowState;
import trader.common.tag.TagType;

/**
 * Factory for the single Execution Window frame.
 */
public class ExecWindowFactory extends LayoutHelper {

    /**
     * At most one frame exists. It is null before the first show and after the window is closed.
     */
    private ExecFrame frame = null; // only a single frame is allowed

    public ExecFrame getFrame() {
		return frame;
	}

	/** triggers that are registered on the frame when it is created */
    private List<WindowTrigger> triggers = new ArrayList<WindowTrigger>();
	
	private final WindowState listener = new ExecWindowState(this);

    public ExecWindowFactory(ClientApp client) {
    	super(client, "Execution Window");

        Log.info("EXEC Creating execution window factory");
	}


    /**
     * Create the column manager from the Execution Window settings.
     */
    public ExecTableColumnMgr createColumnMgr() {

    	ExecutionContent iExec = getClient().getSettings().getWindowSettings("Execution Window").getContent(ExecutionContent.class);
    	// The main-window column layout is applied to the settings before the manager is taken
    	// from them.
    	iExec.applyColumnLayout(ExecTableColumnCollection.WinType.MAIN_WIN);

        return iExec.getExecColumnMgr();
    }

    @Override public FactoryWindow getWindow() {
        return frame;
    }

    

    /**
     * Show the window.
     */
    @Override public void onSelection(SelectionUtil excerpt) {
        show(null);
    }

    
    /**
     * Show the window, creating it the first time.  If a filter
     * string is passed, it is applied to the frame.
     *
     * @param filterStr the filter to apply, or null
     */
    public void show(String filterStr) {

        if (frame == null) {
            this.frame = new ExecFrame();

            // Swing neither hides nor disposes the frame on close; closing is left to the
            // registered listeners.
            frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

            frame.addWindowListener(new ExecFrameCloseListener(this));
        
            // Triggers added while no frame existed were only saved, since registerTrigger ignores
            // a null frame, so they are attached here.
            for (WindowTrigger trigger : triggers) {
            	registerTrigger(trigger);
            }

            // A new frame gets its filter before layout and before it becomes visible.
            if (filterStr != null) {
            	frame.applyFilter(filterStr);
            }

            frame.initLayout();
            frame.setVisible(true);
        }
        else {
            // If reuse is not confirmed, the filter is not applied and the table is not refreshed.
            if (! ReuseConfirmer.getInstance().confirmReuse(TagType.EXEC_WINDOW, frame, SelectionUtil.DEFAULT))
                return;

            if (filterStr != null) {
            	frame.applyFilter(filterStr);
            }

            frame.toFront();
            frame.activate();
        }

        // The full table refresh happens on every show.
        frame.getTableModel().fireTableDataChanged();
    }


    /**
     * Destroy the window, if it exists.
     */
    void destroy() {
        if (frame != null) {
        	frame.destroyWindow(false);
        }
    }

    /**
     * Release the frame after it has been closed.
     */
    private void onWindowClosed() {
        if (frame != null) {
        	frame.release();
        	// Clearing the field lets the next show build a new frame. Saved triggers stay in the
        	// list and are attached to that frame.
        	frame = null; // free for the next go-round
        }
    }


	@Override public WindowState getWindowState() {
		return listener;
	}

	

	/**
	 * Forward a combo display mode change to the frame, if it exists.
	 */
	public void onComboDisplayModeChange() {
		if (frame != null) {
			frame.onComboDisplayModeChange();
		}
	}

	/**
	 * Pass the message to the frame's handler, if the frame exists.
	 */
	public void applySettings(FixMessage e) {
		if (frame != null) {
			frame.getHandler().handle(e);
		}
	}


	/**
     * Return true if Execution Report window is up.
     */
    public boolean isVisible() {
		return frame == null ? false : frame.isVisible();
    }

	
	
	/**
     * Return true if Execution Report window is up and iconified.
     */
    public boolean isMinimized() {
    	return frame == null ? false : frame.isMinimized();
    }


    /**
     * Return true if the Execution Report window is active.
     */
    public boolean isActive() {
    	return frame == null ? false : frame.isActive();
    }

    /**
     * Save the trigger and register it on the frame.
     */
    public void addTrigger(WindowTrigger trigger) {
        // The trigger is saved so that it is re-attached to every frame created later.
        triggers.add(trigger);
        registerTrigger(trigger);
    }

    /**
     * Connect a trigger to the Execution Window without saving it.
     * 
     * @param trigger the trigger that is executed on window events
     */
    public void registerTrigger(WindowTrigger trigger) {

        // A null trigger is ignored. Without a frame, the trigger is attached on the next show
        // only if it was saved.
        if (frame != null  &&  trigger != null) {
            frame.addComponentListener(trigger);
            frame.addWindowStateListener(trigger);
            frame.addWindowFocusListener(trigger);
        }
    }


    /**
     * Remove the specified trigger from the list and from the frame.
     * 
     * @param trigger the trigger to remove
     */
    public void removeTrigger(WindowTrigger trigger) {
        // The trigger leaves the saved list even when no frame exists.
        triggers.remove(trigger);
        if (frame != null) {
            frame.removeComponentListener(trigger);
            frame.removeWindowStateListener(trigger);
            frame.removeWindowFocusListener(trigger);
        }
    }

    static ExecFrame frameOf(ExecWindowFactory factory) {
        return factory.frame;
    }

    static void notifyWindowClosed(ExecWindowFactory factory) {
        factory.onWindowClosed();
    }

}
