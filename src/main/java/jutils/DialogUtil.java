package jutils;

import feature.font.FontType;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import jclient.ClientApp;

import ji18n.Language;
import jutils.thread.ModalityChecker;
import trader.common.ComponentFactory;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * Dialog handling
 */
public class DialogUtil
{
    /**
     * Marker for inline anchors written as url=<anchor>= inside a message.
     */
    private static final String URL_PREFIX = "url=";
    
    /**
	 * Shows message dialog with a link
     * 
     * @param link
     *                 - link to show after the message; it is resolved with translateText
     * 
     * @param message
     *                 - a message to show to the user
     * 
     * @param isModal
     *                 - if true then the dialog will be created in modal state
     */
    public static void showLinkMessage(Component parentComponent, String message, String link, boolean isModal)
    {
		// Only the link is resolved through the text provider; the message goes through
		// expandLinks instead.
		Log.showHtml(parentComponent , buildHtmlMessage(message,translateText(link)),isModal );
    }
    
	public static void showTaggedMessage(Component parentComponent , TagDescription tagInfo)
	{
		String link = Language.getLink(tagInfo.getKey());

		DialogUtil.showLinkMessage(parentComponent , tagInfo.getText(), link, true);
	}
	
    public static String buildHtmlMessage(String message, String url)
	{
		return buildHtmlBuffer(message,url).toString();
	}

	public static StringBuffer buildHtmlBuffer(String message, String url)
	{
		StringBuffer buf = new StringBuffer();
		buf.append("<html>");
		appendHtmlLink(buf, message, url);
		buf.append("</html>");
		
		//if there are \n fetch it as <br> for correct visualisation
		int idxOfslashN = buf.indexOf("\n");
		
		// Each newline becomes <br>, including any inside the link. "<br>" has no newline, so the
		// rescan from the start ends. For example, "a\nb" gives "<html>a<br>b</html>".
		while(idxOfslashN >= 0){
			buf.replace(idxOfslashN, idxOfslashN+1, "<br>");
			idxOfslashN = buf.indexOf("\n");
		}
		
		return buf;
	}

    public static void appendHtmlLink(StringBuffer buf, String msg, String link)
	{
        // replace all links presented in the following way: url=<anchor>
        buf.append(expandLinks(msg, URL_PREFIX));
        
        // A blank link appends nothing. Otherwise the link goes unquoted into href, followed by
        // the shared link label.
        if(Log.isBlank(link)==false){
            link = " <a href="+link+">"+TagType.LINK_LABEL.getDisplayText()+"</a>";
        }else{
            link = "";
        }
        buf.append(link);
	}
    
    public static String translateText(String text)
    {
        return ji18n.Language.getText(text);
    }
    
    public static String expandLinks(String msg, String prefix)
    {
        // A blank message yields an empty string rather than the input.
        if(Log.isBlank(msg)) {
            return "";
        }
        int anchorPos;
        do {
            anchorPos = msg.indexOf(prefix);
            if(anchorPos >= 0) {
                int anchorStart = anchorPos + prefix.length();
                // The anchor runs up to the next '=', so every prefix needs a closing '='; without
                // one, indexOf returns -1 and substring throws.
                String anchor = msg.substring(anchorStart, msg.indexOf("=", anchorStart));
                String urlLink = " <a href=" + anchor + ">" + Language.translate(anchor) + "</a> ";
                // the character in front of the prefix is replaced together with it
                msg = msg.substring(0, Math.max(0, anchorPos - 1)) + urlLink + msg.substring(anchorStart + anchor.length() + 1);
            }
        } while(anchorPos >= 0);
        return msg;
    }
    
    public static final void showTranslatedMessage(String originalMessage)
    {
        Log.showMessage(ClientApp.getInstance().getMainFrame(),Language.translate(originalMessage));
    }

    /**
     * Shows a STRING INPUT dialog.
     * This method blocks until user response. *
     */
    public static String showInput(Component parentComponent, Object message, String title, int messageType)
    {
        // Announced before the call because showInputDialog blocks until the user answers.
        ModalityChecker.notifyModal(true);
        return JOptionPane.showInputDialog(parentComponent, message, title, messageType);
    }
    
    /**
     * Shows a NON-STRING INPUT dialog.
     * This method blocks until user response. *
     */
    public static Object showInput(Component parentComponent, Object message, String title, int messageType, Icon icon, Object[] options, Object initialValue)
    {
        return showInputWithFont(parentComponent, message, title, messageType, JOptionPane.OK_CANCEL_OPTION, icon, options, initialValue, null);
    }

    /*!*** MESSAGES ***!*/

	/**
	 * Shows a MESSAGE dialog with specified "title" message and specified "message" content
	 * This method blocks until message dialog is closed by user
	 */

	public static void showMessage(Component parentComponent, Object message, String title, int messageType)
	{
		ModalityChecker.notifyModal(true);
		JOptionPane.showMessageDialog(parentComponent, message, title, messageType);
	}
	
