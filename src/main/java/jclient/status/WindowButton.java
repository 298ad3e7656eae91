/*
 * One status-bar button per window. Its icon comes from the window, or from the window's parent
 * frame, and its tooltip from the window's title; the constructor registers title and icon
 * property listeners on the window. A popup offers a title action and an icon action, and onClose,
 * onShow and onDefault act on the window. dispose must run when the button is dropped, since it
 * removes the listeners from the window and destroys the popup. Static getButtonTitle and
 * getWindowIcon resolve the title and image for any window.
 */
package jclient.status;

import feature.desktop.DesktopWindow;

import java.awt.Container;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.plaf.ButtonUI;

import jclient.ClientApp;
import jclient.WindowManager;

import veldaren.ComponentModel;
import veldaren.plaf.ToolbarComponent;
import veldaren.plaf.ToolbarWindow;
import veldaren.plaf.ComponentUiFactory;

import jutils.Log;

import trader.action.TraderAction;
import trader.common.IconCatalog;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

import twslaunch.veldaren.ComponentName;
import twslaunch.trader.common.traverse.ComponentTraverser;

public class WindowButton extends JButton {
   private static final String TITLE_PROPERTY = "title";
   private static final String ICON_IMAGE_PROPERTY = "iconImage";
   private final Window window;
   /**
    * Registered on the window in the constructor and removed in dispose.
    */
   private final PropertyChangeListener titleListener = new TitlePropertyListener(this);
   private final PropertyChangeListener iconListener = new IconPropertyListener(this);
   /**
    * Popup that holds the title and icon menu items; dispose destroys it.
    */
   private final jclient.popup.ModeFlags popupMenu;
   /**
    * The icon action's menu item, kept so subclasses can reach it through getMenuItem.
    */
   private final JMenuItem menuItem;

   protected JMenuItem getMenuItem() {
      return this.menuItem;
   }

   public WindowButton(Window window) {
      // The icon passed to super is computed through static getWindowIcon from the argument, since
      // no field is set yet.
      super(ComponentFactory.createIcon(getWindowIcon(window)));
      this.window = window;
      int guard = StatusPanel.getGuardValue();
      this.setUI((ButtonUI)ComponentUiFactory.createUI(this));
      ComponentFactory.styleButton(this);
      // While registered, these listeners keep this button reachable from the window until dispose
      // removes them.
      this.window.addPropertyChangeListener("title", this.titleListener);
      int flag = guard;
      window.addPropertyChangeListener("iconImage", this.iconListener);
      this.setToolTipText(getButtonTitle(this.window));
      this.addActionListener(new WindowButtonClickListener(this));
      TraderAction titleAction = new TitleMenuAction(this, TagType.TITLE_MENU_ACTION);
      TraderAction iconAction = new IconMenuAction(this, TagType.ICON_MENU_ACTION);
      this.popupMenu = new jclient.popup.ModeFlags();
      this.popupMenu.addItem(titleAction.createMenuItem());
      this.menuItem = iconAction.createMenuItem();
      this.popupMenu.addItem(this.menuItem);
      this.popupMenu.registerTraverse(this, ComponentTraverser.POPUP);
      // When Log has a context, the suspend flag becomes guard + 1. For example, 0 + 1 = 1 while
      // the flag was nonzero, so it stays nonzero.
      if (Log.getContext() != null) {
         flag++;
         StatusPanel.setSuspendFlag(flag);
      }

   }

   /**
    * Rebuilds the icon from the window's current icon image; refreshIcon reaches this method.
    */
   private void updateIcon() {
      this.setIcon(ComponentFactory.createIcon(getWindowIcon(this.window)));
   }

   public void dispose() {
      this.window.removePropertyChangeListener("title", this.titleListener);
      this.window.removePropertyChangeListener("iconImage", this.iconListener);
      this.popupMenu.destroy();
   }

