// Stand-in for the host's net.minecraft.network.FriendlyByteBuf: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

/**
 * A byte buffer with separate write and read positions, on a growable JDK ByteBuffer (big-endian,
 * as on the wire). Reading past what was written fails.
 */
public class FriendlyByteBuf {
    private ByteBuffer data = ByteBuffer.allocate(64);
    private int writerIndex;
    private int readerIndex;

    /** Plain: an empty buffer. */
    public FriendlyByteBuf() {
    }

    /** Plain: how many written bytes are still unread. */
    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    private void ensureWritable(int bytes) {
        if (writerIndex + bytes > data.capacity()) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(data.capacity() * 2, writerIndex + bytes));
            bigger.put(0, data, 0, writerIndex);
            data = bigger;
        }
    }

    private int startRead(int bytes) {
        if (readerIndex + bytes > writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + bytes
                    + ") exceeds writerIndex(" + writerIndex + ")");
        }
        int at = readerIndex;
        readerIndex += bytes;
        return at;
    }

    public FriendlyByteBuf writeByte(int value) {
        ensureWritable(1);
        data.put(writerIndex, (byte) value);
        writerIndex += 1;
        return this;
    }

    public byte readByte() {
        return data.get(startRead(1));
    }

    public FriendlyByteBuf writeInt(int value) {
        ensureWritable(4);
        data.putInt(writerIndex, value);
        writerIndex += 4;
        return this;
    }

    public int readInt() {
        return data.getInt(startRead(4));
    }

    public FriendlyByteBuf writeLong(long value) {
        ensureWritable(8);
        data.putLong(writerIndex, value);
        writerIndex += 8;
        return this;
    }

    public long readLong() {
        return data.getLong(startRead(8));
    }

    public FriendlyByteBuf writeFloat(float value) {
        ensureWritable(4);
        data.putFloat(writerIndex, value);
        writerIndex += 4;
        return this;
    }

    public float readFloat() {
        return data.getFloat(startRead(4));
    }

    /** writeVarInt: 7 bits a byte, low bits first, high bit set while more follow. */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    /** readVarInt. */
    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 0x80) != 0);
        return value;
    }

    /** writeEnum: the constant's ordinal as a varint. */
    public FriendlyByteBuf m_130068_(Enum<?> value) {
        return m_130130_(value.ordinal());
    }

    /** readEnum. */
    public <T extends Enum<T>> T m_130066_(Class<T> enumClass) {
        return enumClass.getEnumConstants()[m_130242_()];
    }

    /** writeUtf: varint byte length, then UTF-8 bytes. */
    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 32767 * 3) {
            throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + 32767 * 3 + ")");
        }
        m_130130_(bytes.length);
        ensureWritable(bytes.length);
        data.put(writerIndex, bytes);
        writerIndex += bytes.length;
        return this;
    }

    /** readUtf. */
    public String m_130277_() {
        int length = m_130242_();
        if (length < 0) {
            throw new IllegalArgumentException("The received encoded string buffer length is less than zero! Weird string!");
        }
        byte[] bytes = new byte[length];
        data.get(startRead(length), bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** writeResourceLocation: as the text "namespace:path". */
    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        return m_130070_(id.m_135827_() + ":" + id.m_135815_());
    }

    /** readResourceLocation. */
    public ResourceLocation m_130281_() {
        String text = m_130277_();
        int colon = text.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", text)
                : new ResourceLocation(text.substring(0, colon), text.substring(colon + 1));
    }

    /** writeBlockPos: x (26 bits), z (26 bits) and y (12 bits) packed into one long. */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        long packed = ((long) (pos.m_123341_() & 0x3FFFFFF) << 38)
                | ((long) (pos.m_123343_() & 0x3FFFFFF) << 12)
                | (pos.m_123342_() & 0xFFF);
        return writeLong(packed);
    }

    /** readBlockPos. */
    public BlockPos m_130135_() {
        long packed = readLong();
        int x = (int) (packed >> 38);
        int y = (int) (packed << 52 >> 52);
        int z = (int) (packed << 26 >> 38);
        return BlockPos.m_274561_(x, y, z);
    }
}
