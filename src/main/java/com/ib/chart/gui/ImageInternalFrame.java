/*
 * Internal frame that shows the image file at the given path, titled with that path, inside a
 * scroll pane so large images can be scrolled; the frame can be iconified, resized and closed.
 */
package com.ib.chart.gui;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class ImageInternalFrame extends JInternalFrame {
   private JScrollPane scrollPane;
   private JLabel imageLabel;

   public ImageInternalFrame(String path) {
      initComponents();
      setTitle(path);
      imageLabel.setIcon(new ImageIcon(path));
   }

   private void initComponents() {
      scrollPane = new JScrollPane();
      imageLabel = new JLabel();

      setIconifiable(true);
      setResizable(true);
      setClosable(true);

      scrollPane.setViewportView(imageLabel);
      getContentPane().add(scrollPane, BorderLayout.CENTER);
   }

}
