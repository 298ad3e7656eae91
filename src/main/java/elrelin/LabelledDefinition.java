package elrelin;

import jclient.SymbolEntry;

/**
 * Extension of the {@link SymbolEntry} interface
 * that adds a label
 */
public interface LabelledDefinition extends SymbolEntry {
    String getLabel();
}
