/*
 * Combo box UI for a QuoteElementCombo that, on install, saves the editor's font, minimum size,
 * background and border under client-property keys and replaces them with the editor font,
 * DEFAULT_SIZE, the theme background and a thin empty border; uninstall puts each saved value back
 * and clears its key. It also puts a ComboArrowIcon on Metal arrow buttons, builds a
 * ContractComboPopup, and registers EditorStateListener and the icon's mode listener so mode
 * changes restyle the editor. EditorStateListener reaches the editor, empty border and arrow
 * button through the static accessors and reads the saved border by the same "originalBorder" key.
 */
package veldaren.contract;

import feature.font.FontFactory;
import feature.font.FontType;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxButton;

import veldaren.plaf.JtsComboBoxUI;
import veldaren.plaf.ThemeColors;

@Deprecated
public class ContractEditorUI extends JtsComboBoxUI {
  /**
   * The default minimum size for a ContractEditorUI
   */
  public static final Dimension DEFAULT_SIZE = new Dimension(5, 13);
  private static final String BACKGROUND_KEY = "originalBackground";
  private static final String BORDER_KEY = "originalBorder";
  private static final String FONT_KEY = "originalFont";
  private static final String MIN_SIZE_KEY = "originalMinSize";
  private QuoteElementCombo m_contractEditor;
  private JButton m_arrowButton;
  private Border m_emptyBorder;
  private ComboArrowIcon m_icon;
  private EditorStateListener handler = new EditorStateListener(this);
  private FontType m_fontType;

  public JButton getArrowButton() {
    return m_arrowButton;
  }

  @Override
  public void installUI(final JComponent c) {
    // super.installUI builds the components, which calls createArrowButton, so m_arrowButton and
    // m_icon are set before the listeners and the arrow button are registered below.
    super.installUI(c);

    // Store the original values, then set the following values
    // regardless of l&f and ui
    m_contractEditor = (QuoteElementCombo) c;
    Font font = m_contractEditor.getFont();
    m_contractEditor.putClientProperty(FONT_KEY, font);

    m_contractEditor.setFont(getEditorFont());

    Dimension min = m_contractEditor.getMinimumSize();
    if (min != null) {
      m_contractEditor.putClientProperty(MIN_SIZE_KEY, min);
    }
    m_contractEditor.setMinimumSize(DEFAULT_SIZE);

    Color bg = m_contractEditor.getBackground();
    m_contractEditor.putClientProperty(BACKGROUND_KEY, bg);
    m_contractEditor.setBackground(ThemeColors.getBackgroundColor());

    m_emptyBorder = new EmptyBorder(1, 0, 1, 0);

    Border editorBorder = m_contractEditor.getBorder();
    if (editorBorder != null) {

      // Store the original border to put back on uninstall
      // Store left and right from original border, but we use the top
      // and bottom from the emptyBorder
      Insets i = m_contractEditor.getInsets();
      m_emptyBorder = new EmptyBorder(1, i.left, 1, i.right);
      m_contractEditor.putClientProperty(BORDER_KEY, editorBorder);
    }
    m_contractEditor.setBorder(m_emptyBorder);
    m_contractEditor.addModeListener(handler);
    // m_icon exists only when the arrow button is a MetalComboBoxButton.
    if (m_icon != null) {
      m_contractEditor.addModeListener(m_icon.getModeListener());
    }

    m_contractEditor.registerArrowButton(m_arrowButton);
  }

  @Override
  public void uninstallUI(final JComponent c) {
    // Only values stored under a key are restored, so when install found no border, the empty
    // border it set stays on the editor.
    super.uninstallUI(c);

    Object editorBorder = m_contractEditor.getClientProperty(BORDER_KEY);
    if (editorBorder != null) {
      m_contractEditor.setBorder((Border) editorBorder);
      m_contractEditor.putClientProperty(BORDER_KEY, null);
    }

    Object oldFont = m_contractEditor.getClientProperty(FONT_KEY);
    if (oldFont != null) {
      m_contractEditor.setFont((Font) oldFont);
      m_contractEditor.putClientProperty(FONT_KEY, null);
    }

    Object oldMin = m_contractEditor.getClientProperty(MIN_SIZE_KEY);
    if (oldMin != null) {
      m_contractEditor.setMinimumSize((Dimension) oldMin);
      m_contractEditor.putClientProperty(MIN_SIZE_KEY, null);
    }

    Object oldBG = m_contractEditor.getClientProperty(BACKGROUND_KEY);
    if (oldBG != null) {
      m_contractEditor.setBackground((Color) oldBG);
      m_contractEditor.putClientProperty(BACKGROUND_KEY, null);
    } else {
      // clear the key in either case
      m_contractEditor.putClientProperty(BACKGROUND_KEY, null);
    }
    m_contractEditor.removeModeListener(handler);
    if (m_icon != null) {
      m_contractEditor.removeModeListener(m_icon.getModeListener());
    }
    m_contractEditor.unregisterArrowButton(m_arrowButton);
  }

  @Override
  protected ComboPopup createPopup() {
    return new ContractComboPopup(this, comboBox);
  }

  @Override
  protected JButton createArrowButton() {

    m_arrowButton = super.createArrowButton();
    if (m_arrowButton instanceof MetalComboBoxButton) {
      m_icon = new ComboArrowIcon();
      ((MetalComboBoxButton) m_arrowButton).setComboIcon(m_icon);
      ((MetalComboBoxButton) m_arrowButton).setIcon(m_icon);
    }
    return m_arrowButton;
  }

  public void updateComboSize(final JComboBox comboBox, final Dimension size) {

    Insets i = comboBox.getInsets();
    // Grows the given size in place: for example, width 100 with combo insets 2 and 2 and a
    // 16-pixel arrow button without insets becomes 120, which is set as both preferred and maximum
    // size.
    size.width += i.left + i.right;
    if (m_arrowButton != null) {
      Dimension d = m_arrowButton.getPreferredSize();
      i = m_arrowButton.getInsets();
      size.width += d.width + i.left + i.right;
    }
    comboBox.setPreferredSize(size);
    comboBox.setMaximumSize(size);
    comboBox.revalidate();
  }

  private Font getEditorFont() {
    return FontFactory.create(getFontType());
  }

  /**
   * The flag does not change the result; the font is rebuilt from the current font type each time.
   */
  public void updateFont(final boolean isGlobalChange) {
    m_contractEditor.setFont(getEditorFont());
  }

  private FontType getFontType() {
    // With no font type chosen, the global font type is used.
    return (m_fontType != null) ? m_fontType : FontType.GLOBAL;
  }

  static QuoteElementCombo getEditor(final ContractEditorUI ui) {
    return ui.m_contractEditor;
  }

  static Border getEmptyBorder(final ContractEditorUI ui) {
    return ui.m_emptyBorder;
  }

  static JButton arrowButtonOf(final ContractEditorUI ui) {
    return ui.m_arrowButton;
  }
}
