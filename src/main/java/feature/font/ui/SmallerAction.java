/*
 * Action behind the smaller button that asks the font manager to lower the font size by one step.
 * When FontTypeMap.DEBUG_ENABLED is set, it first logs whether the enclosing window is showing. It
 * then logs an error carrying a new Error, for its stack trace, and passes the event text along
 * with the adjustment. Otherwise the argument is null.
 */
package feature.font.ui;

import feature.font.FontTypeMap;

import java.awt.event.ActionEvent;

import javax.swing.JWindow;

import pelbetec.HotkeyAction;

import org.apache.logging.log4j.spi.AbstractLogger;

import trader.action.TraderAction;

class SmallerAction extends TraderAction {

      final FontSizeAdjustmentPanel owner;
      SmallerAction(FontSizeAdjustmentPanel adjustmentPanel, String defaultLabel) {
        super(defaultLabel);
        this.owner = adjustmentPanel;
      }

      @Override
      public void actionPerformed(ActionEvent e) {
        String arg = null;
        if (FontTypeMap.DEBUG_ENABLED) {
          // Searches the panel's ancestors for the enclosing window, which is null when the panel
          // isn't inside one.
          JWindow window = (JWindow) HotkeyAction.findAncestor(JWindow.class, owner);
          FontSizeAdjustmentPanel.getLogger()
              .info(
                  window != null
                      ? "FontSizeAdjustmentPopup isShowing: " + window.isShowing()
                      : " FontSizeAdjustmentPopup is not present  ");
          FontSizeAdjustmentPanel.getLogger()
              .error(
                  AbstractLogger.CATCHING_MARKER,
                  "GLOBAL Font changed, SMALLER_ACTION clicked. this is needed for bz86573: " + e,
                  new Error());

          arg = e.toString();
        }

        // A step of -1, mirroring LargerAction's +1.
        FontSizeAdjustmentPanel.getClientInstance().getFontManager().adjustFontSize(-1, arg);
      }
    }
