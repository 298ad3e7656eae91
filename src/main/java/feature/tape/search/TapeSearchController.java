package feature.tape.search;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Keeps the search fields of a tape in one font and lets them go when the tape closes.
 */
public class TapeSearchController {

    private final List<JComponent> fields = new ArrayList<>();

    public void addField(JComponent field) {
        fields.add(field);
    }

    public void setFont(Font font) {
        for (JComponent field : fields) {
            field.setFont(font);
        }
    }

    public void destroy() {
        fields.clear();
    }
}
