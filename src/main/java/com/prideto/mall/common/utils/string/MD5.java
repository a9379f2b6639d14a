/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as hexadecimal text.
 */
package com.prideto.mall.common.utils.string;

import java.security.MessageDigest;

public class MD5 {

    /**
     * 字符串的MD5值，32位小写十六进制；出错时返回null
     */
    public static String getStringMD5(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The 16-byte digest gives 32 characters, and a byte 0x0a becomes "0a"; a null value
            // throws inside the try and also yields null.
            byte[] bytes = digest.digest(value.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // 每个字节两位，不足补0
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
