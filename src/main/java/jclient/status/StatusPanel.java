/*
 * Status bar with two rows: the top row holds three toolbar buttons, and the bottom row holds the
 * panel of per-window buttons. While displayable, it listens to AWT window events and adds or
 * removes one WindowButton per frame or dialog, cached in a map. Static helpers minimize and
 * restore tracked frames around a dialog, bring all windows to front, and hide dialogs. A static
 * suspend flag, set in the static initializer, feeds the guard value most methods branch on.
 */
package jclient.status;

import feature.welcome.FrontWindowRegistry;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.WindowManager;

import jutils.Log;

import twslaunch.jclient.IToFrontAsGroupWindow;

public class StatusPanel extends JPanel {
   static {
      // Makes the flag nonzero before any instance exists, so getGuardValue reads 0 and guarded
      // branches take their full path.
      setSuspendFlag(11);
   }

   /**
    * The rigid area gives the window-button panel a 4x4 size even while it holds no buttons.
    */
   private static final Dimension GAP_SIZE = new Dimension(4, 4);
   /**
    * One button per window. getOrCreateWindowButton fills the map and removeWindow drops entries.
    */
   private final Map<Window, WindowButton> windowButtons = new HashMap();
   /**
    * Left-aligned, with 1-pixel horizontal gaps and no vertical gap.
    */
   private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
   /**
    * Holds the per-window buttons after the rigid spacer.
    */
   private final JPanel spacerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
   private final JPanel topRow = new JPanel(new BorderLayout());
   private final JPanel bottomRow = new JPanel(new BorderLayout());
   private final ClientApp application;
   /**
    * Shared by every instance and by the other classes in this package; WindowButton's constructor
    * can overwrite it.
    */
   private static int suspendFlag;

   /**
    * Each row gets its panel only when the matching status bar setting is on. Child panels are
    * transparent so this panel's background shows through.
    */
   public StatusPanel() {
      super(new FlowLayout(FlowLayout.LEFT, 0, 0));
      int guard = getGuardValue();
      this.application = ClientApp.getInstance();
      this.buttonPanel.add(new FirstToolbarButton());
      this.buttonPanel.add(new SecondToolbarButton());
      this.buttonPanel.add(new HotkeysButton());
      this.spacerPanel.add(Box.createRigidArea(GAP_SIZE));
      this.spacerPanel.setOpaque(false);
      this.buttonPanel.setOpaque(false);
      this.topRow.setOpaque(false);
      this.bottomRow.setOpaque(false);
      this.add(this.topRow);
      this.add(this.bottomRow);
      boolean visible = this.application.getSettings().getStatusBarSettings().isToolbarButtonsVisible();
      label: {
         JPanel panel;
         if (guard == 0) {
            if (visible) {
               this.topRow.add(this.buttonPanel, "Center");
            }

            panel = this;
            if (guard != 0) {
               panel.add(this.spacerPanel, "Center");
               break label;
            }

            // The same variable now holds the window-buttons setting, which decides the bottom
            // row.
            visible = ((StatusPanel)panel).application.getSettings().getStatusBarSettings().isWindowButtonsVisible();
         }

         if (visible) {
            panel = this.bottomRow;
            panel.add(this.spacerPanel, "Center");
         }
      }

      if (guard != 0) {
         Log.register(new Log[5]);
      }

   }

   /** Tells the panel of each window that opens or closes while the panel is shown. */
   private final AWTEventListener windowListener = this::windowOpenedOrClosed;

   /**
    * Because the listener is registered only while the panel is displayable, a panel that was
    * never shown gets no window events.
    */
   @Override
   public void addNotify() {
      super.addNotify();
      Toolkit.getDefaultToolkit().addAWTEventListener(this.windowListener, AWTEvent.WINDOW_EVENT_MASK);
   }

   /**
    * Pairs with addNotify. Without the removal, the toolkit would keep the listener, and through
    * it this panel, after the panel leaves the hierarchy.
    */
   @Override
   public void removeNotify() {
      Toolkit.getDefaultToolkit().removeAWTEventListener(this.windowListener);
      super.removeNotify();
   }

   /** A frame or dialog gets its button when it opens, and loses it when it closes. */
   private void windowOpenedOrClosed(AWTEvent event) {
      Window window = ((WindowEvent)event).getWindow();
      // Other window kinds, such as JWindow, get no button, and every other event ID is ignored.
      if (window instanceof Frame || window instanceof Dialog) {
         if (event.getID() == WindowEvent.WINDOW_OPENED) {
            this.addWindow(window);
         } else if (event.getID() == WindowEvent.WINDOW_CLOSED) {
            this.removeWindow(window);
         }
      }
   }

   /**
    * Callers on any thread only queue the change; the panel is altered later on the event thread.
    */
   public void setButtonsVisible(boolean visible) {
      SwingUtilities.invokeLater(new PanelUpdateTask(this, visible, this.topRow, this.buttonPanel));
   }

   public void setSpacerVisible(boolean visible) {
      SwingUtilities.invokeLater(new PanelUpdateTask(this, visible, this.bottomRow, this.spacerPanel));
   }

   /**
    * The window holding this panel gets no button. A window already shown is not added twice: a
    * second WINDOW_OPENED for the same frame reuses the cached button and returns.
    */
   public void addWindow(Window window) {
      int flag = getSuspendFlag();
      Window ancestor = SwingUtilities.getWindowAncestor(this);
      Window current = ancestor;
      label: {
         if (flag != 0) {
            if (current == null) {
               break label;
            }

            current = ancestor;
         }

         if (current == window) {
            return;
         }
      }

      WindowButton button = this.getOrCreateWindowButton(window);
      JPanel panel = this.spacerPanel;
      WindowButton target = button;
      if (flag != 0) {
         if (panel.isAncestorOf(target)) {
            return;
         }

         panel = this.spacerPanel;
         target = button;
      }

      panel.add(target);
      this.refreshLayout();
   }

