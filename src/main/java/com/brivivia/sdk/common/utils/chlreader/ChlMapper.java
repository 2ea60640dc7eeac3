/*
 * Locates the APK Signing Block in a zip file and splits it into its ID-value entries.
 * findSigningBlock works backwards from the end of the file: it finds the End of Central Directory
 * record, reads the central directory offset from it, and checks the 24-byte footer that sits just
 * before that offset. It then reads the whole block and compares its leading size with its
 * trailing size. parseIdValues takes that block and returns its entries keyed by ID. Every read
 * goes through read, which moves the channel's position.
 */
package com.brivivia.sdk.common.utils.chlreader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 读取APK签名块（v2）中的 ID-值 对
 */
final class ChlMapper {
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ChlMapper() {
    }

    /**
     * Holds two values so that findSigningBlock can return the block buffer together with its file
     * offset.
     */
    static final class Pair<A, B> {
        private final A first;
        private final B second;

        Pair(A first, B second) {
            this.first = first;
            this.second = second;
        }

        A getFirst() {
            return first;
        }

        B getSecond() {
            return second;
        }
    }

    /**
     * 返回签名块（含首尾的长度字段与魔数）及其在文件中的偏移
     */
    static Pair<ByteBuffer, Long> findSigningBlock(FileChannel fc) throws IOException, ChlReaderException {
        long fileSize = fc.size();
        if (fileSize < EOCD_MIN_SIZE) {
            throw new ChlReaderException("not a zip file");
        }
        // The EOCD record is 22 bytes and may be followed by a comment of up to 0xffff bytes, so
        // the record must start within this many bytes of the end of the file.
        int tailSize = (int) Math.min(fileSize, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = read(fc, fileSize - tailSize, tailSize);
        int eocd = -1;
        // Scans backwards for the signature and accepts only a record whose comment length reaches
        // exactly to the end of the file. For example, with no comment the match is at i =
        // tailSize - 22 and the length field is 0. This stops a signature that happens to appear
        // inside a comment from being taken for the record.
        for (int i = tailSize - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE
                    && (tail.getShort(i + 20) & 0xffff) == tailSize - EOCD_MIN_SIZE - i) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            throw new ChlReaderException("zip end of central directory not found");
        }
        // The offset is read as an unsigned 32-bit value at byte 16 of the record.
        long centralDirOffset = tail.getInt(eocd + 16) & 0xffffffffL;
        // The block needs at least 32 bytes before the central directory: an 8-byte leading size
        // plus the 24-byte footer.
        if (centralDirOffset < 32) {
            throw new ChlReaderException("no APK signing block");
        }
        // The footer holds an 8-byte block size followed by the 16-byte magic, and it ends exactly
        // where the central directory begins.
        ByteBuffer footer = read(fc, centralDirOffset - 24, 24);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new ChlReaderException("no APK signing block");
        }
        long blockSize = footer.getLong(0);
        // blockSize counts everything after the leading size field, including the footer. For
        // example, with the central directory at 4096 and blockSize 1000, the block starts at 3088
        // and read fetches 1008 bytes.
        long blockOffset = centralDirOffset - blockSize - 8;
        // The lower bound leaves room for the footer, and the upper bound keeps blockSize + 8
        // within an int for the read below.
        if (blockSize < 24 || blockSize > Integer.MAX_VALUE - 8 || blockOffset < 0) {
            throw new ChlReaderException("bad APK signing block size: " + blockSize);
        }
        ByteBuffer block = read(fc, blockOffset, (int) (blockSize + 8));
        if (block.getLong(0) != blockSize) {
            throw new ChlReaderException("APK signing block sizes differ");
        }
        return new Pair<>(block, blockOffset);
    }

    /**
     * Entries lie between the 8-byte leading size and the 24-byte footer. Each one is an 8-byte
     * length, then a 4-byte ID, then length - 4 bytes of value. Each returned value is a slice
     * that shares its bytes with block. When an ID repeats, the later value replaces the earlier
     * one, and the map keeps the position where that ID first appeared.
     */
    static Map<Integer, ByteBuffer> parseIdValues(ByteBuffer block) throws ChlReaderException {
        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<>();
        // duplicate() gives an independent position and limit, so the caller's buffer is left
        // unchanged.
        ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        pairs.position(8);
        pairs.limit(block.capacity() - 24);
        while (pairs.hasRemaining()) {
            if (pairs.remaining() < 8) {
                throw new ChlReaderException("truncated id-value pair");
            }
            long length = pairs.getLong();
            // A length below 4 cannot even hold the ID. A length larger than the remaining bytes
            // would run into the footer.
            if (length < 4 || length > pairs.remaining()) {
                throw new ChlReaderException("bad id-value pair length: " + length);
            }
            // The next entry's start is computed before the ID is read, because reading the ID
            // moves the position.
            int next = pairs.position() + (int) length;
            int id = pairs.getInt();
            ByteBuffer value = pairs.slice();
            value.limit((int) length - 4);
            idValues.put(id, value);
            pairs.position(next);
        }
        return idValues;
    }

    /**
     * Reads exactly size bytes starting at position. The loop is needed because FileChannel.read
     * may return fewer bytes than requested. The buffer is flipped so that absolute reads start at
     * index 0, and it uses little-endian order as the zip and signing-block fields require.
     */
    private static ByteBuffer read(FileChannel fc, long position, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        fc.position(position);
        while (buffer.hasRemaining()) {
            if (fc.read(buffer) < 0) {
                throw new IOException("unexpected end of file");
            }
        }
        buffer.flip();
        return buffer;
    }
}
