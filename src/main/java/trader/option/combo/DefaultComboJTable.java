package trader.option.combo;

import feature.font.FontType;

/**
 * The combo legs table in the given font, sortable as its model allows.
 */
class DefaultComboJTable extends ComboJTable {
   private static final long serialVersionUID = 1L;

   private final FontType fontType;

   DefaultComboJTable(OptionComboModel model, boolean sortable, FontType fontType) {
      super(model);
      this.fontType = fontType;
      model.setSortEnabled(sortable);
   }

   public FontType getFontType() {
      return fontType;
   }
}
