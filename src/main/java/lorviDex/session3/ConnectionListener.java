package lorviDex.session3;

import lorviDex.messages.ParamList;

/**
 * Listener for client connection events
 *  
 */
public interface ConnectionListener {
  
  /**
   * Called upon socket shutdown
   * 
   * @param session that disconnected
   */
  void onDspMessage(Connection session);
  
  /**
   * Called with the first parameter list received from a client
   * @param session of client
   * @param m packet received
   */
  void onPacket(Connection session, ParamList m);
}
