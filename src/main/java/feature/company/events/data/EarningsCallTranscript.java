package feature.company.events.data;

import java.text.ParseException;

import org.w3c.dom.Element;

/**
 * A company event of the kind "Earnings Call Transcript".
 */
public class EarningsCallTranscript extends CompanyEvent {

    public EarningsCallTranscript(Element item) throws ParseException {
        super(item, "Earnings Call Transcript");
    }
}
