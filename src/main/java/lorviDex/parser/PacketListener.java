/*
 * Receives what the parsers decode: typed messages, header messages and fixed-length DspSettings
 * bodies.
 */
package lorviDex.parser;

import lorviDex.message.DspSettings;
import lorviDex.message3.SysDataMessage;
import lorviDex.message3.SysMessage;

/**
 * 数据包监听器。
 *
 */
public interface PacketListener {

    void accept(SysMessage message);

    void accept(SysDataMessage message);

    void accept(DspSettings checksumatorChecksum);
}
