package jalrotor.def;

import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * The components of one column of an option panel, top to bottom.
 */
class ColumnComponents extends ArrayList<JComponent>
{
}
