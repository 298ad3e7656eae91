package feature.pb.ui.tile_events;

import java.util.List;

/**
 * The symbol universe of the tile's model: its name and symbols.
 */
public class UniverseEvent extends TileEvent<List<String>> {

    private static final long serialVersionUID = 1L;

    private final String name;

    public UniverseEvent(Object source, String name, List<String> symbols) {
        super(source, symbols);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getSymbols() {
        return getValue();
    }
}
