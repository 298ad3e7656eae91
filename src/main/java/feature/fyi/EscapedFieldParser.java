/*
 * Adds to FyiEngine a subscription under one fixed tag while FYI is enabled, plus static helpers
 * for a text format. Account names are shortened to the prefix character and their last three
 * characters, and expanded back by searching for that suffix. Fields are escaped and split with
 * backslash escapes. The package-level static methods simply expose these private helpers.
 */
package feature.fyi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jclient.ClientApp;

public class EscapedFieldParser extends FyiEngine
{

    private static final char separator = ";".charAt(0);
    private static final char escapeChar = '\\';
    private static final char pipeChar = "|".charAt(0);
    private static final char prefixChar = 'X';
    private static final String prefixTag = "PR";

    /**
     * Set only by a start with FYI enabled and cleared by stop, so a repeated stop returns early.
     */
    private PbFyiManager listener;

    public EscapedFieldParser(EngineDialogs dialogs, SignalVoid<Void> background)
    {
        super(dialogs, background);
    }

    @Override
    public void start()
    {
        super.start();

        if (!getClient().getSettings().isFyiEnabled())
        {
            return;
        }
        listener = new PbFyiManager(this, null);
        if (listener == null)
        {
            return;
        }
        getConnection().subscribe(Arrays.asList(prefixTag), listener);
    }

    @Override
    public void stop()
    {
        super.stop();

        if (listener == null)
        {
            return;
        }
        listener.destroy();
        listener = null;
    }

    /**
     * Needs at least three characters before the first dot, or in the whole name when there is no
     * dot, or substring throws. Example: U1234567.sub gives X567.sub.
     */
    private static String abbreviateName(String fullName)
    {
        String result;

        int i = fullName.indexOf(".");
        if (i == -1)
        {
            result = prefixChar + fullName.substring(fullName.length() - 3);
        }
        else
        {
            String name = fullName.substring(0, i);
            String rest = fullName.substring(i);
            result = prefixChar + name.substring(name.length() - 3) + rest;
        }

        return result;
    }

    private static String expandName(String shortName)
    {
        String result;

        // Names that do not start with the prefix character pass through unchanged.
        char first = shortName.charAt(0);
        if (first == prefixChar)
        {
            int i = shortName.indexOf(".");
            if (i == -1)
            {
                result = lookupName(shortName);
            }
            else
            {
                String name = shortName.substring(0, i);
                String rest = shortName.substring(i);
                // The dotted suffix is put back after the resolved name; if no account matches,
                // the whole result is null.
                String fullName = lookupName(name);
                if (fullName == null)
                {
                    return null;
                }
                result = fullName + rest;
            }
        }
        else
        {
            result = shortName;
        }

        return result;
    }

    /**
     * Drops the prefix character and returns the first account name, in list order, that ends with
     * the rest, or null if none does. With no account list it returns the session's account name
     * without checking. Example: X567 finds U1234567.
     */
    private static String lookupName(String shortName)
    {
        ClientApp client = getClient();
        shortName = shortName.substring(1);
        if (client.getAccountList() != null)
        {
            for (String name : client.getAccountList().getNames())
            {
                if (name.endsWith(shortName))
                {
                    return name;
                }
            }

            return null;
        }

        return client.getSession().getAccountName();
    }

    /**
     * Puts a backslash before each pipe, semicolon and backslash, so a;b becomes a\;b.
     */
    private static String escape(String name)
    {
        StringBuilder sb = new StringBuilder();

        for (char c : name.toCharArray())
        {
            if (c == pipeChar)
            {
                sb.append(escapeChar);
            }
            else if (c == separator)
            {
                sb.append(escapeChar);
            }
            else if (c == escapeChar)
            {
                sb.append(escapeChar);
            }
            sb.append(c);
        }

        return sb.toString();
    }

    // An escaped separator is kept as a plain character; an escaped backslash
    // is unescaped only when requested, other escapes are kept as they are.
    private static String[] split(String field, char separator,
            boolean unescapeBackslash)
    {
        StringBuilder sb = new StringBuilder();
        List<String> list = new ArrayList<String>();
        // Marks that the previous character was an unescaped backslash, so this one is not treated
        // as a separator.
        boolean previousEscape = false;
        for (char c : field.toCharArray())
        {
            if (c == EscapedFieldParser.escapeChar)
            {
                if (!previousEscape)
                {
                    previousEscape = true;
                    continue;
                }
            }

            if (previousEscape)
            {
                previousEscape = false;
                // With unescapeBackslash false, a doubled backslash stays doubled, which keeps it
                // escaped for a later split on another separator.
                if (c == separator || (c == escapeChar && unescapeBackslash))
                {
                    sb.append(c);
                }
                else
                {
                    sb.append(escapeChar).append(c);
                }

                continue;
            }

            if (c == separator)
            {
                list.add(sb.toString());
                sb = new StringBuilder();
                continue;
            }

            sb.append(c);
        }

        // The last field is always added: empty input gives one empty field, and a trailing
        // separator gives an empty last field. Example with ';': a\;b;c gives a;b and c.
        list.add(sb.toString());
        String[] fields = new String[list.size()];
        fields = list.toArray(fields);

        return fields;
    }

    static String resolveName(String shortName)
    {
        return expandName(shortName);
    }

    static String shortenName(String longName)
    {
        return abbreviateName(longName);
    }

    static char getSeparator()
    {
        return separator;
    }

    static String[] splitFields(String field, char separator, boolean unescapeBackslash)
    {
        return split(field, separator, unescapeBackslash);
    }

    static char getPipeChar()
    {
        return pipeChar;
    }

    static String escapeField(String field)
    {
        return escape(field);
    }

}
