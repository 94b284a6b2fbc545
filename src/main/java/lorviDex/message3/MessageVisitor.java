/*
 * Callbacks for messages that accept a visitor: DSP settings access, message lookup by type and
 * kind, binding of SysMessage instances, and indexed byte access.
 */
package lorviDex.message3;

import lorviDex.message.DspSettings;

public interface MessageVisitor {

	
	DspSettings getStream();

	<T extends SysMessage> T getMessageByType(int kind);

    <T extends SysMessage> T getMessageByTypeAndKind(int headerkind, int kind);

    DspSettings setStream(DspSettings stream);

    <T extends SysMessage> T bind(T message);

    byte getByteAt(int index);
}