    /**
     * Shows a MESSAGE dialog with "Message" title and specified message
     * content
     * This method blocks until message dialog is closed by user
     */
    public static void showMessage(Component parentComponent, Object message)
    {
    	ModalityChecker.notifyModal(true);
        JOptionPane.showMessageDialog(parentComponent, message);
    }

    public static int showConfirm(Component parentComponent, Object message, String title, int messageType)
    {
        return showConfirm(parentComponent, message, title, messageType, null);
    }

	/**
	 * This shows the option dialog. For more details on the dialog's parameters, 
	 * see {@link JOptionPane}.
	 */
	public static int showOption(Component parentComponent, Object message, String title, int optionType, int messageType, Icon icon, Object[] options, Object initialValue)
	{
		ModalityChecker.notifyModal(true);
		return JOptionPane.showOptionDialog(parentComponent, message, title, optionType, messageType, icon, options, initialValue);
	}
	
	/**
	 * Shows a CONFIRM dialog
	 * When a FontType is provided this dialog will have the same font as the provided FontType 
     *
	 * This method blocks until user response.
	 */
    public static int showConfirm(Component parentComponent, Object message, String title, int messageType, FontType type)
	{
		ModalityChecker.notifyModal(true);
		// Without a font type, the standard confirm dialog is used.
		if(type==null) {
		    return JOptionPane.showConfirmDialog(parentComponent, message, title, messageType);
		}
			
		// The messageType argument is passed in the option-type position here, while the message
		// type is fixed to QUESTION_MESSAGE.
		final JOptionPane optionPane = new JOptionPane(message,
		        JOptionPane.QUESTION_MESSAGE,
		        messageType);
		
		ComponentFactory.applyFont(type.font(), optionPane);
		ComponentFactory.adjustSizes(ComponentFactory.collectComponents((Container) optionPane));
		
		final JDialog dialog = optionPane.createDialog(parentComponent, title);
		
		dialog.setLocationRelativeTo(parentComponent);
		// Blocks until the modal dialog closes; it is disposed right after.
		dialog.setVisible(true);
		dialog.dispose();
		
		//Local definition compensates a variable
		//number of OBJECT options, generally YES, NO, CANCEL
		int defaultValue = messageType==JOptionPane.YES_NO_OPTION ? JOptionPane.NO_OPTION : JOptionPane.CANCEL_OPTION;
		
		final Object selectedValue = optionPane.getValue();
		// A dialog closed without a choice has a null value and maps to NO_OPTION for
		// YES_NO_OPTION and to CANCEL_OPTION otherwise. With no custom options, any other value is
		// an Integer.
		int resultValue = selectedValue == null ? defaultValue : (Integer) selectedValue;
		
		return resultValue;
	}
	
    /**
     * Shows a NON-STRING INPUT dialog.
     * When a FontType is provided this dialog will have the same font as the provided FontType  
     * This method blocks until user response.
     *
     * @see JOptionPane
     */
    public static Object showInputWithFont(Component parentComponent, Object message, String title, int messageType, int optionType, Icon icon, Object[] options, Object initialValue, FontType type)
    {
        ModalityChecker.notifyModal(true);
        Object selectedValue = null;
        if(type != null) {
            final JOptionPane pane = new JOptionPane(message, messageType, optionType, icon, null, null);
            pane.setWantsInput(true);
            pane.setSelectionValues(options);
            pane.setInitialSelectionValue(initialValue);
            // With no parent, the orientation comes from the shared root frame.
            pane.setComponentOrientation(((parentComponent == null) ? JOptionPane.getRootFrame() : parentComponent).getComponentOrientation());
            pane.setMessageType(messageType);
            
            ComponentFactory.applyFont(type.font(), pane);
            ComponentFactory.adjustSizes(ComponentFactory.collectComponents((Container) pane));
            
            final JDialog dialog = pane.createDialog(parentComponent, title);
            // Called after createDialog so the initial selection takes focus in the built dialog.
            pane.selectInitialValue();

            dialog.setLocationRelativeTo(parentComponent);
            
            dialog.setVisible(true);
            dialog.dispose();
            
            Object v = pane.getInputValue();
            // UNINITIALIZED_VALUE means nothing was committed, such as a cancel or a close, and is
            // turned into null like showInputDialog returns.
            selectedValue = v == JOptionPane.UNINITIALIZED_VALUE ? null : v;
            return selectedValue;
        } else {
            // optionType is not used on this path.
            selectedValue = JOptionPane.showInputDialog(parentComponent, message, title, messageType, icon, options, initialValue);           
        }
        return selectedValue;
    }

    /** The details of a message, as an HTML part in a smaller font. */
    public static String createDetails(String details)
    {
        return details == null || details.isEmpty() ? "" : "<br><br><small>" + details + "</small>";
    }

    /** A message with its details under it, as HTML. */
    public static String createMessage(String message, String details)
    {
        return "<html>" + (message == null ? "" : message) + (details == null ? "" : details) + "</html>";
    }
}
