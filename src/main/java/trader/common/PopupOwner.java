package trader.common;

/**
 * A tool bar that opens a popup: its popup actions open the target it holds at the time.
 */
public class PopupOwner {

    /**
     * What a popup action opens.
     */
    public interface Target {
        void open();
    }

    private volatile Target m_target;

    public PopupOwner(Target target) {
        m_target = target;
    }

    public void setTarget(Target target) {
        m_target = target;
    }

    static Target getTarget(PopupOwner owner) {
        return owner.m_target;
    }
}
