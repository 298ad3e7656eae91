package elrelin;

/**
 * Support for the fields that a group of definitions has in common.
 */
public interface ICommonFieldsSupport {

    /**
     * How a value relates to the group's common value of its column: the same, missing here but
     * common to the others, or not common.
     */
    enum CommonByValue {
        COMMON,
        COMMON_IMPLIED,
        NOT_COMMON
    }
}
