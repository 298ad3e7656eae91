package feature.company.events.data;

import java.text.ParseException;

import org.w3c.dom.Element;

/**
 * A company event of the kind "Earnings".
 */
public class Earnings extends CompanyEvent {

    public Earnings(Element item) throws ParseException {
        super(item, "Earnings");
    }
}
