package jconnection;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.StringTokenizer;

import jfix.SessionFixMessage;

import jfix.Identifier;

import jutils.Log;

import twslaunch.jconnection.Connection;

import twslaunch.jconnection.Packet;

import twslaunch.jutils.Trace;

/**
 * This is an asynch message loop.  It runs against a connection (and accesses the raw packet)
 * and dispatches the incoming fix messages.
 */
public abstract class FixMessageReader extends Connection {
    
	/**
	 * Return the number of header bytes needed for authorization messages.
	 */
	public static final int AUTH_HEADER_LEN = 5;
	
	/**
	 * Return the number of header bytes needed in a fix message.
	 */
	protected static final int FIX_HEADER_LEN = 7;

	private static final int    MAX_HEAD_SAVE = 32;
	private static final int    MAX_TAIL_SAVE = 64; 
	
	private static final int    LINE_LIMIT = 10;
	private static final int    MAX_PENDING = 500;
	
	/**
	 * Define a byte prefix to the fix messages - the SOH character
	 * followed by the begin string tag.
	 */
	private static final byte [] FIX_PREFIX	  = "\u00018=".getBytes();
	private static final boolean DEBUG_FLAG = false;
	private static final boolean TRACE_FLAG = false;

	/**
	 * Handle an incoming fix message.
	 */
	public abstract void handleFix( SessionFixMessage msg, int offset);

    /**
	 * Handle a message from tws that requires raw access to bytes.
	 */
	public abstract void handleRaw( byte[] buf, int offset, int len);
	
   /**
	 * Handle an incoming authorization message.  Same as handleFix, but passes
	 * both the header offset and the body length.
	 */
	public abstract void handleFixAt( SessionFixMessage msg, int hdr_offset, int msg_offset);
	
	/**
	 * A compressed incoming stream.
	 */
	protected boolean isCompressed() {
		return false;
	}
	
	/**
	 * An encrypted incoming stream.
	 */
	protected boolean isEncrypted() {
		return false;
	}
	
	private int    		  m_msgs;
	private final byte []   m_head = new byte[ MAX_HEAD_SAVE + 10];
	private final byte []   m_tail = new byte[ MAX_TAIL_SAVE + 20];

	/**
	 * Construct the reader for the given packet.
	 */
	public FixMessageReader(int readerId, String name, Packet packet) {
		super( readerId, name, packet);
	}
	
    /**
     * read loop
     */
	public final void readLoop() {
		
        final Packet packet = getPacket();
        
		// read everything available all at once
		for (;;) {
			try {
				if( !readMessage( packet, true) ) {
				    break;
				}
			}
			catch( RuntimeException e) {
				onRuntimeError( packet, e);
				break;
			}

            if( isInterrupted() ) {
                break;
            }
		}
	}
	
	/** 
	 * Process one message from the incoming socket stream.
	 * Return true if we processed a message (false means we need more data).
	 */
	protected boolean readMessage(final Packet packet, final boolean flush) {   
	    
		// get raw data
		final byte[] buf = packet.getBuffer();
		final int available = packet.getAvailable();

		// incoming data is recorded for error reporting only on an encrypted stream
		boolean clear = (flush ? isEncrypted() : false);
        
        // Record for error reporting BEFORE any packet manipulation
        if( clear) {
            recordTail( buf, available);
        }
        
		// find the end of the header
		int headerEnd = packet.findHeaderEnd();
		if (headerEnd == 0) {
            if( clear) {
                recordHead( buf, available);
            }
            return false;
        }

		checkPrefix(buf, headerEnd);
		
		// get message type
		String header = new String( buf, 0, headerEnd);
		StringTokenizer stPos	= new StringTokenizer( header, Identifier.DELIMITERS);
		HeaderField typeCha	= new HeaderField( stPos.nextToken());
		HeaderField lengthCha	= new HeaderField( stPos.nextToken());

		int bodyLen = 0;
		try {
		    final int len = lengthCha.intValue();
		    if( len < 0 || len > Integer.MAX_VALUE - headerEnd - FIX_HEADER_LEN) {
		        throw new NumberFormatException( "Invalid body length " + len);
		    }
		    bodyLen = len;
        }
		catch( RuntimeException e) {
		    onRuntimeError(packet, e);
		}
		final int bodyEnd = headerEnd + bodyLen;
		
        // Record for error reporting BEFORE any packet manipulation
        if( clear) {
            recordHead( buf, bodyEnd);
        }
        
        // do we have enough bytes?  
		if( available < bodyEnd) {
		    return false;
		}		

		// decode message type
		String type = Log.decode( typeCha.value() );
		if( type.equals( "FIXCOMP") ) {
			decompressMsg( buf, headerEnd);
			packet.consume( bodyEnd);
			return true;  
		}
		else if( type.equals( "O") ) {
			try {
				handleRaw( buf, headerEnd, bodyLen);
			}
			catch( Exception e) {
				Log.error( "Error processing out-of-band msg", e);
			}
			packet.consume( bodyEnd);
			return true;
		}
		else if( type.equals( "1") ) {
			int authEnd = bodyEnd + AUTH_HEADER_LEN;
			if( available < authEnd) {
				Log.info("Need more data for auth msg");
				return false;
			}

			try {
				SessionFixMessage msg = new SessionFixMessage( getContext(), null, buf);
				handleFixAt( msg, headerEnd, bodyLen);
			}
			catch( Exception e) {
				Log.error( "Error processing auth msg", e);
			}
			packet.consume( authEnd);
			return true;
		}
		else if( type.equals( "FIX.4.1") ) {
			int fixEnd = bodyEnd + FIX_HEADER_LEN;	// count FIX header
			if( available < fixEnd) {
				Log.info("Need even more data:" + available + " of " + fixEnd);
				return false;
			}

			try {
				// does the incoming buf have the separator (SOH) in the right place?
				if( buf[ fixEnd - 1 ] != 1) {
					Log.warning( "Error: last character of fix msg must be separator");
				}

				final String text = new String( buf, headerEnd, fixEnd - headerEnd- FIX_HEADER_LEN);
				SessionFixMessage msg = new SessionFixMessage( getContext(), text, buf);
				handleFix( msg, headerEnd);
			}
			catch( Exception e) {
				Log.error( "Error processing FIX msg", e);
			}
			packet.consume( fixEnd);
			return true;
		}
		
		Log.warning( "Error: unknown fix type " + type);
		onUnknownType(packet, "Unknown fix type " + type);
		return false;
	}

