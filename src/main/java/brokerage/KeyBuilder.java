package brokerage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientApp;
import jclient.QueryResultListener;

import jconnection.AccountMessageListener;
import jconnection.usermsg.MessageCodes;

import jfix.SessionFixMessage;
import jfix.FixRequest;
import jfix.FixWriter;

import jutils.Log;

/**
 * Sends the queries of one owner to the risk server, and hands each answer to the listener of its
 * query, with the key that {@link #build} returned for it. A query is a user message (35=U,
 * 6040=QR) with the request id (6158), the query text (field 96) and the number of contracts the
 * server works out at a time (field 6109); the answer is a QR message that names the same id and
 * carries the result in field 96, or a text in field 58 when the server refuses the query.
 */
public class KeyBuilder
{
    /** The user message type of queries and of their answers. */
    public static final int MESSAGE_TYPE = MessageCodes.fromName( "QR");

    private static final int QUERY_TAG = 96;
    private static final int BATCH_SIZE_TAG = 6109;
    private static final int TEXT_TAG = 58;

    /** The listeners of the queries sent and not answered yet, by key. */
    private final Map<String, QueryResultListener> pending = new ConcurrentHashMap<String, QueryResultListener>();
    private volatile boolean interrupted;

    /**
     * Sends the query; the listener gets its answer under the key returned.
     *
     * @return the key of the query, or null when the builder was interrupted
     */
    public String build( String query, QueryResultListener listener, int batchSize)
    {
        if (interrupted)
        {
            return null;
        }
        Query request = new Query( query, batchSize);
        String key = String.valueOf( request.getRequestId());
        pending.put( key, listener);

        ClientApp client = ClientApp.getInstance();
        if (client == null)
        {
            // no application to send through; the key stays unanswered like an unsent query
            Log.warn( "IA: no client, query " + key + " not sent");
            return key;
        }
        Answers.forClient( client).expect( key, this);
        if (!client.sendRequest( request))
        {
            // the key stays unanswered; the owner's timeout settles it
            Log.warn( "IA: query " + key + " could not be sent");
        }
        return key;
    }

    /** Drops the queries not answered yet; their answers, and later queries, are ignored. */
    public void interrupt()
    {
        interrupted = true;
        pending.clear();
    }

    private void onAnswer( String key, SessionFixMessage message)
    {
        QueryResultListener listener = pending.remove( key);
        if (listener == null)
        {
            return;
        }
        String error = message.getString( TEXT_TAG);
        if (error != null && !error.isEmpty())
        {
            Log.warn( "IA: query " + key + " refused: " + error);
            return;
        }
        listener.onResult( key, message.getString( QUERY_TAG));
    }

    /** The query message. */
    private static class Query extends FixRequest
    {
        private final String text;
        private final int batchSize;

        Query( String text, int batchSize)
        {
            this.text = text;
            this.batchSize = batchSize;
        }

        @Override
        public void encode( StringBuffer sb)
        {
            FixWriter.appendField( sb, 35, "U");
            FixWriter.appendField( sb, 6040, MESSAGE_TYPE);
            FixWriter.appendField( sb, REQUEST_ID_TAG, getRequestId());
            FixWriter.appendField( sb, QUERY_TAG, text);
            FixWriter.appendField( sb, BATCH_SIZE_TAG, batchSize);
        }
    }

    /**
     * Takes the QR answers of one client from its user message router and passes each to the
     * builder that sent the query it names.
     */
    private static class Answers implements AccountMessageListener
    {
        private final Map<String, KeyBuilder> builders = new ConcurrentHashMap<String, KeyBuilder>();

        static synchronized Answers forClient( ClientApp client)
        {
            Answers answers = client.lookup( Answers.class);
            if (answers == null)
            {
                answers = new Answers();
                client.register( Answers.class, answers);
                MessageCodes router = client.lookup( MessageCodes.class);
                if (router != null)
                {
                    router.register( MESSAGE_TYPE, answers);
                }
            }
            return answers;
        }

        void expect( String key, KeyBuilder builder)
        {
            builders.put( key, builder);
        }

        @Override
        public boolean isAllowed( int messageType)
        {
            return messageType == MESSAGE_TYPE;
        }

        @Override
        public void onMessage( int messageType, SessionFixMessage message)
        {
            String key = message.getString( FixRequest.REQUEST_ID_TAG);
            KeyBuilder builder = key == null ? null : builders.remove( key);
            if (builder == null)
            {
                Log.detail( "IA: answer for no pending query: " + key);
                return;
            }
            builder.onAnswer( key, message);
        }
    }
}
