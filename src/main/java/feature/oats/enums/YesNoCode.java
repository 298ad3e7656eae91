package feature.oats.enums;

/**
 * A yes or no answer of a report; DEFAULT leaves the field unanswered.
 */
public class YesNoCode extends OatsEnum {

    public static final YesNoCode DEFAULT = new YesNoCode("", "Default");
    public static final YesNoCode YES = new YesNoCode("Y", "Yes");
    public static final YesNoCode NO = new YesNoCode("N", "No");

    public static final YesNoCode[] VALUES = { YES, NO };

    private YesNoCode(String oatsCode, String description) {
        super(oatsCode, description);
    }
}
