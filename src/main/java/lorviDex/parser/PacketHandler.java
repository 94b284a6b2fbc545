/*
 * Adds finish, which ChecksumParser calls instead of accept for marker frames.
 */
package lorviDex.parser;

/**
 * 数据包处理器。
 *
 */
public interface PacketHandler extends PacketListener {

    void finish();
}
