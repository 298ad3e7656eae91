package com.ib.chart.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the image viewer when its window is closed.
 */
class ImageViewerWindowListener extends WindowAdapter {

   private final ImageViewerFrame frame;

   ImageViewerWindowListener(ImageViewerFrame frame) {
      this.frame = frame;
   }

   @Override
   public void windowClosing(WindowEvent e) {
      ImageViewerFrame.handleClose(frame);
   }
}
