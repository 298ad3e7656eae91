package feature.pb.ui.tile_events;

import javax.swing.ButtonModel;

/**
 * A selection toggle changed: the value is the toggle's model, selected or not.
 */
public class SelectionToggleEvent extends TileEvent<ButtonModel> {

    private static final long serialVersionUID = 1L;

    public SelectionToggleEvent(Object source, ButtonModel selection) {
        super(source, selection);
    }
}
