package trader.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class TraderExceptionTest {

    @Test
    void anErrorForAFieldCarriesTheKeyTheTextAndTheField() {
        JTextField field = new JTextField("abc");
        TraderException e = TraderException.create("Invalid_Price", field);
        assertEquals("Invalid_Price", e.getCode());
        assertEquals("Invalid Price", e.getMessage());
        assertSame(field, e.getSource());
        e.setDescription("below the tick");
        assertEquals("below the tick", e.getDetail());
    }

    @Test
    void aMessageWithAnArgumentFillsItsPlaceOrAppendsIt() {
        assertEquals("Profile X is not allowed", new TraderException("Profile {0} is not allowed", "X").getMessage());
        TraderException plain = new TraderException("No price");
        assertNull(plain.getCode());
        assertEquals("No price", plain.getErrorText());
    }
}
