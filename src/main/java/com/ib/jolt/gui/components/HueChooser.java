package com.ib.jolt.gui.components;

import com.ib.jolt.util.Consumer;
import com.ib.jolt.util.DontObfuscate;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * A strip of all hues from left to right. A press picks the start color of a gradient and the
 * point where the mouse is released picks its end color; each is handed to its consumer.
 */
@DontObfuscate
public class HueChooser extends JComponent {

   private final Consumer<Color> startConsumer;
   private final Consumer<Color> endConsumer;
   private float startHue;
   private float endHue;

   @SuppressWarnings("this-escape")
   public HueChooser(Consumer<Color> startConsumer, Consumer<Color> endConsumer) {
      this.startConsumer = startConsumer;
      this.endConsumer = endConsumer;
      MouseAdapter mouse = new MouseAdapter() {
         @Override
         public void mousePressed(MouseEvent e) {
            if (isEnabled()) {
               startHue = endHue = hueAt(e.getX());
               HueChooser.this.startConsumer.consume(colorOf(startHue));
               HueChooser.this.endConsumer.consume(colorOf(endHue));
               repaint();
            }
         }

         @Override
         public void mouseDragged(MouseEvent e) {
            if (isEnabled()) {
               endHue = hueAt(e.getX());
               repaint();
            }
         }

         @Override
         public void mouseReleased(MouseEvent e) {
            if (isEnabled()) {
               endHue = hueAt(e.getX());
               HueChooser.this.endConsumer.consume(colorOf(endHue));
               repaint();
            }
         }
      };
      addMouseListener(mouse);
      addMouseMotionListener(mouse);
   }

   /**
    * Marks the hue of the color as both start and end; the consumers are not called.
    */
   public void setSelectedColor(Color color) {
      if (color != null) {
         float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
         startHue = endHue = hsb[0];
         repaint();
      }
   }

   private static Color colorOf(float hue) {
      return Color.getHSBColor(hue, 1f, 1f);
   }

   private float hueAt(int x) {
      Insets in = getInsets();
      int width = Math.max(1, getWidth() - in.left - in.right - 1);
      return Math.min(1f, Math.max(0f, (x - in.left) / (float)width));
   }

   private int xOf(float hue) {
      Insets in = getInsets();
      return in.left + Math.round(hue * Math.max(1, getWidth() - in.left - in.right - 1));
   }

   @Override
   protected void paintComponent(Graphics g) {
      Insets in = getInsets();
      int w = getWidth() - in.left - in.right;
      int h = getHeight() - in.top - in.bottom;
      for (int i = 0; i < w; i++) {
         Color c = colorOf(i / (float)Math.max(1, w - 1));
         g.setColor(isEnabled() ? c : c.darker().darker());
         g.drawLine(in.left + i, in.top, in.left + i, in.top + h - 1);
      }
      g.setColor(getForeground());
      int x0 = xOf(startHue);
      int x1 = xOf(endHue);
      g.drawRect(Math.min(x0, x1), in.top, Math.abs(x1 - x0), h - 1);
   }
}
