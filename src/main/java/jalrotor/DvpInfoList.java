/*
 * Parses a semicolon-separated string into a list of account entries, one per token, and answers
 * lookups by account code. The list is cleared before each parse, and a failure is logged rather
 * than thrown, leaving only the entries parsed before it.
 */
package jalrotor;

import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.Vector;

import jutils.Log;

public class DvpInfoList extends Vector {
    public DvpInfoList(String dvpInfo) {
        this.parse(dvpInfo);
    }

    public void parse(String dvpInfo) {
        this.clear();

        try {
            // A null string makes the tokenizer throw, which the outer catch logs, so the list
            // stays empty.
            StringTokenizer token = new StringTokenizer(dvpInfo, ";");

            while(token.hasMoreTokens()) {
                String acctInfo = token.nextToken();

                try {
                    this.add(new AccountEntry(acctInfo));
                } catch (Exception ex) {
                    throw wrap(ex);
                }
            }
        } catch (Exception e) {
            Log.error("Error parsing DvpInfo", e);
        }

    }

    public AccountEntry getInfo(int index) {
        return (AccountEntry)this.get(index);
    }

    /**
     * Codes come out distinct and in no set order, because they pass through a HashSet.
     */
    public String[] getCodes() {
        HashSet codes = new HashSet();
        int i = 0;

        while(i < this.size()) {
            AccountEntry info = this.getInfo(i);
            codes.add(info.getAccount());
            ++i;
        }

        return (String[])codes.toArray(new String[codes.size()]);
    }

    public AccountEntry[] getInfosByCode(String code) {
        // A null code yields an empty array, and entries that are equal to one another appear only
        // once.
        HashSet infos = new HashSet();
        if (code != null) {
            int i = 0;

            while(i < this.size()) {
                AccountEntry info = this.getInfo(i);
                if (code.equals(info.getAccount())) {
                    infos.add(info);
                }

                ++i;
            }
        }

        return (AccountEntry[])infos.toArray(new AccountEntry[infos.size()]);
    }

    private static Exception wrap(Exception e) {
        return e;
    }

}
