package jutils;

import java.util.NoSuchElementException;

public class DelimitedTokenizer { 
   private ArString tokens;  // the basic data structure of the class
   private int      position; // current position in list
   private char delimiter;
    
   /** takes a string and splits it into a list of tokens delimited by the
   * designated character
   *
   * Tokens returned by nextToken are trimmed. Empty tokens between delimiters
   * are replaced by empty strings
   *
   *@param input the input string with the delimiter
   *@param delim the delimiter used
   */
   public DelimitedTokenizer(String input, char delim) {
     tokens = new ArString();
     position  = 0;
     delimiter = delim;
     int loc = 0; // string position
     while (true) {
       // For example, "a,,b," split on ',' gives "a", "", "b", "", and an empty input gives one
       // empty token.
       int nextloc = input.indexOf(delim, loc);
       if (nextloc == -1) // end
         nextloc = input.length();
       if (nextloc != loc) {
         tokens.add(input.substring(loc, nextloc));
       } else { // tandem delimiter
         tokens.add(""); //$NON-NLS-1$
       }
       loc = nextloc+1;
       // The loop stops only past the end, so a trailing delimiter still yields a final empty
       // token.
       if (loc > input.length())
         return;
     } // while looping
   } // constructor
    
    /** determines if more tokens are available
     *
     * @return boolean if more tokens
     */
     public boolean hasMoreTokens() { 
         return ( (position < tokens.size()) ? true : false);
     } // hasMoreTokens
    
   /** returns the next token in the sequence
    *
    * @return a string token
    * @exception NoSuchElementException if nonexistent element requested
    */
   public String nextToken() throws NoSuchElementException {
     if (position >= tokens.size()) 
       throw new NoSuchElementException();
     try {
       // Tokens are trimmed only here. Stored tokens keep their spaces, so remainder returns them
       // untrimmed.
       return tokens.getString(position).trim();
     } finally {
       // Runs after the return value is computed, so position advances past the token just
       // returned.
       position++;
     } // try
   } // next Token
   
   /** return all remaining tokens, with delimiters reinserted, starting at the
    * next token
    * @return a string containing all remaining tokens with delimiters
    *         reinserted 
    */
    public String remainder() {
      // Reads from position onward without consuming anything.
      StringBuffer input = new StringBuffer();
      for (int i = position; i < tokens.size(); i++) {
        input.append(tokens.get(i));
        if (i < tokens.size() - 1) // append delimeters if not at last element
          input.append(delimiter);
      }
      return input.toString();
    } // remainder
   }
