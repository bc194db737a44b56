/*
 * Converts between FlexProtocol objects and a binary frame on a Netty pipeline. The frame holds a
 * two-byte header, a version, a flag byte, a task id, a response code, a length-prefixed block of
 * type-length extension entries, a length-prefixed UTF-8 action, a length-prefixed payload, and a
 * trailing CRC32 over all preceding bytes. Encoding builds the frame in a temporary heap buffer so
 * the checksum can be computed over its backing array, then copies it to the outbound buffer.
 * Decoding first resynchronises on the header, then parses field by field. If bytes run out it
 * rewinds to the header and waits for more; a bad version, extension length, payload length or
 * checksum drops the frame.
 */
package com.solvebex.flexlink.protocol;

import androidx.core.util.Pair;

import com.solvebex.flexlink.FlexLink;

import com.google.common.io.BaseEncoding;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageCodec;
import io.netty.util.ReferenceCountUtil;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;

import com.google.common.primitives.Shorts;

/**
 * Netty帧编解码器
 */
public class FlexProtocolCodec extends ByteToMessageCodec<FlexProtocol> {

    /**
     * Two-byte frame marker; findHeader compares against exactly these two entries.
     */
    private static final byte[] FRAME_HEADER = new byte[]{'F', 'L'};

    private static final String TAG = "FlexProtocolCodec";

    /**
     * Moves the reader index onto the first "FL" pair and returns true. When no pair is found,
     * every readable byte is discarded and false is returned. With fewer than two readable bytes
     * the buffer is left untouched.
     */
    private boolean findHeader(ByteBuf in) {
        if (in.readableBytes() < FRAME_HEADER.length) return false;

        int markIndex = in.readerIndex();
        int index = markIndex;
        // The loop stops one byte before writerIndex so that getByte(index) for the second byte
        // never reads past written data.
        while(index + 1 <= in.writerIndex() - 1) {
            byte curByte = in.getByte(index++);
            byte nextByte = in.getByte(index);
            if (curByte == FRAME_HEADER[0] && nextByte == FRAME_HEADER[1]) {
                // index now points at the 'L', so this skips everything before the 'F'; e.g.
                // reader at 10 and "FL" at 13–14 gives index 14 and a skip of 14 - 10 - 1 = 3.
                in.skipBytes(index - markIndex - 1);
                return true;
            }
        }

        in.skipBytes(in.readableBytes());
        return false;
    }

