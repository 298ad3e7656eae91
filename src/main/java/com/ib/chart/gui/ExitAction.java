package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The File - Exit item of the image viewer: closes it.
 */
class ExitAction implements ActionListener {

   private final ImageViewerFrame frame;

   ExitAction(ImageViewerFrame frame) {
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      ImageViewerFrame.handleExit(frame);
   }
}
