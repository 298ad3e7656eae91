package feature.bot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.ModeDependent;

import trader.common.tag.Tag;

/**
 * What the bot's states share: the tags of its sample options, and the random pick of a reply.
 */
public final class BotSupport {
    /** The tags of the options that the bot's welcome offers. */
    public static final Tag quoteOption = new Tag("Quote_Option");
    public static final Tag plotOption = new Tag("Plot_Option");
    public static final Tag startOption = new Tag("Start_Option");
    public static final Tag continueOption = new Tag("Continue_Option");

    private BotSupport() {
    }

    /**
     * @return one of the replies, picked at random, so that the bot does not repeat itself.
     */
    public static String pickRandom(String[] replies) {
        return replies[ThreadLocalRandom.current().nextInt(replies.length)];
    }

    public static String pickRandomString(List<String> replies) {
        return replies.get(ThreadLocalRandom.current().nextInt(replies.size()));
    }

    /**
     * @return true when the application's mode allows the command: a financial-data (view only)
     * session takes only the commands that need no more than that mode.
     */
    public static boolean isAccepted(ModeDependent command) {
        return ClientApp.instance().getApplicationMode() == ApplicationMode.TRADING
                || command.requiredMode() == ApplicationMode.FINANCIAL_DATA;
    }

    /**
     * @return the commands that the application's mode allows, in order
     */
    public static <T extends ModeDependent> List<T> filterAccepted(List<T> commands) {
        List<T> accepted = new ArrayList<>();
        for (T command : commands) {
            if (isAccepted(command)) {
                accepted.add(command);
            }
        }
        return accepted;
    }
}
