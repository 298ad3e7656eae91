/*
 * Handles the messages the inherited read loop parses from a session channel's input packet during
 * logon. Each FIX message is logged to the session and then routed by its field 35 type. A logon
 * goes to the session's login handling, while subtype 59 user messages and rejects go to the
 * session listener. Heartbeats, test requests and bulletins are only logged, and authorization and
 * raw out-of-band messages are dropped.
 */
package jconnection;

import jfix.FixMessageEvent;
import jfix.SessionFixMessage;

import jutils.Log;

/**
 * Decode incoming fix messages from the stream during logon and report
 * them to the session.
 */
public class LogonDispatcher extends FixMessageReader {

		private final Session m_session;

		/**
	     * Construct LogonDispatcher. 
	     */
		public LogonDispatcher(final int readerId, final Session session) {
			super( readerId, "LogonDispatcher", session.getChannel().getInputPacket() );
			m_session = session;
		}

		@Override
		/**
		 * Authorization messages are ignored.
		 */
		public void handleFixAt( final SessionFixMessage msg, final int hdr_offset, final int msg_offset) {
		}

		@Override
		/**
		 * Process out-of-stream messages.
		 */
		public void handleRaw( final byte[] buff, final int offset, final int length) {
		}
		
		@Override
		/**
		 * Process all fix msgs.
		 */
		public void handleFix( final SessionFixMessage msg, final int offset) {
		    
			String type = msg.getField(35);

		    // Logging comes before the type dispatch, so even unexpected types are recorded.
		    m_session.logMessage("fix_in", Session.now(), "LD: ", msg.getText() );

			if( type.equals( "A") ) {
				Log.info("Received login");

				m_session.handleLogin( msg);
			}
			else if( type.equals( "U") ) {
				String subType = msg.getField( 6040);	// user msg subtype
				if( subType == null) {
					Log.warning( "Error: User msg must contain sub msg type");
					return;
				}

				// A non-numeric subtype throws NumberFormatException here; the base reader's FIX
				// branch catches it, logs it and still consumes the message.
				final int lst = Integer.parseInt( subType);
				switch( lst) {
					case 59:	{

						// Listener callbacks run while holding Log.lock(), so they are serialized
						// with other code that takes the same lock.
						synchronized( Log.lock() ) { 
							m_session.getListener().onUserMessage( msg.getId(), msg.getData() );
						}
						break;
					}
					default:
						Log.warning( "Error: received invalid user message with subtype " + subType);
				}
			}
			else if( type.equals( "0") ) {
				Log.warning("Received heartbeat");
			}
			else if( type.equals( "1") ) {
				Log.warning( "Received test request");
			}
			else if( type.equals( "B") ) {
				Log.warning("Received bulletin");
			}
			else if( type.equals( "3") ) {
				synchronized( Log.lock() ) { 
					m_session.getListener().onReject( msg.getId(), new FixMessageEvent( msg) );
				}
			}
			else {
				// a logout message is logged, then reported as unexpected as well
				if( type.equals( "8") ) {
					Log.info( msg.getText() ); 
				}
				String msg2 = "Error, unexpected message type [" + type + "]";
				Log.detail( msg2);
			}
		}
	}
