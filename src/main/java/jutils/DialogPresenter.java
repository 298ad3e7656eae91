package jutils;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ji18n.Language;
import twslaunch.iserver.ServerContext;
import twslaunch.jutils.ObjectChecks;
import twslaunch.jutils.WindowUtil;
import twslaunch.jutils.thread.ActivityTimer;

/**
 * Class provides dialog presentation functionality. It wraps a DialogWindow, applies the
 * requested modality to it and opens it in the Swing AWT thread. The class itself does not have a GUI.
 * It only imposes an API to request information dialogs and to hide them.
 *
 */
public class DialogPresenter
{
	/**
	 * Modal instance of this class will open the dialog as a modal window.
	 */
	public static final DialogPresenter MODAL = new DialogPresenter(true);
	
	/**
	 * Modeless instance of this class will open the dialog as a modeless window.
	 */
	public static final DialogPresenter MODELESS = new DialogPresenter(false);

	/** The presenter that other code asks whether a message is up: the modal one. */
	public static final DialogPresenter INSTANCE = MODAL;
	
	/**
	 * A single dialog is reused for all requests. It is null until the first show and is reset to
	 * null by a successful hide.
	 */
	private DialogWindow dialog = null;
	private final boolean modal;
	
	/**
	 * Checks if dialog is currently shown on the screen
	 */
	/** Same as isDialogVisible(). */
	public boolean isActive()
	{
		return isDialogVisible();
	}

	public boolean isDialogVisible()
	{
		return dialog != null && dialog.isVisible();
	}
	
	/**
	 * Constructor
	 * 
	 * @param modal - if true will open the dialog as a modal dialog. If false the dialog will be 
	 * modeless.  
	 */
	public DialogPresenter(boolean modal)
	{
		this.modal = modal;
	}
	
	/**
	 * Shows the dialog window with information on the screen. 
	 * 
	 * @param owner - component that owns the dialog.
	 *  
	 * @param msg - message to show in the informational dialog.
	 *  
	 * @param msgType - dialog's message type
	 */
	public void show(Component owner, String msg, int msgType)
	{
		show(owner, msg, msgType, -1, null, false, null);
	}
	
	/**
	 * Shows the dialog window with information on the screen. 
	 * 
	 * @param owner - component that owns the dialog.
	 *  
	 * @param msg - message to show in the informational dialog.
	 *  
	 * @param msgType - dialog's message type
	 * 
	 * @param hoverPanel - panel passed to the dialog request
	 */
	public void show(Component owner, String msg, int msgType, JPanel hoverPanel)
	{
		show(owner, msg, msgType, -1, null, false, hoverPanel);
	}
	
	/**
	 * Shows the dialog window with information on the screen. 
	 * 
	 * @param owner - component that owns the dialog.
	 *  
	 * @param msg - message to show in the informational dialog.
	 *  
	 * @param msgType - dialog's message type
	 */
	public void show(Component owner, String msg, int msgType, int autoCloseDelayMs, String hideMessage, boolean ableToClose)
	{
		showLater(new DialogRequest(owner, msg, msgType, autoCloseDelayMs, hideMessage, ableToClose, (JPanel) null));
	}
	
	/**
	 * Shows the dialog window with information on the screen. 
	 * 
	 * @param owner - component that owns the dialog.
	 *  
	 * @param msg - message to show in the informational dialog.
	 *  
	 * @param msgType - dialog's message type
	 * 
	 * @param hoverPanel - panel passed to the dialog request
	 */
	public void show(Component owner, String msg, int msgType, int autoCloseDelayMs, String hideMessage, boolean ableToClose, JPanel hoverPanel)
	{
		showLater(new DialogRequest(owner, msg, msgType, autoCloseDelayMs, hideMessage, ableToClose, hoverPanel));
	}

	/**
	 * Schedules opening of a dialog for asynchronous execution in AWT thread
	 */
	public void showLater(DialogRequest request)
	{
		// Always deferred to the AWT thread, even when called from it, because showInternal must
		// run there.
		SwingUtilities.invokeLater(new ShowDialogTask(this, request));
	}

