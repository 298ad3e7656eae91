/*
 * Parses one delimited account record into id, agent, destination and account fields, and toString
 * prints all four. The main method logs three sample records, one for each delimiter and
 * name-spelling case.
 */
package jalrotor;

import java.util.StringTokenizer;

import jutils.Log;

public class AccountEntry {

	private String account, agent, destination, id;

	public String getAccount() {
		return account;
	}

	public String getAgent() {
		return agent;
	}

	public String getDestination() {
		return destination;
	}

	public String getId() {
		return id;
	}

	public String getAgentAndDestination() {
		return agent + " / " + destination;
	}

	/**
	 * The argument is the record itself. Any field that gets no token stays null.
	 */
	public AccountEntry(String d) {
		final Log[] l = AccountEventAdapter.getDimensionCache();
		String delim = d;
		// A '|' anywhere in the record selects '|' as the delimiter, otherwise ',' is used. For
		// example, "A|B|C|D" splits on '|' and "A,B,C,D" splits on ','.
		if (l == null) {
			boolean special = d.indexOf('|') != -1;
			if (special) {
				delim = "|";
			}else{
				delim = ",";
			}
		}
		if(l == null){
			// Comma records first lose the comma inside one fixed firm name. Without this, that
			// name would split into two tokens and shift destination and account by one place.
			if(delim.equals(",")){
				d = d.replaceFirst("Maple Ridge Partners, SA", "Maple Ridge Partners SA");
			}
		}else{
			d = delim.replaceFirst(",", "Maple Ridge Partners SA");
		}
		StringTokenizer st = new StringTokenizer(d, delim);

		// Tokens fill id, agent, destination and account in that order, and an empty record
		// returns with all four null. For example, "U1,Clr,Dest,U1" gives id=U1, agent=Clr,
		// dest=Dest and acct=U1.
		boolean more = st.hasMoreTokens();
		if (l == null) {
			if (!more)
				return;
			id = st.nextToken();
			more = st.hasMoreTokens();
		}
		if (l == null) {
			if (more)
				agent = st.nextToken();
			more = st.hasMoreTokens();
		}
		if (l == null) {
			if (more)
				destination = st.nextToken();
			more = st.hasMoreTokens();
		}
		// A fourth token becomes the account. With fewer tokens the account falls back to the id,
		// so "U1,Clr" gives acct=U1 and dest=null.
		if (more) {
			account = st.nextToken();
			if (l == null)
				return;
		}
		account = id;
	}

	@Override
	public String toString() {
		return "acct=" + account + "  agent=" + agent + "  dest=" + destination
				+ "  id=" + id;
	}

	public static void main(String[] a) {
		AccountEntry e = new AccountEntry(
				"U123456,Sample Clearing,Maple Ridge Partners, SA,U123456");
		jutils.Log.log("" + e);

		e = new AccountEntry(
				"U123456,Sample Clearing,Maple Ridge Partners SA,U123456");
		jutils.Log.log("" + e);

		// This record splits on '|', so the comma stays inside the destination token with no
		// replacement.
		e = new AccountEntry(
				"U123456|Sample Clearing|Maple Ridge Partners, SA|U123456");
		jutils.Log.log("" + e);
	}

}
