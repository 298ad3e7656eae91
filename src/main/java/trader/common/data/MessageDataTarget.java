package trader.common.data;

/**
 * A target of picked instruments that also shows why none was picked.
 */
public interface MessageDataTarget extends DataTarget {

    void showMessage(String message);
}
