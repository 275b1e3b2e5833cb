package com.talbeto.sdk.command;

/**
 * Each group of result codes is only meaningful against its own method, so values repeat. 0x01 is
 * RESULT_SEND_FAILED, RESULT_VALID, RESULT_EXCEPTION and RESULT_WAITING. None of these fields is
 * final, so an assignment changes them for every command.
 */
public abstract class CommandBase {
    /**
     * sendPacket results: the error codes are single bits, and success may be ORed with FLAG_PENDING
     * and FLAG_INCOMPLETE.
     */
    public static int RESULT_SUCCESS = 0x00;
    /**
     * flag: send failed
     */
    public static int RESULT_SEND_FAILED = 0x01;
    /**
     * flag: wait for remote response.
     */
    public static int FLAG_PENDING = 0x02;
    /**
     * flag: incomplete has sub packets
     */
    public static int FLAG_INCOMPLETE = 0x04;
    /**
     * no packet data
     */
    public static int RESULT_NO_DATA = 0x08;
    /**
     * ble not connected.
     */
    public static int RESULT_NOT_CONNECTED = 0x10;
    /**
     * ble service not ready.
     */
    public static int RESULT_NOT_READY = 0x20;
    /**
     * checkResponse results: 0 for a silent match, 1 for a match, 2 for no match.
     */
    public static int RESULT_VALID_SILENT = 0x00;
    /**
     * valid packet
     */
    public static int RESULT_VALID = 0x01;
    /**
     * invalid packet
     */
    public static int RESULT_INVALID = 0x02;
    /**
     * exception of the onResponse method
     */
    public static int RESULT_EXCEPTION = 0x01;
    /**
     * response packet mismatch
     */
    public static int RESULT_MISMATCH = 0x00;
    /**
     * unknown error
     */
    public static int RESULT_UNKNOWN = 0x02;
    /**
     * response finished
     */
    public static int RESULT_FINISHED = 0x03;
    public static int RESULT_WAITING = 0x01;
    public static int DEFAULT_RETRIES = 2;
    /**
     * Default timeout of 15 000 per command, changeable through setTimeout.
     */
    private int timeout = 15_000;
    private int retries = DEFAULT_RETRIES;

    public abstract int getRequestTimeout();

    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public abstract int getCommandType();

    /**
     * Connection channel the command is sent on: 1 for commands, 2 for file data (the scheduler
     * gives channel 2 a thread of its own).
     */
    public int getChannel() {
        return 1;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * 发送数据
     *
     * @param channel 底层发送数据标识
     * @return send result.
     */
    public abstract int sendPacket(int channel);

    /**
     * 处理响应包，返回处理结果
     *
     * @param data 响应包
     * @return handler result.
     */
    public abstract int handleResponse(byte[] data);

    /**
     * @param data 收到的数据包
     * @return 是否是需要的包
     */
    public abstract int checkResponse(byte[] data, boolean silent);

    public abstract boolean isRunning();

    public abstract void onEnd();

    public abstract void onBegin();

    public abstract void onError(Throwable e);
}
