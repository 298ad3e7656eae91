package jutils.crypt;

/** Turns text into stored text and back. */
public interface StringCipher {

	String encrypt(String text) throws CryptException;

	String decrypt(String encoded) throws CryptException;
}
