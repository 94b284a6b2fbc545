/*
 * Pairs a file index with its name as decoded from file list replies. getIndex lets IndexedLists
 * place the entry by that index, and toString returns only the name.
 */
package lorviDex.usb2;

import lorviDex.list.Indexed;

public final class FileIndexEntry implements Indexed {
    
    public int index;
    public String name;
    
    public FileIndexEntry(int index, String name) {
        this.index = index;
        this.name = name;
    }
    
    public final void copyFrom(FileIndexEntry other) {
        this.index = other.index;
        this.name = other.name;
    }
    
    @Override
    public final int getIndex() {
        return index;
    }
    
    @Override
    public final String toString() {
        return name;
    }
}