   /**
    * A desktop-managed window whose close behaviour requires confirmation is closed through the
    * desktop manager and gets no event. Any other window receives a posted closing event, which is
    * processed on the event queue like a user's close request.
    */
   protected void onClose() {
      int flag = StatusPanel.getSuspendFlag();
      boolean managed = this.window instanceof DesktopWindow;
      label: {
         if (flag != 0) {
            if (!managed) {
               break label;
            }

            managed = ((DesktopWindow)this.window).isDesktopManaged();
         }

         if (flag != 0) {
            if (!managed) {
               break label;
            }

            managed = ((DesktopWindow)this.window).getDescriptor().getCloseBehavior().isConfirmRequired();
         }

         if (managed) {
            ClientApp.getInstance().getDesktopManager().close(((DesktopWindow)this.window).getDescriptor(), this.window);
            if (flag != 0) {
               return;
            }
         }
      }

      // 201 is WindowEvent.WINDOW_CLOSING
      Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(this.window, 201));
   }

   /**
    * Raises the window through WindowManager, then makes sure it is visible.
    */
   protected void onShow() {
      WindowManager.bringToFront(this.window);
      this.window.setVisible(true);
   }

   /**
    * Only makes the window visible, without raising it.
    */
   protected void onDefault() {
      this.window.setVisible(true);
   }

   /**
    * Prefers the toolbar model's name when the window is a ToolbarWindow whose toolbar, model and
    * name all exist and whose text passes Log.hasText. Otherwise it returns a JFrame's or
    * JDialog's title, and null for any other window. Example: a ToolbarWindow JFrame with empty
    * name text gets the frame's title.
    */
   public static String getButtonTitle(Window window) {
      int guard = StatusPanel.getGuardValue();
      boolean matches = window instanceof ToolbarWindow;
      label: {
         if (guard == 0) {
            Window current;
            if (matches) {
               current = (ToolbarWindow)window;
               if (guard != 0) {
                  matches = current instanceof JFrame;
               } else {
                  ToolbarComponent toolbar = ((ToolbarWindow)current).getToolbar();
                  if (toolbar != null) {
                     ComponentModel model = toolbar.getModel();
                     ComponentModel checkedModel = model;
                     if (guard == 0) {
                        if (checkedModel == null) {
                           current = window;
                           matches = current instanceof JFrame;
                           break label;
                        }

                        checkedModel = model;
                     }

                     ComponentName name = checkedModel.getName();
                     ComponentName checkedName = name;
                     if (guard == 0) {
                        if (checkedName == null) {
                           current = window;
                           matches = current instanceof JFrame;
                           break label;
                        }

                        checkedName = name;
                     }

                     matches = Log.hasText(checkedName.getText());
                     if (guard == 0) {
                        if (matches) {
                           return name.getText();
                        }

                        current = window;
                        matches = current instanceof JFrame;
                     }
                  } else {
                     current = window;
                     matches = current instanceof JFrame;
                  }
               }
            } else {
               current = window;
               matches = current instanceof JFrame;
            }
         }
      }

      Window current;
      if (guard == 0) {
         if (matches) {
            return ((JFrame)window).getTitle();
         }

         current = window;
         if (guard != 0) {
            return ((JDialog)current).getTitle();
         }

         matches = current instanceof JDialog;
      }

      if (!matches) {
         return null;
      } else {
         current = window;
         return ((JDialog)current).getTitle();
      }
   }

   /**
    * A JFrame gives its own icon image. A JDialog whose parent is a JFrame uses that frame's icon
    * through one recursive call. Anything else, including a dialog owned by a dialog, gets the
    * default catalog icon.
    */
   public static Image getWindowIcon(Window window) {
      int flag = StatusPanel.getSuspendFlag();
      boolean matches = window instanceof JFrame;
      if (flag != 0) {
         if (matches) {
            return ((JFrame)window).getIconImage();
         }

         matches = window instanceof JDialog;
      }

      Container parent;
      if (flag != 0) {
         if (!matches) {
            return IconCatalog.DEFAULT_WINDOW_ICON.getImage();
         }

         parent = window.getParent();
         if (flag == 0) {
            return getWindowIcon((JFrame)parent);
         }

         matches = parent instanceof JFrame;
      }

      if (matches) {
         parent = window.getParent();
         return getWindowIcon((JFrame)parent);
      } else {
         return IconCatalog.DEFAULT_WINDOW_ICON.getImage();
      }
   }

   /**
    * Package access to the button's window.
    */
   static Window windowOf(WindowButton button) {
      return button.window;
   }

   /**
    * Package entry that reapplies the window's current icon to the button.
    */
   static void refreshIcon(WindowButton button) {
      button.updateIcon();
   }
}
