package feature.fyi.lib;

/**
 * String helpers of the FYI library.
 */
public final class StringHelper
{
    private StringHelper()
    {
    }

    /**
     * Writes each character outside printable ASCII as a \\uXXXX escape, e.g. "é" becomes
     * "\\u00e9", so texts compare and travel in plain ASCII.
     */
    public static String escapeUnicode(String text)
    {
        if (text == null)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray())
        {
            if (c < 0x20 || c > 0x7e)
            {
                sb.append(String.format("\\u%04x", (int) c));
            }
            else
            {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
