package feature.bot;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.ContractValidator;
import jclient.Instrument2;
import jclient.ModeDependent;

import trader.common.tag.Tag;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import feature.bot.nlp.NlpInput;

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
     * @return one of the replies, picked at random, so that the bot does not repeat itself; null
     * when there are none
     */
    public static String pickRandom(String[] replies) {
        return replies == null || replies.length == 0 ? null : replies[ThreadLocalRandom.current().nextInt(replies.length)];
    }

    public static String pickRandomString(List<String> replies) {
        return replies.get(ThreadLocalRandom.current().nextInt(replies.size()));
    }

    /**
     * @return true for an instrument that names a real contract (a valid contract id), whose data
     * can be asked for and charted
     */
    public static boolean canBeCharted(Instrument2 instrument) {
        return !Instrument2.isInvalid(instrument) && ContractValidator.isValidConid(instrument.getConid());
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

    /**
     * Reads the samples of an NLP test file: each sample element holds a request element (the
     * sentence) and a response element (the expected answer as JSON). A sample that cannot be read
     * is left out and its error kept.
     */
    public static NlpRequestSet loadRequests(File file) {
        NlpRequestSet set = new NlpRequestSet();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            NodeList samples = factory.newDocumentBuilder().parse(file).getElementsByTagName("sample");
            for (int i = 0; i < samples.getLength(); i++) {
                Element sample = (Element) samples.item(i);
                try {
                    String request = sample.getElementsByTagName("request").item(0).getTextContent().trim();
                    String response = sample.getElementsByTagName("response").item(0).getTextContent().trim();
                    set.add(new NlpInput(request), new ParsedTest(new JSONObject(response)));
                } catch (Exception e) {
                    set.addError(new Exception("sample " + (i + 1) + ": " + e.getMessage(), e));
                }
            }
        } catch (Exception e) {
            set.addError(e);
        }
        return set;
    }

    /**
     * @return a one pixel line of the colour along the bottom and the left edge (the bot's tiles)
     */
    public static javax.swing.border.Border bottomLeftBorder(java.awt.Color color) {
        return javax.swing.BorderFactory.createMatteBorder(0, 1, 1, 0, color);
    }
}
