package jclient;

/**
 * Hears the answer of a request sent with ClientApp.send(); another name of RequestListener.
 */
public interface ResponseListener extends RequestListener
{
}
