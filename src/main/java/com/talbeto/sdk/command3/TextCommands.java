package com.talbeto.sdk.command3;

import com.talbeto.sdk.bean.TGWeather;
import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.command2.ResponseCommand;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Text and weather pushed to the watch over the message group (5), in 16-byte chunks like
 * MessageRequests.
 */
public class TextCommands {
    private static final byte GROUP = 0x05;

    /**
     * Raw text with a one-byte length in front; at most 255 bytes are sent.
     */
    public static Command<Void> createText(byte[] data) {
        ResponseCommand.ChunkedDataCommand cmd = new ResponseCommand.ChunkedDataCommand(GROUP, (byte) 0x06);
        int length = Math.min(data.length, 0xFF);
        ByteBuffer payload = ByteBuffer.allocate(1 + length);
        payload.put((byte) length);
        payload.put(data, 0, length);
        cmd.setPayload(payload.array());
        return cmd;
    }

    /**
     * Raw text with a two-byte little-endian length, for watches that take longer texts.
     */
    public static Command<Void> createExtendedText(byte[] data) {
        ResponseCommand.ChunkedDataCommand cmd = new ResponseCommand.ChunkedDataCommand(GROUP, (byte) 0x07);
        int length = Math.min(data.length, 0xFFFF);
        ByteBuffer payload = ByteBuffer.allocate(2 + length);
        payload.order(ByteOrder.LITTLE_ENDIAN);
        payload.putShort((short) length);
        payload.put(data, 0, length);
        cmd.setPayload(payload.array());
        return cmd;
    }

    /**
     * Today's type, current/max/min temperature, humidity, UV and PM, then type, max and min of
     * the next three days (a missing day is sent as zeros). Temperatures are signed bytes.
     */
    public static Command<Void> createWeather(TGWeather weather) {
        ResponseCommand.ChunkedDataCommand cmd = new ResponseCommand.ChunkedDataCommand(GROUP, (byte) 0x08);
        ByteBuffer payload = ByteBuffer.allocate(8 + 3 * 3);
        payload.order(ByteOrder.LITTLE_ENDIAN);
        payload.put((byte) weather.getType());
        payload.put((byte) weather.getCurrentTemp());
        payload.put((byte) weather.getMaxTemp());
        payload.put((byte) weather.getMinTemp());
        payload.put((byte) weather.getHumidity());
        payload.put((byte) weather.getUv());
        payload.putShort((short) weather.getPm());
        putFuture(payload, weather.getFuture1());
        putFuture(payload, weather.getFuture2());
        putFuture(payload, weather.getFuture3());
        cmd.setPayload(payload.array());
        return cmd;
    }

    private static void putFuture(ByteBuffer payload, TGWeather.FutureWeather future) {
        if (future == null) {
            payload.put(new byte[3]);
            return;
        }
        payload.put((byte) future.getType());
        payload.put((byte) future.getMaxTemp());
        payload.put((byte) future.getMinTemp());
    }
}
