/*
 * Static factory for the attached-order panels' Swing widgets, sharing one style: white text,
 * black background for combos, gray borders, and the focus glow turned off through the
 * DISABLE_FOCUS_GLOW client property. It also builds bulleted hyperlink lines, padded centring
 * boxes, and screen rectangles for the workspace and for popups. The colours and LINK_PREFIX are
 * set in the static initializer, so the link colour is TEXT_COLOR's hex value at class load.
 */
package trader.extendedentry.attached;

import feature.desktop.DesktopComponent;
import feature.desktop.MappedLinkListener;
import feature.font.FontType;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.basic.BasicComboBoxUI;

import ji18n.Language;

import veldaren.ScopeCombo;
import veldaren.SelectorComboBox;
import veldaren.html.HtmlPaneFactory;
import veldaren.plaf.JtsCheckBoxUI;

import scanner.sidecar.vehicle.SidecarWidget;

import trader.common.TextFieldSizer;
import trader.common.tag.TagDescription;
import trader.workspace.predefined.WorkspaceScreens;

import twslaunch.jutils.Flags;
import twslaunch.trader.common.document.DocumentFactory;

public class ComponentFactory {
   /**
    * Handed to DocumentFactory.create by createTextField. The set includes the space and both
    * quote characters.
    */
   private static final char[] SPECIAL_CHARS = new char[]{' ', '`', '~', '!', '@', '#', '$', '%', '^', '&', '*', '(', ')', '_', '-', '+', '=', '{', '}', '[', ']', ':', ';', '\"', '\'', '|', '\\', '<', '>', ',', '.', '?', '/'};
   public static final Color TEXT_COLOR;
   public static final Color BORDER_COLOR;
   public static final Color BACKGROUND_COLOR;
   /** The color of the labels of the panels' fields. */
   public static final Color LABEL_STYLE;
   private static final String BULLET_PREFIX = "<html>&bull; ";
   private static final String LINK_PREFIX;
   private static final String LINK_SUFFIX = "</b></a>";
   private static final String HTML_END = "</html>";
   public static final int GAP = 4;
   static final int FIXED_WIDTH = 60;
   public static final int ICON_SIZE = 18;
   public static final int NONE_VALUE = -2;
   public static final int COLUMN_SPAN = 1;
   public static final int BORDER_WIDTH = 2;
   public static final int PANEL_PADDING = 5;

   public static void addHyperlinkLine(Box box, String text, Runnable runnable) {
      // Language.format receives, in order, the bullet opener, link opener, link closer and
      // closing html tag. The literals match BULLET_PREFIX, LINK_SUFFIX and HTML_END.
      String html = Language.format(text, new String[]{"<html>&bull; ", LINK_PREFIX, "</b></a>", "</html>"});
      JTextPane pane = HtmlPaneFactory.getInstance().createPane(html, (ActionListener)null);
      pane.setOpaque(false);
      pane.setForeground(TEXT_COLOR);
      // Activating the link runs the given runnable through RunnableHyperlinkListener; the pane is
      // created with no ActionListener.
      pane.addHyperlinkListener(new RunnableHyperlinkListener(runnable));
      pane.setOpaque(false);
      box.add(pane);
   }

   public static JCheckBox createCheckBox(TagDescription tag) {
      return createCheckBox(tag, (FontType)null);
   }

   /**
    * A null fontType keeps whatever font the tag's check box was built with.
    */
   public static JCheckBox createCheckBox(TagDescription tag, FontType fontType) {
      int[] guard = OrderContext.flowState();
      JCheckBox checkBox = tag.createCheckBox();
      if (fontType != null) {
         checkBox.setFont(fontType.font());
      }
      checkBox.setForeground(TEXT_COLOR);
      checkBox.setOpaque(false);
      checkBox.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
      checkBox.setAlignmentX(JComponent.LEFT_ALIGNMENT);
      ButtonUI ui = checkBox.getUI();
      if (guard == null) {
         // The check-mark colour can only be set on a JtsCheckBoxUI. Any other UI returns the box
         // with just the shared styling.
         if (!(ui instanceof JtsCheckBoxUI)) {
            return checkBox;
         }
      }

      JtsCheckBoxUI checkBoxUI = (JtsCheckBoxUI)ui;
      checkBoxUI.setCheckColor(TEXT_COLOR);
      return checkBox;
   }

   public static SelectorComboBox<String> createSelectorList() {
      SelectorComboBox selector = new SelectorComboBox();
      selector.setForeground(TEXT_COLOR);
      selector.setBackground(BACKGROUND_COLOR);
      selector.setBorder(BorderFactory.createLineBorder(BORDER_COLOR));
      selector.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
      // An empty anonymous subclass of BasicComboBoxUI replaces the UI installed by the current
      // look-and-feel.
      selector.setUI(new BasicComboBoxUI() {
      });
      return selector;
   }

   /** A scope or interval combo in the colors of the selector list. */
   public static <T> ScopeCombo<T> createCombo() {
      ScopeCombo<T> combo = new ScopeCombo<>();
      combo.setForeground(TEXT_COLOR);
      combo.setBackground(BACKGROUND_COLOR);
      combo.setBorder(BorderFactory.createLineBorder(BORDER_COLOR));
      combo.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
      return combo;
   }

