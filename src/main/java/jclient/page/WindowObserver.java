/*
 * Observer that finds the PageContainer for the active tab's window and then dismisses it,
 * attaches the tab's table to it, or handles the case where none exists. For a DesktopFrame the
 * lookup uses the desktop's top window. When the model suppresses popups, the container is
 * dismissed. When no container matches, it refreshes the first container already holding the same
 * table and queues CloseTableRunnable.
 */
package jclient.page;

import java.awt.Window;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import feature.desktop.DesktopPane;
import jclient.CustomTable;
import jclient.DesktopFrame;
import jclient.PositionModel;

import jutils.Log;

import trader.tab.TabContext;

final class WindowObserver implements Observer {
   @Override
   public void update(Observable observable, Object arg) {
      // The active tab supplies the model, the owner window and the table used below.
      TabContext tab = PageContainer.current().activeTab();
      PositionModel model = tab.positionModel();
      int[] guard = PageActionBase.currentState();
      Window window = tab.ownerWindow();
      Object found = window;
      if (guard != null) {
         // Inside a DesktopFrame the lookup key becomes the top window; if desktopPane() returns
         // null, the frame itself is used as the key.
         if (found instanceof DesktopFrame) {
            DesktopPane pane = ((DesktopFrame) window).desktopPane();
            found = pane;
            if (guard != null) {
               if (found != null) {
                  window = pane.desktop().frame().topWindow();
               }

               found = PageContainer.containers().get(window);
            }
         } else {
            found = PageContainer.containers().get(window);
         }
      }

      PageContainer container = (PageContainer) found;
      PositionModel checked = model;
      check: {
         if (guard != null) {
            // A tab with no position model skips the popup check and goes on to the table
            // handling.
            if (checked == null) {
               break check;
            }

            checked = model;
         }

         // Suppressed popups end here: the window's container, if there is one, is dismissed, and
         // the table is not attached.
         if (checked.settings().suppressesPopups()) {
            PageContainer target = container;
            if (guard != null) {
               if (target == null) {
                  return;
               }

               target = container;
            }

            target.dismiss();
            return;
         }
      }

      CustomTable table = tab.table();
      PageContainer target = container;
      if (guard != null) {
         if (target == null) {
            // No container for this window: refresh the one already showing the table
            Iterator iterator = PageContainer.containers().values().iterator();
            while (true) {
               scan: {
                  search: {
                     if (iterator.hasNext()) {
                        PageContainer next = (PageContainer) iterator.next();
                        if (guard == null) {
                           break scan;
                        }

                        PageContainer candidate = next;
                        match: {
                           if (guard != null) {
                              if (PageContainer.tableOf(candidate) != table) {
                                 break match;
                              }

                              candidate = next;
                           }

                           // Tables are compared by reference, and only the first container that
                           // matches is refreshed before the scan stops.
                           candidate.refresh();
                           if (guard != null) {
                              break search;
                           }
                        }

                        if (guard != null) {
                           continue;
                        }
                     }
                  }

                  // This line is reached both after a match and when the scan finds no match, so
                  // the close task is queued in either case.
                  Log.runLater(new CloseTableRunnable(this, table));
               }

               if (guard == null) {
                  break;
               }

               return;
            }
         }

         // A container found for the window is hidden before PageContainer.attach is given the
         // table.
         container.setVisible(false);
         target = container;
      }

      PageContainer.attach(target, table);
   }
}