	/**
	 * Check that the header starts with the expected fix prefix.
	 */
	private void checkPrefix(final byte[] buf, final int headerEnd) {
		int offset = 0;
		if( headerEnd <= FIX_PREFIX.length) return;
		if( buf[0] != 1) { offset++; }

		for( int i = offset; i < FIX_PREFIX.length; i++) {
			if( buf[ i - offset] != FIX_PREFIX[i] ) {
				Trace.log("Potential junk insert, check:" + (new String( buf, 0, headerEnd) ) );
				break;
			}
		}
	}
	
	private void decompressMsg( final byte[] buf, final int length) {
	
        Packet packet = null;
		try {
			// decompress the data following the header
		    final ByteArrayOutputStream out = new ByteArrayOutputStream();  
			final Decompressor inf = new Decompressor( buf);
			inf.setOffset( length);
			final int decomplen = inf.inflate( out);
			packet = new Packet( "Decompressed Data", out.toByteArray(), decomplen);

			while( readMessage( packet, false) ) {
			}
		}
		catch( Exception e) {
			Log.error( "Error processing compressed msg - ", e);
			onError( packet, e);
		}
	}

    protected static int indexOfSohFrom(final byte[] bytes, final int from) {
        return indexOfSoh(bytes, from, 0);
    } 

    protected static int indexOfSoh(final byte[] bytes, final int from, final int maxIndex) {
        final int to = maxIndex <= 0 ? bytes.length : Math.min(bytes.length, maxIndex + 1);
        for(int i=from; i < to; i++) {
            if( bytes[i] == 1) {	// SOH
                return (i + 1) - from;
            }
        }
        return 0;
    }
 
	/** 
	 * Report channel errors; derived classes may override.
	 */
	public void onError( final Packet packet, final Exception e) {
	    logInvalidData();
	}
	
    /** 
     * Report channel errors and rethrow; derived classes may override.
     */
    public void onRuntimeError( final Packet packet, final RuntimeException e) {
        logInvalidData();
        throw e;
    }
	
    /** 
     * Report unknown message types; derived classes may override.
     */
    public void onUnknownType(final Packet packet, final String msg) {
        logInvalidData();
    }
    
    private void logInvalidData() {
        final int lh = m_head.length;
        final int lt = m_tail.length;
        if( lh > 0 || lt > 0) {
            Log.warning( "Invalid data:[" + new String( m_head) + "]..[" + new String( m_tail) + "] at seqMsg:" + m_msgs);
        }
    }
    
    private void recordTail( final byte[] buf, final int len) {
        m_msgs++;
        
        Arrays.fill( m_tail, (byte)0);
        
        // keep n bytes up to buffer length
        int lOfst = Math.max(0, len - MAX_TAIL_SAVE);
        int lMax = Math.min( MAX_TAIL_SAVE, len - lOfst);

        System.arraycopy( buf, lOfst, m_tail, 0, lMax);
        
        // insert the length as well
        byte[] lLen = ("(" + lMax + "|" + len + ")").getBytes();
        System.arraycopy( lLen, 0, m_tail, lMax, lLen.length);
    }

    private void recordHead( final byte[] buf, final int len) {
        
        Arrays.fill( m_head, (byte)0);
        
        int lMax = Math.min( MAX_HEAD_SAVE, len);

        System.arraycopy( buf, 0, m_head, 0, lMax);
        
        // insert the length as well
        byte[] lLen = ("(" + len + ")").getBytes();
        System.arraycopy( lLen, 0, m_head, lMax, lLen.length);
    }
}