   public static Font getFont(FontType fontType) {
      int[] guard = OrderContext.flowState();
      FontType type = fontType;
      // MOSAIC_SCANNER is swapped for its sidecar variant; every other type returns its own font.
      if (guard == null) {
         if (type == FontType.MOSAIC_SCANNER) {
            return FontType.MOSAIC_SCANNER_SIDECAR.font();
         }

         type = fontType;
      }

      return type.font();
   }

   public static JComponent wrapInBox(SidecarWidget widget) {
      widget.setAlignmentX(JComponent.CENTER_ALIGNMENT);
      Box box = Box.createVerticalBox();
      box.setOpaque(false);
      // Glue above and below centres the widget vertically, as wrapButton does for buttons.
      box.add(Box.createVerticalGlue());
      box.add(widget);
      box.add(Box.createVerticalGlue());
      box.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      return box;
   }

   /**
    * As wrapInBox, for a button: centred vertically, with 5 pixels of padding on every side.
    */
   public static JComponent wrapButton(JComponent button) {
      button.setAlignmentX(JComponent.CENTER_ALIGNMENT);
      Box box = Box.createVerticalBox();
      box.setOpaque(false);
      box.add(Box.createVerticalGlue());
      box.add(button);
      box.add(Box.createVerticalGlue());
      box.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      return box;
   }

   public static JTextField createTextField(FontType fontType) {
      JTextField field = new JTextField(1);
      // The field starts at one column, and its document comes from DocumentFactory with -1 and
      // SPECIAL_CHARS.
      field.setDocument(DocumentFactory.create(-1, SPECIAL_CHARS));
      field.setFont(fontType.font());
      // The inner empty border adds a 2-pixel left inset inside the gray line.
      field.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(0, 2, 0, 0)));
      field.doLayout();
      // Layout runs first, and TextFieldSizer.apply then receives 1 and -2, the value of
      // NONE_VALUE.
      TextFieldSizer.apply(field, 1, -2);
      return field;
   }

   public static JLabel createLabel(String text, int left, int right) {
      JLabel label = createLabel(text);
      setPadding(label, left, right);
      return label;
   }

   public static JLabel createLabel(String text) {
      JLabel label = new JLabel(text);
      label.setForeground(TEXT_COLOR);
      label.setOpaque(false);
      return label;
   }

   public static JLabel createTagLabel(TagDescription tag) {
      JLabel label = tag.createLabel();
      label.setForeground(TEXT_COLOR);
      label.setOpaque(false);
      return label;
   }

   /**
    * The border is replaced only when left or right is non-zero; with both zero the existing
    * border is kept. Example: left 0 and right 4 take the second check and give an empty border
    * with insets (0, 0, 0, 4).
    */
   public static void setPadding(JComponent component, int left, int right) {
      int[] guard = OrderContext.flowState();
      int value = left;
      if (guard == null) {
         if (value != 0) {
            component.setBorder(BorderFactory.createEmptyBorder(0, left, 0, right));
            return;
         }

         value = right;
      }

      if (value == 0) {
         return;
      }

      component.setBorder(BorderFactory.createEmptyBorder(0, left, 0, right));
   }

   /**
    * Uses the default screen, wherever any window currently sits.
    */
   public static Rectangle getWorkspaceBounds() {
      return WorkspaceScreens.getInstance().getDefaultScreen().getBounds();
   }

   public static Rectangle getPopupBounds(Window window) {
      int[] guard = OrderContext.flowState();
      Rectangle bounds = window.getBounds();
      // For a MappedLinkListener window that reports itself embedded, the desktop component's
      // on-screen rectangle replaces the window bounds, but only while that component is showing.
      boolean embedded = window instanceof MappedLinkListener;

      MappedLinkListener linked;
      done: {
         cast: {
            if (guard == null) {
               if (!embedded) {
                  break done;
               }

               linked = (MappedLinkListener)window;
               if (guard != null) {
                  break cast;
               }

               embedded = linked.isEmbedded();
            }

            if (!embedded) {
               break done;
            }

            linked = (MappedLinkListener)window;
         }

         DesktopComponent desktopComponent = linked.getDesktopComponent();
         if (desktopComponent.isShowing()) {
            bounds = new Rectangle(desktopComponent.getLocationOnScreen(), desktopComponent.getSize());
         }
      }

      // The probe is a one-pixel-high strip across the left half of the top edge, so the screen
      // chosen is the one holding that edge.
      Rectangle probe = new Rectangle(bounds);
      probe.width = bounds.width / 2;
      probe.height = 1;
      Rectangle screen = WorkspaceScreens.getInstance().getScreen(probe).getBounds();
      // Left and top are inset by 10 while width and height shrink by 10, so the right and bottom
      // edges stay at the screen's edge. Example: screen (0, 0, 1920, 1080) gives (10, 10, 1910,
      // 1070).
      return new Rectangle(screen.x + 10, screen.y + 10, screen.width - 10, screen.height - 10);
   }

   static {
      TEXT_COLOR = Color.WHITE;
      BORDER_COLOR = Color.GRAY;
      BACKGROUND_COLOR = Color.BLACK;
      LABEL_STYLE = TEXT_COLOR;
      // The href value is fixed; the click is handled by the listener added in addHyperlinkLine,
      // not by the address.
      LINK_PREFIX = "<a href='x' style='color: " + Flags.toHex(TEXT_COLOR) + "'><b>";
   }
}
