/*
 * Stores keyed fields in an android.os.Parcel, each preceded by an int length and an int key. When
 * writing, c(int) closes the open field through a(), records where the new header starts, and
 * writes a zero length and then the key; a() later overwrites that zero with the real length. When
 * reading, b(int) walks the headers, using each length to jump ahead, until the key matches and
 * the parcel sits on that field's value. The value methods act at the current parcel position, so
 * each one has to follow its matching b or c call.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

final class c extends b {
    private final Parcel b;
    private int f;
    /**
     * Position of the next header that b(int) will read; it starts at startPosition and moves
     * forward by each header's length.
     */
    private int g;
    private final int c;
    private final int d;
    /**
     * Maps each key to the parcel position of that field's length slot, so a() can go back and
     * patch it.
     */
    private final SparseIntArray a;
    private final String e;

    private c(Parcel parcel, int startPosition, int endPosition, String indent) {
        this.a = new SparseIntArray();
        this.f = -1;
        this.g = 0;
        this.b = parcel;
        this.c = startPosition;
        this.d = endPosition;
        this.g = startPosition;
        this.e = indent;
    }

    c(Parcel parcel) {
        // A top-level reader spans from the current position to the end of the parcel's data.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "");
    }

    @Override
    public final boolean b(int key) {
        int target = -1;
        // The scan resumes at g rather than at the start, so fields must be looked up in the order
        // they were written; a key lying behind g is never found.
        while (true) {
            if (this.g >= this.d) {
                break;
            }
            this.b.setDataPosition(this.g);
            int size = this.b.readInt();
            int id = this.b.readInt();
            // The stored length covers header and value: a field whose header starts at 100 and
            // holds one int ends at 112, so its length is 12 and g moves to the next header at
            // 112.
            this.g += size;
            if (id == key) {
                target = this.b.dataPosition();
                break;
            }
        }
        if (target == -1) {
            return false;
        }
        this.b.setDataPosition(target);
        return true;
    }

    @Override
    public final void c(int key) {
        a();
        this.f = key;
        this.a.put(key, this.b.dataPosition());
        // Placeholder for the field length, filled in by a() when the field is closed.
        a(0);
        a(key);
    }

    @Override
    public final void a() {
        int i = this.f;
        if (i >= 0) {
            // Writes the length of the open field back into its header.
            int position = this.a.get(i);
            int length = this.b.dataPosition();
            this.b.setDataPosition(position);
            this.b.writeInt(length - position);
            this.b.setDataPosition(length);
        }
    }

    @Override
    protected final b b() {
        Parcel parcel = this.b;
        // The child reader starts at the current position and ends at this reader's next header,
        // or at d when g still equals the start because no header has been read yet; its indent
        // grows by two spaces.
        return new c(parcel, parcel.dataPosition(), this.g == this.c ? this.d : this.g, this.e + "  ");
    }

    @Override
    public final void a(byte[] value) {
        if (value != null) {
            this.b.writeInt(value.length);
            this.b.writeByteArray(value);
            return;
        }
        // -1 marks a null array, and e() turns it back into null.
        this.b.writeInt(-1);
    }

    @Override
    public final void a(int value) {
        this.b.writeInt(value);
    }

    @Override
    public final void a(String value) {
        this.b.writeString(value);
    }

    @Override
    public final void a(Parcelable value) {
        this.b.writeParcelable(value, 0);
    }

    @Override
    public final int c() {
        return this.b.readInt();
    }

    @Override
    public final String d() {
        return this.b.readString();
    }

    @Override
    public final byte[] e() {
        int length = this.b.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.b.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final <T extends Parcelable> T f() {
        return this.b.readParcelable(getClass().getClassLoader());
    }
}
