/*
 * Holds the group and command bytes that identify a command, exposes them to subclasses and
 * callers, and on release hands the instance to CommandPool.recycle.
 */
package com.talbeto.sdk.command2;

/**
 * 命令基类
 *
 * @param <T> 命令返回参数类型
 */
public abstract class BaseCommand<T> implements Command<T> {
    private final byte group;
    private final byte command;

    public BaseCommand(byte group, byte command) {
        this.group = group;
        this.command = command;
    }

    public byte getGroup() {
        return this.group;
    }

    public byte getCommand() {
        return this.command;
    }

    @Override
    public void release() {
        CommandPool.recycle(this);
    }
}
