// Stand-in for the host's net.minecraft.nbt.ListTag: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/** A list of tags of one type; out-of-range or wrong-typed reads give 0, "" or an empty tag. */
public class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public ListTag() {
    }

    @Override
    public byte m_7060_() {
        return TAG_LIST;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) {
            copy.add(t.m_6426_());
        }
        return copy;
    }

    /** getElementType: 0 while empty. */
    public byte m_7264_() {
        return list.isEmpty() ? 0 : type;
    }

    public int size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    /** Appends; refuses (false) a tag of another type than those already held. */
    public boolean add(Tag tag) {
        if (!list.isEmpty() && tag.m_7060_() != type) {
            return false;
        }
        type = tag.m_7060_();
        return list.add(tag);
    }

    public Tag get(int index) {
        return list.get(index);
    }

    public Tag remove(int index) {
        return list.remove(index);
    }

    private Tag at(int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** getCompound */
    public CompoundTag m_128728_(int index) {
        return at(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListTag l && l.list.equals(list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
