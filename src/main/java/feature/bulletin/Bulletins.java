package feature.bulletin;

import jconnection.AccountMessageListener;

import jfix.SessionFixMessage;
import jfix.FixNewsType;

import twslaunch.jutils.SystemMessages;

/**
 * The server's bulletins (35=B, kind in tag 6040, text in 58): each is kept with the system
 * messages and makes the bulletins' source blink until the user acts on it.
 */
public class Bulletins implements AccountMessageListener {

    @Override
    public boolean isSubscribed(int messageType) {
        return messageType == FixNewsType.BBSMSG.getCode() || messageType == FixNewsType.HTMLMSG.getCode();
    }

    @Override
    public void handle(int messageType, SessionFixMessage message) {
        SystemMessages.getInstance().add("Bulletin " + message.getField(1472) + ": " + message.getField(58));
        getBlinkSource().onBulletin();
    }

    /** The source that the bulletins' button blinks by. */
    public BulletinBlinkSourceType getBlinkSource() {
        return BulletinBlinkSourceType.BULLETINS;
    }
}
