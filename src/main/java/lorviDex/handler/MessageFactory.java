/*
 * Maps a frame's type byte to an empty message ready for decoding.
 */
package lorviDex.handler;

import lorviDex.message4.BaseMessage;

// creates messages based on their type
public interface MessageFactory {

    BaseMessage createMessage(byte type);
}
