package feature.company.events.data;

import java.text.ParseException;

import org.w3c.dom.Element;

/**
 * A company event of the kind "Analyst Meeting".
 */
public class AnalystMeeting extends CompanyEvent {

    public AnalystMeeting(Element item) throws ParseException {
        super(item, "Analyst Meeting");
    }
}
