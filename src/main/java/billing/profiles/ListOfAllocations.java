package billing.profiles;

import java.util.ArrayList;

/**
 * The allocations of a profile, in order.
 */
public class ListOfAllocations extends ArrayList<Allocation>
{
    private static final long serialVersionUID = 1L;

    public ListOfAllocations()
    {
    }

    public ListOfAllocations(Allocation first)
    {
        add(first);
    }

    /** A copy whose allocations are copies too. */
    public ListOfAllocations deepCopy()
    {
        ListOfAllocations copy = new ListOfAllocations();
        for (Allocation a : this)
        {
            copy.add(a.copy());
        }
        return copy;
    }

    /** One HTML table row per allocation: the account and the amount. */
    public String toHtmlRows()
    {
        StringBuilder sb = new StringBuilder();
        for (Allocation a : this)
        {
            sb.append("<tr><td>").append(escape(a.getAccount())).append("</td><td>").append(a.getAmount()).append("</td></tr>");
        }
        return sb.toString();
    }

    private static String escape(String s)
    {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
