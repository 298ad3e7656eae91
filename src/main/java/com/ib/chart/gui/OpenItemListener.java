package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The File - Open item of the image viewer: asks for an image file and opens it.
 */
class OpenItemListener implements ActionListener {

   private final ImageViewerFrame frame;

   OpenItemListener(ImageViewerFrame frame) {
      this.frame = frame;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      ImageViewerFrame.handleOpen(frame);
   }
}
