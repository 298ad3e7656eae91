/*
 * Shows messages and text prompts in option-pane dialogs built around an owner component. Each
 * public entry point funnels into queryValueInternal or queryTextField. These either hand the
 * request to a DialogPresenter and return null, or build a DialogWindow, read its result and
 * dispose it, mapping the pane's uninitialized marker to null. Message calls made off the event
 * thread are moved onto it, while prompts only log a warning when called elsewhere.
 */
package jutils;

import java.awt.Component;
import java.awt.Font;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import feature.font.FontAware2;
import jutils.thread.ModalityChecker;
import trader.common.ComponentFactory;
import twslaunch.trader.common.BaseUICommon.WindowType;

public class MessageDialogs {

  public static void showMessage(Component owner, String message, int type) {
    // On the event thread the message is shown at once; elsewhere it is queued and this call
    // returns before it appears.
    if (SwingUtilities.isEventDispatchThread()) {
      showMessageNow(owner, message, type); //$NON-NLS-1$
    } else {
      SwingUtilities.invokeLater(new ShowMessageTask(owner, message, type));
    }
  }

  public static void showMessageDefault(Component owner, String message) {
    // No thread check here, unlike showMessage.
    showMessageNow(owner, message, JOptionPane.INFORMATION_MESSAGE);
  }

  private static void showMessageNow(Component owner, String message, int type) {
    queryValue(owner, message, type, -1, null, false);
  }

  public static void showMessageAndWait(Component owner, String message, int type) {
    if (SwingUtilities.isEventDispatchThread() == false) {
      try {
        SwingUtilities.invokeAndWait(new ShowDialogWaitTask(owner, message,
            type));
      } catch (Exception ex) {
        // Failures of the wait, such as interruption or an exception in the task, are only logged,
        // and the caller continues.
        Log.report(ex);
      }
    } else {
      showMessageNow(owner, message, type);
    }
  }

  
  public static String promptText(Component owner, String message, String input) {
    return promptTextWithOptions(owner, message, null, input);
  }

  public static String promptTextWithOptions(Component owner, String message, Object[] options, String input) {
    checkEventThread();
    Log.checkPrompt();
    // presentDialog is true here, so the prompt always goes through a DialogWindow rather than a
    // presenter.
    String inp = (String) queryValueInternal(owner,
                  message, -1, 2,
                                   options, input, true, true);
    // Input Log.hasText rejects comes back as null; anything else is returned trimmed.
    if (Log.hasText(inp)) 
      inp = inp.trim();
    else
      inp = null;
    return inp;
  }
  
  /**
   * Prompts for text using the given text field. Returns the trimmed input,
   * or null.
   */
  
 public static String promptTextWithField(Component owner, String message, Object[] options, String again,
                                          JTextField text) {
    checkEventThread();
    Log.checkPrompt();
    // Same as promptTextWithOptions, but the caller's field takes the input through
    // DialogWindow.createWithField.
    String inp = (String) queryTextField(owner, message, -1,
          2,   options, again, text);
    if (Log.hasText(inp)) 
      inp = inp.trim();
    else
      inp = null;
    return inp;
  }

  public static DismissableDialog createDialog(Component owner, String message,
      int type, Object[] options, int def) {
    // The message type is fixed to a question; the caller's type becomes the option type.
    return buildDialog(owner, JOptionPane.QUESTION_MESSAGE, message, type, options,
        def);
  }

  public static DismissableDialog buildDialog(Component owner, int messgType, Object message,
      int optionsType, final Object[] options, int def) {
    // options must be non-null and def a valid index into it, since options[def] is read as the
    // initial choice.
    JOptionPane optionPane = new JOptionPane(message, messgType, optionsType,
        null, options, options[def]);
    Component restoredOwner = ComponentFactory.findBetterParent(owner,
        WindowType.FIND_BETTER_PARENT);
    JDialog dialog = optionPane.createDialog(restoredOwner, Log.dialogTitle());
    ModalityChecker.check(dialog.isModal());
    // The owner's font is used unless a FontAware2 owner window supplies an override; with no
    // owner the dialog keeps its default font.
    Font fontToUse = restoredOwner == null ? null : restoredOwner.getFont();
    Window w = (Window)restoredOwner;
    if (w instanceof FontAware2) {
      if (((FontAware2)w).getFontOverride() != null) {
        fontToUse = ((FontAware2)restoredOwner).getFontOverride();
      }
    }
    if (fontToUse != null) {
      dialog.setFont(fontToUse);
    }
    dialog.setContentPane(optionPane);
    return new DismissableDialog(dialog, optionPane);
  }

  private static Object queryValue(Component owner, String message, int type,
      int dialogType, String start, boolean presentDialog) {
    return queryValueWithOptions(owner, message, type, dialogType, null, start,
        presentDialog);
  }

  private static Object queryValueWithOptions(Component owner, String message, int type,
      int dialogType, Object[] options, String startString,
      boolean presentDialog) {
    return queryValueInternal(owner, message, type, dialogType, options,
        startString, presentDialog, true);
  }

  private static Object queryValueInternal(Component owner, String message, int type,
      int dialogType, Object[] options, String startString,
      boolean presentDialog, boolean modal) {
    Object returnVal = null;
    // The presenter path leaves returnVal null, so callers get no result from it.
    if (DialogWindow.usesPresenter(type)
        && presentDialog == false) {
      if (modal) {
        DialogPresenter.MODAL.show(owner, message, type, dialogType,
            startString, presentDialog);
      } else {
        DialogPresenter.MODELESS.show(owner, message, type, dialogType,
            startString, presentDialog);
      }
    } else {
      DialogWindow dw = DialogWindow.create(owner, message, type,
          dialogType, options, startString, presentDialog, modal);
      returnVal = dw.getResult();
      dw.dispose();
    }
    // The pane's uninitialized marker means no value was chosen and is reported as null.
    if (returnVal == JOptionPane.UNINITIALIZED_VALUE) {
      return null;
    }
    return returnVal;
  }

  private static Object queryTextField(Component owner, String message, int type,
      int dialogType, Object[] options, String startString, JTextField text) {
    Object output = null;
    DialogWindow dw = DialogWindow.createWithField(owner, message, type, dialogType,
          options, startString, text);
    output = dw.getResult();
    dw.dispose();
    if (output == JOptionPane.UNINITIALIZED_VALUE) {
      output = null;
    }
    return output;
  }

  public static void checkEventThread() {
    // Only warns; the call still goes ahead off the event thread.
    if (SwingUtilities.isEventDispatchThread() == false) {
      Log.warn("this method may be called only from event dispatcher thread");
    }
  }

  /**
   * Package-level shortcut that shows the message without any thread check.
   */
  static void showMessageDirect(Component owner, String message, int type) {
    showMessageNow(owner, message, type);
  }
}
