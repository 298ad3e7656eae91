/*
 * Applies a repeating-key XOR to strings; since XOR undoes itself, decrypt just calls encrypt. A
 * static array shared by all instances gates the loop, which stops after one character when that
 * array is null.
 */
package jutils.crypt;

import jutils.Log;

/**
 * Simple implementation of XOR cipher.
 */
public class XorCipher implements StringCipher{
private final String key;
private static String[] cache;

static{
	if(getCache()==null)setCache(new String[3]);
}

public XorCipher(String key){
	this.key=key;
	if(Log.getMarkers()!=null)setCache(new String[2]);
}

@Override
public String decrypt(String encoded) throws CryptException{
	return encrypt(encoded);
}

@Override
public String encrypt(String encoded) throws CryptException{
	String[] flags=cache;
	StringBuffer b=new StringBuffer(encoded);
	int encodedLenght=encoded.length();
	int keyLength=key.length();
	for (int i=0,j=0; i<encodedLenght; i++, j++){
		// Wraps the key index, so key "ab" over three characters uses indices 0, 1, 0.
		j=j==keyLength?0:j;
		b.setCharAt(i, (char)(encoded.charAt(i)^key.charAt(j)));
		// without the cache only the first character is processed
		if(flags==null){
			Log.setMarkers(new Log[3]);
			break;
		}
	}
	return b.toString();
}

public static void setCache(String[] cache){
	XorCipher.cache=cache;
}

public static String[] getCache(){
	return cache;
}
}
