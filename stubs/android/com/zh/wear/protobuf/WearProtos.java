/*
 * Stand-in for the watch vendor's generated protobuf classes (com.zh.wear.protobuf, not served by
 * any registry): only the members this app calls. Decodes the packet header with protobuf-javalite.
 */
package com.zh.wear.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.IOException;

public final class WearProtos {
    private WearProtos() {
    }

    /**
     * A packet from the watch: field 1 is the packet type (enum), field 2 the command id; other
     * fields (the type-specific payload) are skipped here.
     */
    public static final class WearPacket {
        public enum Type {
            SYSTEM(0), NOTIFICATION(1), CALENDAR(2), WATCH_FACE(3), FACTORY(4), GNSS(5), AIVS(6),
            FITNESS(7), WEATHER(8), NFC(9), STOCK(10), ACCOUNT(11), UNRECOGNIZED(-1);

            private final int number;

            Type(int number) {
                this.number = number;
            }

            public int getNumber() {
                return number;
            }

            public static Type forNumber(int number) {
                for (Type t : values()) {
                    if (t.number == number && t != UNRECOGNIZED) return t;
                }
                return UNRECOGNIZED;
            }
        }

        private static final int TYPE_FIELD = 1;
        private static final int ID_FIELD = 2;

        private final Type type;
        private final int id;

        private WearPacket(Type type, int id) {
            this.type = type;
            this.id = id;
        }

        public Type getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public static WearPacket parseFrom(byte[] data) throws InvalidProtocolBufferException {
            CodedInputStream in = CodedInputStream.newInstance(data);
            Type type = Type.SYSTEM;
            int id = 0;
            try {
                while (true) {
                    int tag = in.readTag();
                    if (tag == 0) break;
                    int field = WireFormat.getTagFieldNumber(tag);
                    int wireType = WireFormat.getTagWireType(tag);
                    if (field == TYPE_FIELD && wireType == WireFormat.WIRETYPE_VARINT) {
                        type = Type.forNumber(in.readEnum());
                    } else if (field == ID_FIELD && wireType == WireFormat.WIRETYPE_VARINT) {
                        id = in.readUInt32();
                    } else if (!in.skipField(tag)) {
                        break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            return new WearPacket(type, id);
        }
    }
}
