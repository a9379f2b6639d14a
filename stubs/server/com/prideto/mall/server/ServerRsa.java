/*
 * Stand-in for the mall server's side of the RSA_ENCRYPT_KEY requests (the app's own server cannot be
 * had here): it holds the private half of the project's key pair (stubs/server/rsa_private_key.txt),
 * decrypts a request's sfSign and encrypts its answer for RSA.decryptWithRSA.
 */
package com.prideto.mall.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class ServerRsa {

    private final PrivateKey privateKey;

    public ServerRsa(Path keyFile) throws Exception {
        byte[] key = Base64.getDecoder().decode(Files.readAllLines(keyFile).get(0).trim());
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
    }

    /** The form fields that the app encrypted into sfSign ("a=1&b=2", still form-encoded). */
    public String decrypt(String sfSign) throws Exception {
        return new String(run(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(sfSign), 128), StandardCharsets.UTF_8);
    }

    /** An answer's body, encrypted for the app's public key. */
    public String encrypt(String body) throws Exception {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, body.getBytes(StandardCharsets.UTF_8), 117));
    }

    private byte[] run(int mode, byte[] input, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, privateKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += block) {
            out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
        }
        return out.toByteArray();
    }
}
