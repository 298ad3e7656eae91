/*
 * Standalone image viewer: a frame holding a desktop pane in which every image opens in its own
 * ImageInternalFrame, with a File menu offering Open and Exit. The static handle methods give
 * other classes in the package access to the private open, exit and close actions. Exit and close
 * both only dispose the frame.
 */
package com.ib.chart.gui;

import java.awt.BorderLayout;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import ji18n.Language;

import veldaren.AppMenuBar;

import twslaunch.veldaren.FileChooser;

public class ImageViewerFrame extends JFrame {

   private JMenu fileMenu;
   private JMenuItem exitItem;
   private JDesktopPane desktop;
   private JMenuItem openItem;
   private JSeparator separator;
   private JMenuBar menuBar;

   public ImageViewerFrame(String path) {
      // Chains to the no-argument constructor first, so the desktop exists before the image frame
      // is added; a null path leaves an empty viewer.
      this();
      if (path != null) {
         ImageInternalFrame imageInternalFrame = new ImageInternalFrame(path);
         desktop.add(imageInternalFrame, JLayeredPane.DEFAULT_LAYER);
         imageInternalFrame.setVisible(true);
         imageInternalFrame.setSize(700, 600);
         imageInternalFrame.setLocation(0, 0);
      }
   }

   public ImageViewerFrame() {
      buildUi();
      pack();
      // The fixed bounds replace the packed size, so the viewer opens at 100,100 with a size of
      // 400 by 400.
      setBounds(100, 100, 400, 400);
   }

   private void buildUi() {
      desktop = new JDesktopPane();
      menuBar = new AppMenuBar();
      fileMenu = new JMenu();
      openItem = new JMenuItem();
      separator = new JSeparator();
      exitItem = new JMenuItem();

      setTitle(Language.get("Image_Viewer"));

      addWindowListener(new ImageViewerWindowListener(this));

      getContentPane().add(desktop, BorderLayout.CENTER);

      fileMenu.setText(Language.get("File"));
      openItem.setText(Language.get("Open"));
      openItem.addActionListener(new OpenItemListener(this));
      fileMenu.add(openItem);

      fileMenu.add(separator);

      exitItem.setText(Language.get("Exit"));
      exitItem.addActionListener(new ExitAction(this));
      fileMenu.add(exitItem);
      menuBar.add(fileMenu);
      setJMenuBar(menuBar);
   }

   private void closeViewer() {
      dispose();
   }

   private void openImage() {
      FileChooser fileChooser = new FileChooser();
      fileChooser.showOpenDialog(this);
      // With no selected file, nothing is opened.
      if (fileChooser.getSelectedFile() == null) {
         return;
      }
      ImageInternalFrame frameForImage = new ImageInternalFrame(fileChooser.getSelectedFile().getAbsolutePath());
      desktop.add(frameForImage, JLayeredPane.DEFAULT_LAYER);
      frameForImage.setVisible(true);
      // Images opened from the menu start at 200 by 200 in the top-left corner, smaller than the
      // 700 by 600 used for a path passed to the constructor.
      frameForImage.setSize(200, 200);
      frameForImage.setLocation(0, 0);
   }

   private void exitViewer() {
      dispose();
   }

   static void handleExit(ImageViewerFrame frame) {
      frame.exitViewer();
   }

   static void handleOpen(ImageViewerFrame frame) {
      frame.openImage();
   }

   static void handleClose(ImageViewerFrame frame) {
      frame.closeViewer();
   }
}
