/*
 * Builds the group 0x05 message commands: a setting command carrying one byte, a send-only
 * location frame, and text and notification commands. The text and notification commands pack
 * their UTF-8 fields behind one-byte lengths into a payload handed to ChunkedDataCommand. Null and
 * empty strings both become zero-length fields, since TextUtils.isEmpty covers both.
 */
package com.talbeto.sdk.command3;

import android.location.Location;
import android.text.TextUtils;

import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.command2.ResponseCommand;
import com.talbeto.sdk.command2.SendCommand;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class MessageRequests {
    public static Command<Void> createSettingRequest(byte value) {
        return new ResponseCommand.BufferedCommand<Void>((byte) 0x05, (byte) 0x02) {
            @Override
            public byte[] buildPacket(int maxSize, byte group, byte command) {
                // value goes out as the third byte, and maxSize is ignored.
                return new byte[]{group, command, value};
            }
        };
    }

    public static Command<Void> createLocationRequest(Location location, int model) {
        return new SendCommand((byte) 0x05, (byte) 0x05) {
            @Override
            public byte[] buildFrame(int maxSize, byte group, byte command) {
                // The location is read when the frame is built, not when the command is created.
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // 0x14 is 20 bytes: group, command, model, two little-endian doubles with
                // longitude before latitude, then a trailing zero byte.
                ByteBuffer buffer = ByteBuffer.allocate(0x14);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                buffer.put(group);
                buffer.put(command);
                buffer.put((byte) (model & 0xff));
                buffer.putDouble(longitude);
                buffer.putDouble(latitude);
                buffer.put((byte) 0);
                return buffer.array();
            }
        };
    }

    public static Command<Void> createTextRequest(String title, String message) {
        ResponseCommand.ChunkedDataCommand textCmd = new ResponseCommand.ChunkedDataCommand((byte) 0x05
                , (byte) 0x01);
        byte[] titleBytes, messageBytes;
        // Lengths count UTF-8 bytes, not characters, so "é" counts as 2.
        if (TextUtils.isEmpty(title)) {
            titleBytes = new byte[0];
        } else {
            titleBytes = title.getBytes(StandardCharsets.UTF_8);
        }
        if (TextUtils.isEmpty(message)) {
            messageBytes = new byte[0];
        } else {
            messageBytes = message.getBytes(StandardCharsets.UTF_8);
        }
        // The layout is title length, message length, title bytes, then message bytes, and each
        // length keeps only the low eight bits of its byte count. For example, title "Hi" with an
        // empty message gives {2, 0, 'H', 'i'}.
        ByteBuffer payload = ByteBuffer.allocate(2 + titleBytes.length + messageBytes.length);
        payload.put((byte) titleBytes.length);
        payload.put((byte) messageBytes.length);
        if (titleBytes.length > 0) {
            payload.put(titleBytes);
        }
        if (messageBytes.length > 0) {
            payload.put(messageBytes);
        }
        // The allocation matches exactly the bytes put, so the backing array is completely filled.
        textCmd.setPayload(payload.array());
        return textCmd;
    }

    public static Command<Void> createNotificationRequest(String title, String message, String packageName,
                                                          int notificationType) {
        ResponseCommand.ChunkedDataCommand textCmd = new ResponseCommand.ChunkedDataCommand((byte) 0x05
                , (byte) 0x03);
        byte[] titleBytes, messageBytes, packageNameBytes;
        if (TextUtils.isEmpty(title)) {
            titleBytes = new byte[0];
        } else {
            titleBytes = title.getBytes(StandardCharsets.UTF_8);
        }
        if (TextUtils.isEmpty(message)) {
            messageBytes = new byte[0];
        } else {
            messageBytes = message.getBytes(StandardCharsets.UTF_8);
        }
        if (TextUtils.isEmpty(packageName)) {
            packageNameBytes = new byte[0];
        } else {
            packageNameBytes = packageName.getBytes(StandardCharsets.UTF_8);
        }
        ByteBuffer payload = ByteBuffer.allocate(4 + packageNameBytes.length + titleBytes.length
                + messageBytes.length);
        // The header order is type, then package, message and title lengths, but the bodies follow
        // as title, message, package. For example, type 1, package "a.b", message "ok" and title
        // "T" give {1, 3, 2, 1, 'T', 'o', 'k', 'a', '.', 'b'}.
        payload.put((byte) notificationType);
        payload.put((byte) packageNameBytes.length);
        payload.put((byte) messageBytes.length);
        payload.put((byte) titleBytes.length);
        if (titleBytes.length > 0) {
            payload.put(titleBytes);
        }
        if (messageBytes.length > 0) {
            payload.put(messageBytes);
        }
        if (packageNameBytes.length > 0) {
            payload.put(packageNameBytes);
        }
        textCmd.setPayload(payload.array());
        return textCmd;
    }
}