	/**
	 * Hides currently shown dialog if there is any. 
	 * Once the dialog has accepted the request and is no longer visible,
	 * its window listeners are removed and it is released.
	 *
	 * @param hideMessage - message passed to the dialog on hiding
	 */
	public void hide(String hideMessage)
	{
		if(dialog != null) {
			// requestClose is always called. The dialog is released only when it returned true and
			// the window is no longer visible. Otherwise the reference is kept so that a later
			// hide can try again.
			boolean closed = dialog.requestClose(hideMessage);
			if(dialog.isVisible()) {
				return;
			}
			if(closed) {
				// This also drops the DialogReleaseListener added in showInternal before the
				// reference is cleared.
				WindowListener[] listeners = dialog.getWindowListeners();
				for(WindowListener l : listeners) {
					dialog.removeWindowListener(l);
				}
				dialog = null;
			}
		}
	}
	
    /**
     * It must be called in AWT thread context only
     */
    private void showInternal(DialogRequest request)
    {
    	// A suppressed request is dropped, not queued.
    	if(ServerContext.getInstance().isDialogSuppressed()) {
			return;
		}
		
        final boolean isHeadless = ObjectChecks.isHeadless();
        if(!isHeadless) {
            // A window is built only when none exists. Later requests just replace the message and
            // hover panel and raise the existing window, without adding another listener or
            // displaying it again.
            if(dialog == null) {
                dialog = request.createDialog(modal);
                dialog.setHoverPanel(request.getHoverPanel());
                dialog.pack();
                dialog.setModal(modal);
                WindowUtil.prepare(dialog, true);
            }
            else
            {
            	// an already created dialog only gets the new content
            	dialog.setMessage(DialogPresenter.translateMessage(request.getMessage()), request.getMessageType());
            	dialog.setHoverPanel(request.getHoverPanel());
            	dialog.toFront();
            	return;
            }

            // Added only for a freshly created dialog, so each dialog instance has exactly one
            // such listener.
            dialog.addWindowListener(new DialogReleaseListener(this));

            DialogFrame ownerFrame = findOwnerWindow(request);
            // When the owner is or sits inside a DialogFrame, display is handed to
            // ScheduleDialogTask after 50 ms instead of happening here.
            if(ownerFrame != null)
            {
            	ActivityTimer.schedule(50, new ScheduleDialogTask(this, ownerFrame, request));
            	return;
            }
            else
            {
            	if(request.getOwner() instanceof Window) {
            		// owner window without a size yet: retry later
            		if(request.getOwner().getBounds().width == 0 || request.getOwner().getBounds().height == 0) {
            			ActivityTimer.schedule(50, new RetryShowTask(this, request));
            			return;
            		}
            	}
            }
            displayDialog(request);
        }
    }

	/**
	 * @return owner of the dialog, guaranteed to be DialogFrame
	 */
    private DialogFrame findOwnerWindow(DialogRequest request) 
	{
		Component owner = request.getOwner();
		
		if(owner instanceof DialogFrame)
		{
			return (DialogFrame)owner;
		}
		else
		{
			// getAncestorOfClass returns null when there is no DialogFrame ancestor, so this
			// method can return null.
			Object ancester = SwingUtilities.getAncestorOfClass(DialogFrame.class, request.getOwner());
			
			return (DialogFrame)ancester;
		}
	}
    
	private void displayDialog(DialogRequest request) {
		try {
			dialog.display();
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.log(request.toString());
			Log.logException(e);
		}
	}
    
    /** Runs the request on the event thread now (for ShowDialogTask). */
    static void showNow(DialogPresenter presenter, DialogRequest request) {
        presenter.showInternal(request);
    }

    /** Places the presenter's dialog on the frame, when one is given, and shows it. */
    static void displayNow(DialogPresenter presenter, DialogFrame frame, DialogRequest request) {
        if (presenter.dialog == null) {
            return;
        }
        if (frame != null) {
            frame.place(presenter.dialog);
        }
        presenter.displayDialog(request);
    }

    /** Forgets the closed dialog window, if it is the presenter's. */
    static void released(DialogPresenter presenter, java.awt.Window window) {
        if (presenter.dialog == window) {
            presenter.dialog = null;
        }
    }

    /**
     * This method is used to translate messages into user-friendly if necessary  
     */
    public static String translateMessage(String msg)
    {
        if(msg != null) {
            // Only this exact text is replaced. Other messages, and null, are returned unchanged.
            if("Rejected - Invalid value in field # 207".equals(msg)) {
                msg = Language.translate("Rejected_exchange_is_invalid");
            }
        }
        return msg;
    }
}
