package trader.common.tag;

/**
 * Tool tips and messages of the tabs.
 */
public final class Tooltips {

    public static final Tag CONFIRM_DELETE = new Tag("Confirm_Delete");
    public static final Tag DELETE_NOT_ALLOWED = new Tag("Delete_Not_Allowed");
    public static final Tag UNTITLED = new Tag("Untitled");

    private Tooltips() {
    }
}