    private void writeExtra(ByteBuf buf, byte index, byte[] value) {
        // Packs the type into the low 5 bits and the value length into the upper 11 bits, so types
        // above 31 and values over 2047 bytes are masked; e.g. type 2 with a 2-byte value gives 2
        // | (2 << 5) = 0x0042.
        short extMeta = (short) (((short) index & 0x001F) | (((short) value.length & 0x07FF) << 5));
        buf.writeShort(extMeta);
        buf.writeBytes(value);
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        FlexLink.LOGGER.v(TAG, "decode " + in.readableBytes());
        // Returns with nothing emitted when no header is present; the bytes findHeader discarded
        // are not revisited.
        if (!findHeader(in)) return;

        int startIndex = in.readerIndex();
        Pair<Boolean, FlexProtocol> result = decode(ctx.alloc(), in);
        // first is true only for a truncated frame; rewinding to the header makes the next call
        // reparse the whole frame once more bytes have arrived. When first is false and second is
        // null, the consumed bytes stay consumed, so the next call searches for a new header past
        // them.
        if (result.first) {
            // 数据不足，重置索引，等待下次读取数据
            in.readerIndex(startIndex);
        }
        if (result.second != null) out.add(result.second);
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, FlexProtocol msg, ByteBuf out) {
        // A heap buffer is used so that array() and arrayOffset() are available to CRC32 and to
        // the hex log below.
        ByteBuf rawBuf = ctx.alloc().heapBuffer();
        try {
            rawBuf.writeBytes(FRAME_HEADER);
            rawBuf.writeByte(msg.getVersion());
            // 请求为标志位为0，即使不设置，默认为0即为请求
            byte info = 0;
            // Bit 0 set marks a response, bit 1 chunking, bit 2 streaming; decode reads the same
            // bits.
            if (!msg.isRequest()) info |= 0b00000001;
            if (msg.isChunking()) info |= 0b00000010;
            if (msg.isStreaming()) info |= 0b00000100;
            rawBuf.writeByte(info);
            rawBuf.writeInt(msg.getTaskId());
            rawBuf.writeShort(msg.getResponseCode());
            // 写入扩展消息字节大小
            int extBytesIndex = rawBuf.writerIndex();
            rawBuf.writeShort(0);
            int extBytes = 0;
            // Each entry costs a 2-byte meta plus its value, so the three chunk entries total 4 +
            // 4 + 3 = 11 bytes; without chunking the length stays 0.
            if (msg.isChunking()) {
                writeExtra(rawBuf, (byte) 0x01, Shorts.toByteArray(msg.getChunkId()));
                extBytes += (Short.SIZE / Byte.SIZE) + Short.SIZE / Byte.SIZE;
                writeExtra(rawBuf, (byte) 0x02, Shorts.toByteArray(msg.getTotalChunks()));
                extBytes += (Short.SIZE / Byte.SIZE) + Short.SIZE / Byte.SIZE;
                writeExtra(rawBuf, (byte) 0x03, new byte[]{(byte) (msg.isFinalChunk() ? 0x01 : 0x00)});
                extBytes += (Short.SIZE / Byte.SIZE) + (Byte.SIZE / Byte.SIZE);
            }
            // setShort does not move the writer index, so the entries already written after the
            // placeholder stay in place.
            rawBuf.setShort(extBytesIndex, extBytes);
            // 写入action
            byte[] actionBytes = msg.getAction().getBytes(StandardCharsets.UTF_8);
            rawBuf.writeShort(actionBytes.length);
            rawBuf.writeBytes(actionBytes);
            // 写入payload
            rawBuf.writeInt(msg.getPayload().length);
            rawBuf.writeBytes(msg.getPayload());
            CRC32 crc32 = new CRC32();
            // The checksum covers every byte from the header through the payload; decode
            // recomputes it over the same span.
            crc32.update(rawBuf.array(), rawBuf.arrayOffset() + rawBuf.readerIndex(), rawBuf.readableBytes());
            rawBuf.writeInt((int) (crc32.getValue()));
            // The hex dump is only built when verbose logging is enabled, so its encoding cost is
            // skipped otherwise.
            if (FlexLink.LOGGER.logLevel() <= android.util.Log.VERBOSE)
                FlexLink.LOGGER.v(TAG, "发送协议（原始）" + BaseEncoding.base16().withSeparator(" ", 2)
                        .encode(rawBuf.array(), rawBuf.arrayOffset() + rawBuf.readerIndex(), rawBuf.readableBytes()).toUpperCase());
            FlexLink.LOGGER.d(TAG, "发送协议 " + msg);

            // Copies the frame into the outbound buffer before the finally block releases the
            // temporary one.
            out.writeBytes(rawBuf);
        } finally {
            ReferenceCountUtil.release(rawBuf);
        }
    }

