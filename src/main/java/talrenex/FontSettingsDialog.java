/*
 * A dialog that picks a font family from the available families and a size from the size labels.
 * OK checks both choices and builds a plain Font whose size is the minimum font size plus the
 * selected size index, not the label text. Reset, after confirmation, selects the default family
 * at size 13 plus the current workspace's font adjustment. Callers preselect a font with
 * invokeSelectFont and read the result with readSelectedFont after OK.
 */
package talrenex;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import jclient.ClientApp;

import feature.font.FontManager;

import ji18n.Language;

import jutils.Log;
import jutils.StandardDialog;

import trader.common.ComponentFactory;
import trader.common.tag.TagLabel;
import trader.common.tag.TagType;
import trader.workspace.WorkspaceCollection;

class FontSettingsDialog extends StandardDialog {
   private final JComboBox sizeBox;
   private final JComboBox styleBox;
   /**
    * Stays null until onOk succeeds.
    */
   private Font selectedFont;

   private Font getSelectedFont() {
      return this.selectedFont;
   }

   private FontSettingsDialog(JFrame owner) {
      super(owner);
      this.sizeBox = new JComboBox(FontManager.getFontSizeLabels());
      this.styleBox = new JComboBox(FontManager.getAvailableFamilies());
      JPanel p = new JPanel(new GridBagLayout());
      // Labels sit in grid column 1 and fields in column 2. The size row starts at row 2 and spans
      // two rows.
      p.add(new TagLabel("Select_Font_Style"), new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ComponentFactory.LABEL_INSETS, 0, 0));
      p.add(this.styleBox, new GridBagConstraints(2, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ComponentFactory.FIELD_INSETS, 0, 0));
      JPanel labelSpacer = ComponentFactory.createPanel(2);
      labelSpacer.add(new TagLabel(TagType.FONT_SIZE));
      p.add(labelSpacer, new GridBagConstraints(1, 2, 1, 2, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ComponentFactory.LABEL_INSETS, 0, 0));
      p.add(this.sizeBox, new GridBagConstraints(2, 2, 1, 2, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ComponentFactory.FIELD_INSETS, 0, 0));
      this.setContent((JComponent)p);
      this.setExtraButtonText(Language.get("Reset"));
      this.pack();
      Log.center(this);
      this.setTitle(Language.get("Font_Settings"));
   }

   private void selectFont(Font font) {
      if (this.sizeBox != null) {
         // A non-editable JComboBox ignores items not in its list, so a size with no matching
         // label leaves the size choice unchanged.
         this.sizeBox.setSelectedItem(String.valueOf(font.getSize()));
      }

      if (this.styleBox != null) {
         this.styleBox.setSelectedItem(font.getName());
      }

   }

   @Override
   public boolean onOk() {
      int size = this.sizeBox.getSelectedIndex();
      // -1 means nothing is selected; returning false keeps the dialog open.
      if (size == -1) {
         Log.showInfo(this, Language.get("Please_select_a_font_size"));
         return false;
      } else {
         String fontFamilyName = (String)this.styleBox.getSelectedItem();
         if (fontFamilyName == null) {
            Log.showInfo(this, Language.get("Please_select_a_font_style"));
            return false;
         } else {
            this.sizeBox.setSelectedIndex(size);
            this.styleBox.setSelectedItem(fontFamilyName);
            // The size comes from the index. Index 0 gives getMinFontSize(), and index 3 gives the
            // minimum plus 3. The style is always PLAIN.
            this.selectedFont = new Font(fontFamilyName, Font.PLAIN, FontManager.getMinFontSize() + size);
            return true;
         }
      }
   }

   @Override
   public void on3dButn() {
      if (Log.confirm((Component)this, TagType.RESET_FONT.getText())) {
         WorkspaceCollection workspace = ClientApp.getInstance().getWorkspaceManager().getWorkspaces();
         // The adjustment is 0 when no workspace is loaded. An adjustment of 2 gives size 15.
         int customFontOffset = workspace.hasCurrentWorkspaceLoaded() ? workspace.getCurrentWorkspace().getFontSettings().getDefaultFontAdjustment() : 0;
         // Reset only changes the combo selections; selectedFont is set only when OK succeeds.
         this.selectFont(new Font(FontManager.defaultFamily, Font.PLAIN, 13 + customFontOffset));
      }

   }

   FontSettingsDialog(JFrame owner, AccessTag tag) {
      this(owner);
   }

   static void invokeSelectFont(FontSettingsDialog dialog, Font font) {
      dialog.selectFont(font);
   }

   /**
    * Returns null unless onOk has succeeded.
    */
   static Font readSelectedFont(FontSettingsDialog dialog) {
      return dialog.getSelectedFont();
   }
}
