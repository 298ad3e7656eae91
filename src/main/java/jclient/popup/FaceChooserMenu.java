package jclient.popup;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import jcolumn.graphic.AbstractMultipleFaceColumn;
import jcolumn.graphic.CellRenderStrategy;

import jtable.layout.LayoutTable;

/**
 * The menu of the faces a multiple-face column can show. Choosing a face applies it to the
 * column through the table's layout.
 */
public class FaceChooserMenu extends JMenu {

    private final LayoutTable table;
    private final AbstractMultipleFaceColumn column;
    private CellRenderStrategy face;

    public FaceChooserMenu(String title, LayoutTable table, AbstractMultipleFaceColumn column) {
        super(title);
        this.table = table;
        this.column = column;
        this.face = column.getFace();
        ButtonGroup group = new ButtonGroup();
        for (final CellRenderStrategy f : column.getFaces()) {
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(String.valueOf(f), f == face);
            item.addActionListener(e -> face = f);
            item.addActionListener(new FaceSelectionListener(this));
            group.add(item);
            add(item);
        }
    }

    static AbstractMultipleFaceColumn column(FaceChooserMenu menu) {
        return menu.column;
    }

    static CellRenderStrategy face(FaceChooserMenu menu) {
        return menu.face;
    }

    static LayoutTable table(FaceChooserMenu menu) {
        return menu.table;
    }
}
