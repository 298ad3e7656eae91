package feature.blotter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.NumberFormat;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class ToolbarPanelTest {

    @Test
    void aWholeNumberIsHeldAsADouble() throws Exception {
        ToolbarPanel toolbar = new ToolbarPanel(NumberFormat.getNumberInstance(Locale.US));

        toolbar.getNumberField().setText("5");
        toolbar.getNumberField().commitEdit();

        assertEquals(Double.valueOf(5.0), toolbar.getNumber());
    }
}
