/*
 * Converts between FlexMessage objects and FlexProtocol frames in a Netty pipeline. Outbound
 * messages have their header fields copied and all payloads packed into one byte array. Inbound
 * frames are unpacked into a FlexRequest or FlexResponse, chosen by the frame's request flag. Each
 * payload record is a type byte, a 2-byte name length, the UTF-8 name, a 4-byte chunk offset, a
 * 4-byte content length and the content, all big-endian.
 */
package com.solvebex.flexlink.protocol;

import com.solvebex.flexlink.FlexLink;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageCodec;
import io.netty.util.ReferenceCountUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import com.google.common.primitives.Ints;

/**
 * FlexMessage协议编解码器
 * 暂时先不使用chunking
 */
public class FlexMessageCodec extends MessageToMessageCodec<FlexProtocol, FlexMessage> {

    private static final String TAG = "FlexMessageCodec";

    @Override
    protected void decode(ChannelHandlerContext ctx, FlexProtocol msg, List<Object> out) {
        // A null result, from a chunked or malformed frame, leaves out empty, so nothing reaches
        // the next handler.
        FlexMessage message = decode(msg);
        if (message != null) {
            FlexLink.LOGGER.d(TAG, "接收消息 " + message);
            out.add(message);
        }
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, FlexMessage msg, List<Object> out) {
        FlexLink.LOGGER.d(TAG, "发送消息 " + msg);
        // The channel's allocator supplies only a scratch buffer; the frame passed on holds a
        // plain byte array.
        out.add(encode(ctx.alloc(), msg));
    }

    private FlexProtocol encode(ByteBufAllocator allocator, FlexMessage msg) {

        FlexProtocol request = new FlexProtocol();

        // 1、设置协议头信息
        request.setVersion(1);
        // decode picks the message class from this flag, so any message that is not a FlexRequest
        // is read back as a FlexResponse.
        request.setRequest(msg instanceof FlexRequest);
        request.setChunking(false);
        request.setStreaming(false);
        request.setTaskId(msg.getTaskId());
        request.setAction(msg.getAction());
        request.setResponseCode(msg instanceof FlexResponse ? ((FlexResponse) msg).getResponseCode() : 0);

        // 2、在FlexMessage中的payloads转成字节数组
        // 2.1、负载类型（1Byte） + 命名长度（2Byte） + 命名（纯字节）+ 分块偏移量（4Byte） + 内容长度（4Byte） + 内容（纯字节）
        ByteBuf buf = allocator.heapBuffer();
        try {

            // Records follow the HashMap's iteration order, not insertion order, and the decoder
            // does not depend on that order.
            for (FlexMessage.Payload payload : msg.getPayloads().values()) {

                byte type = 0;
                byte[] content = null;

                switch (payload.getContentType()) {
                    case PLAIN_TEXT:
                        type = 1;
                        // Any value is accepted here, and its toString() is sent as UTF-8.
                        content = payload.getValue().toString().getBytes(StandardCharsets.UTF_8);
                        break;
                    // FILE gets a type but no content, so the null check below leaves FILE
                    // payloads out of the frame.
                    case FILE:
                        type = 2;
                        break;
                    case RAW:
                        type = 3;
                        if (payload.getValue() instanceof byte[]) {
                            content = (byte[]) payload.getValue();
                        } else {
                            FlexLink.LOGGER.e(TAG, "负载内容的数据类型不符，需要byte[]，但为" + payload.getValue().getClass());
                        }
                        break;
                    default:
                        FlexLink.LOGGER.e(TAG, "未知的负载内容的数据类型：" + payload.getContentType());
                }

                // For example, PLAIN_TEXT payload "a" = "hi" becomes 01 00 01 61 00 00 00 00 00 00
                // 00 02 68 69, which is 1+2+1+4+4+2 = 14 bytes.
                if (content != null) {
                    buf.writeByte(type);
                    byte[] name = payload.getName().getBytes(StandardCharsets.UTF_8);
                    buf.writeShort(name.length);
                    buf.writeBytes(name);
                    buf.writeInt(0);   // 分块偏移量为0，表示不分块传输
                    buf.writeInt(content.length);
                    buf.writeBytes(content);
                }
            }
            // Copy taken before the finally block releases the buffer, so the protocol object
            // never shares pooled memory; a pooled buffer starts at its array offset.
            request.setPayload(ByteBufUtil.getBytes(buf));
        } finally {
            ReferenceCountUtil.release(buf);
        }

        return request;
    }