    /**
     * Returns (needMore, frame): true with null means the buffer ended mid-frame, false with null
     * means the frame was rejected, and false with a protocol means a complete, checksum-matched
     * frame. Every byte read from msg is also appended to rawBuf so the checksum can be recomputed
     * over exactly the received bytes.
     */
    private Pair<Boolean, FlexProtocol> decode(ByteBufAllocator alloc, ByteBuf msg) {
        FlexProtocol protocol = new FlexProtocol();
        // 协议数据字节
        ByteBuf rawBuf = alloc.heapBuffer();
        try {
            // The caller runs findHeader first, which leaves the reader on "FL", so the two header
            // bytes are skipped without checking.
            msg.skipBytes(FRAME_HEADER.length);
            // 帧头部
            rawBuf.writeBytes(FRAME_HEADER);
            // 数据长度不足
            if (msg.readableBytes() < 1) return Pair.create(true, null);
            // 版本
            rawBuf.writeByte(msg.getByte(msg.readerIndex()));
            protocol.setVersion(msg.readByte() & 0xFF);
            // Only version 1 is accepted; any other version rejects the frame instead of waiting
            // for more data.
            if (protocol.getVersion() != 0x01) {
                FlexLink.LOGGER.e(TAG, "不支持的协议版本：" + protocol.getVersion());
                // 不支持的版本则不再解包
                return Pair.create(false, null);
            }
            if (msg.readableBytes() < 1) return Pair.create(true, null);
            // 标志位
            rawBuf.writeByte(msg.getByte(msg.readerIndex()));
            byte info = msg.readByte();
            // A clear bit 0 means request, matching encode.
            protocol.setRequest((info & 0b00000001) == 0);
            protocol.setChunking((info & 0b00000010) == 0b00000010);
            protocol.setStreaming((info & 0b00000100) == 0b00000100);
            if (msg.readableBytes() < (Integer.SIZE / Byte.SIZE)) return Pair.create(true, null);
            // 任务id
            rawBuf.writeInt(msg.getInt(msg.readerIndex()));
            protocol.setTaskId(msg.readInt());
            if (msg.readableBytes() < (Short.SIZE / Byte.SIZE)) return Pair.create(true, null);
            // 响应码
            rawBuf.writeShort(msg.getShort(msg.readerIndex()));
            // Masked so that the response code is read as unsigned, 0 to 65535.
            protocol.setResponseCode(msg.readShort() & 0xFFFF);
            if (msg.readableBytes() < (Short.SIZE / Byte.SIZE)) return Pair.create(true, null);
            // 扩展部分消息长度
            rawBuf.writeShort(msg.getShort(msg.readerIndex()));
            int extBytesSize = msg.readShort() & 0xFFFF;
            // The whole declared extension block must be buffered before parsing, and it is copied
            // to rawBuf in one piece before the entries are read.
            if (msg.readableBytes() < extBytesSize) return Pair.create(true, null);
            // 拷贝bytes数据
            rawBuf.writeBytes(msg, msg.readerIndex(), extBytesSize);
            int readExtBytes = 0;
            // Each pass consumes a 2-byte meta plus its value; the value of an unknown type is
            // skipped.
            while (readExtBytes < extBytesSize) {
                if (msg.readableBytes() < (Short.SIZE / Byte.SIZE)) return Pair.create(true, null);
                readExtBytes += (Short.SIZE / Byte.SIZE);
                short extMeta = msg.readShort();
                int type = extMeta & 0x001F;
                // Reverses writeExtra: e.g. meta 0x0041 gives type 0x41 & 0x1F = 1 and length 0x41
                // >> 5 = 2.
                int length = (extMeta & 0xFFFF) >> 5 & 0x07FF;
                if (msg.readableBytes() < length) return Pair.create(true, null);
                readExtBytes += length;
                switch (type) {
                    case 1:
                        // Chunk id and total chunks must be exactly 2 bytes and the final-chunk
                        // marker exactly 1 byte, as encode writes them.
                        if (length != 2) {
                            FlexLink.LOGGER.e(TAG, "扩展消息（分包ID）长度异常：" + length);
                            return Pair.create(false, null);
                        }
                        protocol.setChunkId(msg.readShort());
                        break;
                    case 2:
                        if (length != 2) {
                            FlexLink.LOGGER.e(TAG, "扩展消息（总分包数）长度异常：" + length);
                            return Pair.create(false, null);
                        }
                        protocol.setTotalChunks(msg.readShort());
                        break;
                    case 3:
                        if (length != 1) {
                            FlexLink.LOGGER.e(TAG, "扩展消息（末包）长度异常：" + length);
                            return Pair.create(false, null);
                        }
                        protocol.setFinalChunk((msg.readByte() & 0xFF) == 1);
                        break;
                    default:
                        msg.skipBytes(length);
                        break;
                }
                // Catches an entry whose value runs past the declared block; e.g. a 4-byte block
                // holding one entry with a 3-byte value counts 2 + 3 = 5.
                if (readExtBytes > extBytesSize) {
                    FlexLink.LOGGER.e(TAG, "实际读取的扩展消息长度（" + readExtBytes + "）大于声明的长度（" + extBytesSize + "）");
                    return Pair.create(false, null);
                }
            }
            // action部分
            if (msg.readableBytes() < (Short.SIZE / Byte.SIZE)) return Pair.create(true, null);
            // 消息主体长度
            rawBuf.writeShort(msg.getShort(msg.readerIndex()));
            int actionSize = msg.readShort() & 0xFFFF;
            if (msg.readableBytes() < actionSize) return Pair.create(true, null);
            rawBuf.writeBytes(msg, msg.readerIndex(), actionSize);
            byte[] data = new byte[actionSize];
            msg.readBytes(data);
            protocol.setAction(new String(data, StandardCharsets.UTF_8));
            // payload部分
            int payloadSize;
            if (msg.readableBytes() < (Integer.SIZE / Byte.SIZE)) return Pair.create(true, null);
            // 消息主体长度
            rawBuf.writeInt(msg.getInt(msg.readerIndex()));
            payloadSize = msg.readInt();
            // The payload length is read as a signed int, so values with the top bit set come out
            // negative and are rejected.
            if (payloadSize < 0) {
                FlexLink.LOGGER.e(TAG, "消息主体长度异常：" + payloadSize);
                return Pair.create(false, null);
            }
            if (msg.readableBytes() < payloadSize) return Pair.create(true, null);
            rawBuf.writeBytes(msg, msg.readerIndex(), payloadSize);
            data = new byte[payloadSize];
            msg.readBytes(data);
            protocol.setPayload(data);
            // 校验
            if (msg.readableBytes() < (Integer.SIZE / Byte.SIZE)) return Pair.create(true, null);
            rawBuf.writeInt(msg.getInt(msg.readerIndex()));
            int originCrc32 = msg.readInt();
            // 计算接收到的
            CRC32 crc32 = new CRC32();
            // The last 4 bytes in rawBuf are the received checksum itself, so they are left out of
            // the recomputation.
            crc32.update(rawBuf.array(), rawBuf.arrayOffset() + rawBuf.readerIndex(), rawBuf.readableBytes() - (Integer.SIZE / Byte.SIZE));
            // Both sides are compared as int because encode wrote only the low 32 bits of the CRC
            // value.
            if ((int) crc32.getValue() != originCrc32) {
                FlexLink.LOGGER.e(TAG, "校验和不正确，预计（" + (int) crc32.getValue() + "），实际收到（" + originCrc32 + "）");
                return Pair.create(false, null);
            }
            if (FlexLink.LOGGER.logLevel() <= android.util.Log.VERBOSE)
                FlexLink.LOGGER.v(TAG, "接收协议（原始）" + BaseEncoding.base16().withSeparator(" ", 2)
                        .encode(rawBuf.array(), rawBuf.arrayOffset() + rawBuf.readerIndex(), rawBuf.readableBytes()).toUpperCase());
            FlexLink.LOGGER.d(TAG, "接收协议 " + protocol);
            return Pair.create(false, protocol);
        } finally {
            // Runs on every return path, including the early truncation and rejection returns.
            ReferenceCountUtil.release(rawBuf);
        }
    }
}
