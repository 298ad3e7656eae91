package trader.option.combo;

import java.awt.Font;

/**
 * Builds the rows of a combo legs table for its model: refresh lays the rows out again, and
 * getFont gives the font of a row.
 */
interface ComboTask {

   void refresh();

   Font getFont(int row);
}
