package com.prideto.mall.common.utils;

import android.util.Base64;

/**
 * Base64，是网络上最常见的用于传输8Bit字节代码的编码方式之一。
 * 基于64个可打印字符来表示二进制数据。这些字符包括大小写字母、
 * 数字、'+'、'/'，字符'='则在最后面充当填充符。
 */

public class Base64Utils {

    /**
     * Base64编码
     * @param string 需要编码的字符串
     */
    public static String encode(String string){
        // Text bytes use the platform default charset. DEFAULT wraps output lines at 76 characters
        // and ends with a newline.
        return Base64.encodeToString(string.getBytes(), Base64.DEFAULT);
    }

    /**
     * Base64解码
     * @param string 需要解码的字符串
     */
    public static String decode(String string){
        // Decoded bytes are read back with the platform default charset, matching encode.
        return new String(Base64.decode(string, Base64.DEFAULT));
    }

    /**
     * Base64编码
     * @param byteStr 需要编码的byte字节
     */
    public static String encodeFromByte(byte[] byteStr){
        return Base64.encodeToString(byteStr, Base64.DEFAULT);
    }

    /**
     * Base64解码
     * @param encodeStr 需要解码的字符串
     */
    public static byte[] decodeToByte(String encodeStr){
        return Base64.decode(encodeStr, Base64.DEFAULT);
    }
}
