/*
 * Defines the group-53 talk exchange with the device. ReceiveCommand instances decode incoming
 * data chunks and stop notices, SendCommand instances emit fixed three-byte frames, and
 * PayloadCommand streams an outgoing payload across mtu-sized frames. A PayloadCommand keeps its
 * sequence number, read position, payload copy and sent flag between encode calls. Callers
 * therefore call encode repeatedly until isSendComplete turns true, then wait for a single reply.
 */
package com.talbeto.sdk.command3;

import android.text.TextUtils;

import com.talbeto.sdk.bean.TGTalkData;
import com.talbeto.sdk.bean.TGTalkText;
import com.talbeto.sdk.command2.BaseCommand;
import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.command2.ReceiveCommand;
import com.talbeto.sdk.command2.SendCommand;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TalkCommands {

    public static Command<TGTalkData> getTalkData() {
        return new ReceiveCommand<TGTalkData>((byte) 53, (byte) 1) {
            @Override
            public TGTalkData decode(byte[] packet) {
                // Decodes the header: the sequence number comes little-endian from bytes 2 and 3,
                // so 0x01 then 0x02 gives 513. The total length comes from bytes 4 to 7, also
                // little-endian.
                int sn = (packet[3] & 0xFF) << 8 | (packet[2] & 0xFF);
                int totalLen = (packet[7] & 0xFF) << 24 | (packet[6] & 0xFF) << 16 | (packet[5] & 0xFF) << 8 | (packet[4] & 0xFF);
                // The chunk length at byte 8 is capped by the bytes actually present after the
                // 9-byte header, so a declared 200 in a 100-byte packet yields 91. When it is 0,
                // data stays null.
                int curLen = Math.min(packet[8] & 0xFF, packet.length - 9);
                byte[] data = null;
                if (curLen > 0) {
                    data = new byte[curLen];
                    System.arraycopy(packet, 9, data, 0, curLen);
                }
                TGTalkData talkData = new TGTalkData();
                talkData.setSn(sn);
                talkData.setTotalLen(totalLen);
                talkData.setData(data);
                return talkData;
            }
        };
    }

    /**
     * The content is sent in the platform default charset. Null or empty content yields an empty
     * payload, which encode turns into one frame whose total and chunk lengths are both 0.
     */
    public static Command<Integer> sendTalkText(final TGTalkText text) {
        return new PayloadCommand<Integer>((byte) 53, (byte) 3) {

            @Override
            public int getKind() {
                return 3;
            }

            @Override
            public Integer parsePayload(byte[] payload) {
                // The byte at index 2 is widened with its sign, so 0xFF gives -1, unlike the
                // masked reads elsewhere in this class.
                return (int) payload[2];
            }

            @Override
            public byte[] buildPayload() {
                return TextUtils.isEmpty(text.getContent()) ? new byte[0] : text.getContent().getBytes();
            }
        };
    }

    public static Command<Void> sendTalkAck() {
        return new SendCommand((byte) 53, (byte) 5) {
            @Override
            public byte[] buildFrame(int mtu, byte group, byte command) {
                // A fixed three-byte frame with third byte 1, whatever the mtu.
                return new byte[]{group, command, 1};
            }
        };
    }

    public static Command<Void> sendTalkCancel() {
        // Cancel and sendTalkDone share command 4 and differ only in the third byte: 1 here, 0 in
        // sendTalkDone.
        return new SendCommand((byte) 53, (byte) 4) {
            @Override
            public byte[] buildFrame(int mtu, byte group, byte command) {
                return new byte[]{group, command, 1};
            }
        };
    }

    public static Command<Void> receiveTalkPrepare() {
        // Listens on the same group and command 4 as the cancel and done frames, with the default
        // ReceiveCommand behaviour.
        return new ReceiveCommand<>((byte) 53, (byte) 4);
    }

    public static Command<Void> sendTalkDone() {
        return new SendCommand((byte) 53, (byte) 4) {
            @Override
            public byte[] buildFrame(int mtu, byte group, byte command) {
                return new byte[]{group, command, 0};
            }
        };
    }

    public static Command<Integer> receiveTalkStop() {
        return new ReceiveCommand<Integer>((byte) 53, (byte) 2) {
            @Override
            public Integer decode(byte[] packet) {
                // The status is byte 2 read as an unsigned value.
                return packet[2] & 0xFF;
            }
        };
    }

    public static Command<Integer> createTalkError() {
        // Built like sendTalkText, but the payload is always empty, so encode emits one frame with
        // both lengths 0.
        return new PayloadCommand<Integer>((byte) 53, (byte) 3) {

            @Override
            public int getKind() {
                return 3;
            }

            @Override
            public Integer parsePayload(byte[] payload) {
                return (int) payload[2];
            }

            @Override
            public byte[] buildPayload() {
                return new byte[0];
            }
        };
    }


    /**
     * 按 mtu 分包发送 payload 的命令
     */
    public abstract static class PayloadCommand<T> extends BaseCommand<T> {

        /**
         * The result parsed from the first reply that is handled.
         */
        private T value;
        /**
         * Becomes 1 once a reply has been handled, after which onResponse ignores further replies.
         */
        private int status;

        /**
         * The frame sequence number. 0 means no frame has been encoded yet, which is what makes
         * encode build and copy the payload.
         */
        private short sn = 0;
        /**
         * The offset in the payload where the next chunk starts.
         */
        private int pos = 0;
        /**
         * Holds the payload copy and stays null when the payload is empty.
         */
        private ByteBuffer buffer = null;
        /**
         * Set once the final chunk has been written; isSendComplete reports it.
         */
        private boolean sent = false;

        public PayloadCommand(byte group, byte command) {
            super(group, command);
        }

        @Override
        public boolean matches(byte[] response) {
            // Any reply echoing the group and command matches; the sequence number is not checked.
            return response[0] == getGroup() && response[1] == getCommand();
        }

        @Override
        public byte[] encode(int mtu) {
            boolean start = false;
            // Only on the first call is the payload built and the position reset.
            if (sn == 0) {
                byte[] payload = buildPayload();
                int size = payload != null ? payload.length : 0;
                if (size > 0) {
                    buffer = ByteBuffer.allocate(size);
                    buffer.put(payload);
                }
                pos = 0;
                start = true;
            }
            // The header is group, command, a two-byte sn, a four-byte total length and a one-byte
            // chunk length, 9 bytes.
            int head = 9;
            // The frame is always mtu bytes long, so a short last chunk leaves zero bytes at the
            // tail.
            ByteBuffer bb = ByteBuffer.allocate(mtu);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            // header
            bb.put(getGroup());
            bb.put(getCommand());
            bb.putShort(sn++);
            if (buffer != null) {
                // payload
                // total length
                bb.putInt(buffer.array().length);
                if (start) {
                    // chunk length
                    if ((head + buffer.array().length) <= mtu) {
                        bb.put((byte) buffer.array().length);
                        bb.put(buffer.array());
                        sent = true;
                    } else {
                        // Example with mtu 20 and a 30-byte payload: the first frame carries 11
                        // bytes (pos 11). The second needs 9+19 > 20, so it carries another 11
                        // (pos 22). The third needs 9+8 = 17, which fits, so it sends the last 8
                        // and sets sent. sn runs 0, 1, 2.
                        int len = mtu - head;
                        bb.put((byte) len);
                        bb.put(buffer.array(), pos, len);
                        pos += len;
                    }
                } else {
                    // Checks whether the remaining bytes, length minus pos, fit after the header.
                    if ((head + buffer.array().length - pos) <= mtu) {
                        int len = buffer.array().length - pos;
                        bb.put((byte) len);
                        bb.put(buffer.array(), pos, len);
                        pos += len;
                        sent = true;
                    } else {
                        int len = mtu - head;
                        bb.put((byte) len);
                        bb.put(buffer.array(), pos, len);
                        pos += len;
                    }
                }
            } else {
                // With an empty payload, one frame with total 0 and chunk 0 is sent and marked
                // complete at once.
                bb.putInt(0);
                // chunk length
                bb.put((byte) 0);
                sent = true;
            }
            return bb.array();
        }

        /**
         * Always reports 1 after parsing, so the first reply completes the command.
         */
        public int handleResponse(byte[] response) {
            this.value = parsePayload(response);
            return 1;
        }

        @Override
        public T getResult() {
            return value;
        }

        public abstract T parsePayload(byte[] payload);

        public abstract byte[] buildPayload();

        @Override
        public boolean expectsResponse() {
            return true;
        }

        @Override
        public int getTimeout() {
            return 1;
        }

        @Override
        public boolean isSendComplete() {
            return sent;
        }

        @Override
        public int onResponse(byte[] response) {
            // Once a reply has completed the command, later replies return 1 without being parsed
            // again.
            if (this.status == 1) {
                return 1;
            }
            int status = handleResponse(response);
            this.status = status;
            return status;
        }
    }

}
