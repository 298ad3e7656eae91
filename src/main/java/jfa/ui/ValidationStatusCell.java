package jfa.ui;

import veldaren.wintab.CustomStatusCell;

/**
 * The status cell of the advisor validation tab. It has nothing of its own beyond the tab's
 * standard status cell.
 */
class ValidationStatusCell extends CustomStatusCell
{
}