    /**
     * Reads records with one running index and checks, before each read, that enough bytes remain.
     * The first shortfall returns null, so a partly parsed message is never passed on.
     */
    private FlexMessage decode(FlexProtocol request) {

        // 1、分块数据暂不解析，直接返回
        if (request.isChunking()) {
            return null;
        }

        // 2、构建消息对象，并且对该部分特性进行赋值
        FlexMessage message = request.isRequest() ? new FlexRequest() : new FlexResponse();
        message.setTaskId(request.getTaskId());
        message.setAction(request.getAction());
        if (message instanceof FlexResponse) {
            ((FlexResponse) message).setResponseCode(request.getResponseCode());
        }

        // 3、将Payload的字节数组转成Payload对象
        int total = request.getPayload().length;
        int index = 0;
        // Tracing the 14-byte example: the type is at 0 and the name length at 1–2 gives 1. The
        // name is at 3, and the offset at 4–7 gives 0, which moves index to 8. The length at 8–11
        // gives 2, the content is at 12–13, and index ends at 14, equal to total.
        while (index < total) {
            FlexMessage.Payload payload = new FlexMessage.Payload();

            // Three bytes cover the type byte and the 2-byte name length.
            if (total - index < 3) {
                FlexLink.LOGGER.e(TAG, "协议解码失败，负载数据长度不足");
                return null;
            }

            // 3.1 读取类型
            byte type = request.getPayload()[index];
            // An unknown type byte maps to null, but the record is still read to its end so the
            // next record stays aligned.
            payload.setContentType(
                    type == 1 ? FlexMessage.ContentType.PLAIN_TEXT :
                            type == 2 ? FlexMessage.ContentType.FILE :
                                    type == 3 ? FlexMessage.ContentType.RAW :
                                            null
            );
            index++;

            // 3.2 读取命名的长度
            int nameLength = Ints.fromBytes(
                    (byte) 0,
                    (byte) 0,
                    request.getPayload()[index++],
                    request.getPayload()[index++]);

            // 3.3 读取命名
            if (nameLength < 0 || nameLength > total - index) {
                FlexLink.LOGGER.e(TAG, "协议解码失败，负载数据长度不足");
                return null;
            }
            // The name length is read as an unsigned 16-bit value (0 to 65535), and the check
            // above keeps the name inside the array.
            payload.setName(new String(request.getPayload(), index, nameLength, StandardCharsets.UTF_8));
            index += nameLength;

            // 3.4 读取分块偏移量，并按其值跳过
            if (total - index < 4) {
                FlexLink.LOGGER.e(TAG, "协议解码失败，负载数据长度不足");
                return null;
            }
            int chunkOffset = Ints.fromBytes(
                    request.getPayload()[index],
                    request.getPayload()[index + 1],
                    request.getPayload()[index + 2],
                    request.getPayload()[index + 3]);
            if (chunkOffset < 0 || chunkOffset > total - index - 4) {
                FlexLink.LOGGER.e(TAG, "协议解码失败，负载数据长度不足");
                return null;
            }
            // The offset counts extra bytes after its own 4-byte field; the encoder writes 0, so
            // index normally advances by just 4.
            index += chunkOffset + 4;

            // 3.5 读取内容的长度
            if (total - index < 4) {
                FlexLink.LOGGER.e(TAG, "协议解码失败，负载数据长度不足");
                return null;
            }
            int contentLength = Ints.fromBytes(
                    request.getPayload()[index],
                    request.getPayload()[index + 1],
                    request.getPayload()[index + 2],
                    request.getPayload()[index + 3]);
            // Content that would run past the array rejects the whole frame.
            if (contentLength < 0 || contentLength > total - index - 4) {
                FlexLink.LOGGER.e(TAG, "协议解码失败，负载数据长度不足");
                return null;
            }

            // 3.6 读取内容
            if (payload.getContentType() == null) {
                // An unknown type is logged but not fatal: the payload is still stored, with a
                // null type and a null value.
                FlexLink.LOGGER.e(TAG, "协议解码失败，不支持的负载类型：" + type);
            } else {
                switch (payload.getContentType()) {
                    case PLAIN_TEXT:
                        payload.setValue(new String(request.getPayload(), index + 4, contentLength, StandardCharsets.UTF_8));
                        break;
                    case RAW:
                        payload.setValue(Arrays.copyOfRange(request.getPayload(), index + 4, index + 4 + contentLength));
                        break;
                    default:
                        FlexLink.LOGGER.e(TAG, "协议解码失败，不支持的负载类型：" + payload.getContentType());
                }
            }

            // 3.7 切换至下一组数据
            index += contentLength + 4;
            // A later record with the same name replaces the earlier one in the map.
            message.getPayloads().put(payload.getName(), payload);
        }

        return message;
    }
}