   /**
    * The map entry goes first, so a later open builds a fresh button. dispose detaches the
    * button's window listeners before the button leaves the panel. An unknown window changes
    * nothing.
    */
   public void removeWindow(Window window) {
      int flag = getSuspendFlag();
      WindowButton button = this.windowButtons.remove(window);
      if (button != null) {
         JPanel panel = this.spacerPanel;
         WindowButton target = button;
         if (flag != 0) {
            if (!panel.isAncestorOf(target)) {
               return;
            }

            button.dispose();
            panel = this.spacerPanel;
            target = button;
         }

         panel.remove(target);
         this.refreshLayout();
      }
   }

   /**
    * Creates and caches the button on first request, so later lookups for the same window return
    * the same instance.
    */
   private WindowButton getOrCreateWindowButton(Window window) {
      WindowButton button = this.windowButtons.get(window);
      int guard = getGuardValue();
      WindowButton result = button;
      if (guard == 0) {
         if (result == null) {
            button = new WindowButton(window);
            this.windowButtons.put(window, button);
         }

         result = button;
      }

      return result;
   }

   /**
    * Repaints the parent and revalidates after buttons change. Does nothing while the panel has no
    * parent.
    */
   private void refreshLayout() {
      int flag = getSuspendFlag();
      Container parent = this.getParent();
      if (flag != 0) {
         if (parent == null) {
            return;
         }

         parent = this.getParent();
      }

      parent.repaint();
      this.revalidate();
   }

   /**
    * Passes null, so nothing is hidden directly and only DialogCloser is queued.
    */
   public static void clearDialog() {
      hideDialog((JDialog)null);
   }

   /**
    * Hides the dialog at once, then queues DialogCloser for the same dialog on the event thread.
    * Runs only while the suspend flag is nonzero.
    */
   public static void hideDialog(JDialog dialog) {
      if (getSuspendFlag() != 0) {
         if (dialog != null) {
            dialog.setVisible(false);
         }

         SwingUtilities.invokeLater(new DialogCloser(dialog));
      }
   }

   /**
    * Iconifies each tracked frame (state 1 is Frame.ICONIFIED) and gives every frame the same
    * DialogRestoreListener. The registry is disabled first, and its previous enabled state is
    * passed to FrameRestoreTask, which is queued after the loop.
    */
   public static void minimizeFramesFor(JDialog dialog) {
      DialogRestoreListener listener = new DialogRestoreListener(dialog);
      boolean wasEnabled = FrontWindowRegistry.getInstance().isEnabled();
      FrontWindowRegistry.getInstance().setEnabled(false);
      Frame[] frames = getTrackedFrames();
      int guard = getGuardValue();
      int i = 0;

      while(i < frames.length) {
         frames[i].setState(1);
         frames[i].addWindowStateListener(listener);
         i++;
         if (guard != 0) {
            return;
         }

         if (guard != 0) {
            break;
         }
      }

      SwingUtilities.invokeLater(new FrameRestoreTask(wasEnabled));
   }

   /**
    * Frames are brought to front and de-iconified first, then the dialogs from Log are raised, so
    * dialogs are raised last.
    */
   public static void showAllWindows() {
      Frame[] frames = Frame.getFrames();
      int flag = getSuspendFlag();

      for(int i = 0; i < frames.length; ++i) {
         WindowManager.bringToFront(frames[i]);
         if (flag != 0) {
            // restore iconified frames
            if (frames[i].getState() == 1) {
               frames[i].setState(0);
            }
         }

         if (flag == 0) {
            break;
         }
      }

      Dialog[] dialogs = Log.getDialogs();

      for(int i = 0; i < dialogs.length; ++i) {
         WindowManager.bringToFront(dialogs[i]);
         if (flag == 0) {
            break;
         }
      }

   }

   /**
    * Keeps only registry entries that are Frames, in registry order. An empty registry yields an
    * empty array.
    */
   private static Frame[] getTrackedFrames() {
      List windows = FrontWindowRegistry.getInstance().getWindows();
      ArrayList frames = new ArrayList();
      int guard = getGuardValue();
      Iterator iterator = windows.iterator();

      while(iterator.hasNext()) {
         IToFrontAsGroupWindow window = (IToFrontAsGroupWindow)iterator.next();
         boolean isFrame = window instanceof Frame;
         if (guard == 0 && isFrame) {
            frames.add((Frame)window);
         }

         if (guard != 0) {
            break;
         }
      }

      return (Frame[])frames.toArray(new Frame[frames.size()]);
   }

   /**
    * Gives DialogRestoreListener the same frame list that minimizeFramesFor used.
    */
   static Frame[] getFrames() {
      return getTrackedFrames();
   }

   public static void setSuspendFlag(int flag) {
      suspendFlag = flag;
   }

   public static int getSuspendFlag() {
      return suspendFlag;
   }

   /**
    * Returns 17 when the suspend flag is 0 and 0 otherwise, so guard is 0 exactly when the flag is
    * set. With the initial flag of 11 it returns 0.
    */
   public static int getGuardValue() {
      return getSuspendFlag() == 0 ? 17 : 0;
   }
}
