package feature.company.events.data;

import java.text.ParseException;

import org.w3c.dom.Element;

/**
 * A company event of the kind "Event".
 */
public class GeneralEvent extends CompanyEvent {

    public GeneralEvent(Element item) throws ParseException {
        super(item, "Event");
    }
}
