package feature.company.events.data;

import java.text.ParseException;

import org.w3c.dom.Element;

/**
 * A company event of the kind "Presentation".
 */
public class Presentation extends CompanyEvent {

    public Presentation(Element item) throws ParseException {
        super(item, "Presentation");
    }
}
