package feature.company.events.data;

import java.text.ParseException;

import org.w3c.dom.Element;

/**
 * A company event of the kind "Shareholder Meeting".
 */
public class ShareHolderMeeting extends CompanyEvent {

    public ShareHolderMeeting(Element item) throws ParseException {
        super(item, "Shareholder Meeting");
    }
}
