/*
 * Encrypts and decrypts strings with one embedded RSA public key in PKCS#1 v1.5 mode, splitting
 * the data into blocks because RSA handles only one key-sized block per operation. Each call
 * parses the Base64 key, builds a fresh Cipher and runs doFinalInBlocks, with Base64 converting
 * between text and bytes at both ends. A failure in any step is logged and turned into null.
 */
package com.prideto.mall.common.utils.string;

import com.prideto.mall.common.utils.Base64Utils;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 与服务端通信的RSA加解密。客户端只持有公钥：请求用公钥加密，服务端用私钥加密的返回用公钥解密
 */
public class RSA {

    //服务端公钥（X.509，Base64）
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDxz6SewAR3WMwXyKOLq4sXFkPPUioN7JP4KuS6p2HAE5IGZq0/T8Tvg9CL/QSLFwcr4LdFGjsXN2uqNRY4NMD+yMy364yU68STkZhEas8qvxrf+IaTF4a6FxhSoBVZHjNkn4cWZ0pPgxm9h9FTP5geWwLtMMt1Q8GmT3EggjNs+wIDAQAB";
    /**
     * PKCS1 padding takes 11 bytes of each 128-byte block, which leaves the 117 input bytes per
     * block used for encryption.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    //1024位密钥：每次最多加密117字节，密文每块128字节
    private static final int MAX_ENCRYPT_BLOCK = 117;
    private static final int MAX_DECRYPT_BLOCK = 128;

    /**
     * 公钥加密，返回Base64密文；出错时返回null
     */
    public static String encryptByPublicKey(String data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
            // A 300-byte UTF-8 input is split into 117, 117 and 66 bytes, each becoming a 128-byte
            // block, so the Base64 text encodes 384 bytes.
            return Base64Utils.encodeFromByte(doFinalInBlocks(cipher, data.getBytes("UTF-8"), MAX_ENCRYPT_BLOCK));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 公钥解密服务端返回的Base64密文；出错时返回null
     */
    public static String decryptWithRSA(String data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getPublicKey());
            // The decoded ciphertext must be a whole number of 128-byte blocks; a short last block
            // makes doFinal throw, and the method then returns null.
            return new String(doFinalInBlocks(cipher, Base64Utils.decodeToByte(data), MAX_DECRYPT_BLOCK), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parsed again on every call from the X.509-encoded key bytes.
     */
    private static PublicKey getPublicKey() throws Exception {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Utils.decodeToByte(PUBLIC_KEY));
        return KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    //分段处理，结果按顺序拼接
    private static byte[] doFinalInBlocks(Cipher cipher, byte[] input, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each doFinal resets the cipher, so every block is padded and processed on its own; an
        // empty input produces an empty array.
        for (int offset = 0; offset < input.length; offset += blockSize) {
            out.write(cipher.doFinal(input, offset, Math.min(blockSize, input.length - offset)));
        }
        return out.toByteArray();
    }
}
