package feature.company.events.data;

import java.text.ParseException;

import org.w3c.dom.Element;

/**
 * A company event of the kind "Event".
 */
public class Event2 extends CompanyEvent {

    public Event2(Element item) throws ParseException {
        super(item, "Event");
    }
}
