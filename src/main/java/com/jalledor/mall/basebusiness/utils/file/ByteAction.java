/*
 * Converts an int to and from four big-endian bytes; an array shorter than four throws.
 */
package com.jalledor.mall.basebusiness.utils.file;

/**
 * 整数与字节互转，高位在前（B = big-endian）。
 */
public class ByteAction {

    /** 把 value 写入 out 的前4个字节 */
    public static void intToByteB(int value, byte[] out) {
        out[0] = (byte) (value >>> 24);
        out[1] = (byte) (value >>> 16);
        out[2] = (byte) (value >>> 8);
        out[3] = (byte) value;
    }

    /** 读 data 的前4个字节 */
    public static int byteToIntB(byte[] data) {
        // Each & 0xff stops a negative byte from spreading its sign into the higher bits. For
        // example, bytes 00 00 01 FF give 511.
        return ((data[0] & 0xff) << 24) | ((data[1] & 0xff) << 16) | ((data[2] & 0xff) << 8) | (data[3] & 0xff);
    }
}
