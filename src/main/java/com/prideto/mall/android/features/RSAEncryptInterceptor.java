/*
 * Encrypts marked form posts and decrypts their replies inside an OkHttp chain. A POST with a
 * FormBody that carries the RSA_ENCRYPT_KEY header has its fields joined into one query-style
 * string. That string is RSA-encrypted with a public key and sent as the single form field sfSign,
 * with the marker header removed. The reply is buffered in full; if its JSON holds a non-empty
 * sfSign that decrypts to non-empty text, that text becomes the new body. Other requests pass
 * through unchanged.
 */
package com.prideto.mall.android.features;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prideto.mall.common.utils.string.RSA;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.inject.Inject;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class RSAEncryptInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");//编码格式
    public static final String RSA_ENCRYPT_KEY = "RSA_ENCRYPT_KEY";
    /**
     * The marker in header-line form, "RSA_ENCRYPT_KEY:rsa_encrypt"; intercept checks only that
     * the header is present, not its value.
     */
    public static final String RSA_ENCRYPT = RSA_ENCRYPT_KEY + ":" + "rsa_encrypt";

    @Inject
    public RSAEncryptInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        if (originalRequest.header(RSA_ENCRYPT_KEY) != null && TextUtils.equals(originalRequest.method(), "POST") && originalRequest.body() instanceof FormBody) {
            Request.Builder builder = originalRequest.newBuilder();
            FormBody formBody = (FormBody) originalRequest.body();

            StringBuilder stringBuilder = new StringBuilder();
            // Encoded names and values are joined with "&" and "=", so fields a=1 and b=2 give
            // "a=1&b=2", with no trailing separator.
            for (int i = 0; i < formBody.size(); i++) {
                if (i != 0) {
                    stringBuilder.append("&");
                }
                stringBuilder.append(formBody.encodedName(i) + "=" + formBody.encodedValue(i));
            }
            // Removing the marker keeps it out of the sent request; post replaces the whole body,
            // so the original fields travel only inside the ciphertext.
            builder.removeHeader(RSA_ENCRYPT_KEY)
                    .post(new FormBody.Builder().add("sfSign", RSA.encryptByPublicKey(stringBuilder.toString())).build());
            Response originalRespone = chain.proceed(builder.build());
            ResponseBody responseBody = originalRespone.body();
            // contentLength is -1 when the length is unknown, so only a declared empty body skips
            // the decryption below.
            long contentLength = responseBody.contentLength();

            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // Uses the charset named in Content-Type, falling back to UTF-8 when none is
                // given.
                charset = contentType.charset(UTF8);
            }
            //解密
            if (contentLength != 0) {
                // Reading a clone leaves the buffered bytes unread, so the unchanged response can
                // still be consumed when no replacement body is set.
                String result = buffer.clone().readString(charset);
                Gson gson = new Gson();
                SfSignReaderBean mTemp;
                try {
                    // Gson's JsonSyntaxException extends JsonParseException, so a malformed body
                    // lands in the catch.
                    mTemp = gson.fromJson(result, SfSignReaderBean.class);
                } catch (JsonParseException e) {
                    mTemp = null;
                }
                // A body that is not a JSON object, or a missing or empty sfSign, keeps
                // the original response.
                if (mTemp != null && !TextUtils.isEmpty(mTemp.sfSign)) {
                    String sfSign = RSA.decryptWithRSA(mTemp.sfSign);

                    if (!TextUtils.isEmpty(sfSign)) {
                        originalRespone = originalRespone.newBuilder()
                                .body(ResponseBody.create(responseBody.contentType(), sfSign))
                                .build();
                    }
                }
            }

            return originalRespone;
        }
        return chain.proceed(originalRequest);
    }

    /**
     * Gson fills sfSign by field name through reflection and ignores other JSON keys.
     */
    public static class SfSignReaderBean {
        String sfSign;
    }
}
