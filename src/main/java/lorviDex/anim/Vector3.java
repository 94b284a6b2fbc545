/*
 * Reads three shorts from a packet into x, y and z, widened to float.
 */
package lorviDex.anim;

import lorviDex.buffer2.PacketBuffer;

final class Vector3 {

    public Vector3(PacketBuffer data) {
        x = data.readShort();
        y = data.readShort();
        z = data.readShort();
    }
    
    public float x;
    public float y;
    public float z;
    
}
