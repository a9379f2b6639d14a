/*
 * Runs RSAEncryptInterceptor inside a real OkHttpClient against a MockWebServer on loopback, with
 * ServerRsa acting as the server's side using a key file from stubs. A request asks for encryption
 * through the marker header. The tests check what reached the server (the header removed, the form
 * replaced by a single sfSign field) and what the caller read (the sfSign of the JSON answer,
 * decrypted). Each test builds a fresh server, keys and client, and the server is shut down after
 * each one.
 */
package com.prideto.mall.android.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prideto.mall.server.ServerRsa;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.file.Paths;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A marked request goes out encrypted and its answer comes back decrypted, against a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class RSAEncryptInterceptorTest {

    private MockWebServer server;
    private ServerRsa serverRsa;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port; server.url builds addresses from whichever port
        // was chosen.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The relative path resolves against the working directory of the test run.
        serverRsa = new ServerRsa(Paths.get("stubs/server/rsa_private_key.txt"));
        client = new OkHttpClient.Builder().addInterceptor(new RSAEncryptInterceptor()).build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Request.Builder post(String... fields) {
        FormBody.Builder body = new FormBody.Builder();
        // Arguments alternate name and value, so an even count is needed; an odd one fails at
        // fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        return new Request.Builder().url(server.url("/app_api/index.php")).post(body.build());
    }

    @Test
    public void markedRequestIsEncryptedAndItsAnswerDecrypted() throws Exception {
        String answer = "{\"resultCode\":\"0\",\"data\":{\"mobile\":\"13800000000\"}}";
        // The server's answer carries the real JSON encrypted in a single sfSign field.
        server.enqueue(new MockResponse().setBody("{\"sfSign\":\"" + serverRsa.encrypt(answer) + "\"}"));

        String got = client.newCall(post("mobile", "13800000000", "pwd", "一二三")
                .addHeader(RSAEncryptInterceptor.RSA_ENCRYPT_KEY, "rsa_encrypt").build()).execute().body().string();

        assertEquals(answer, got);
        RecordedRequest request = server.takeRequest();
        // The marker header is removed before the request goes out.
        assertNull(request.getHeader(RSAEncryptInterceptor.RSA_ENCRYPT_KEY));
        String form = request.getBody().readUtf8();
        // The body is "sfSign=" followed by the URL-encoded ciphertext; stripping the name and
        // decoding gives what ServerRsa can decrypt.
        String sfSign = URLDecoder.decode(form.substring("sfSign=".length()), "UTF-8");
        // The plaintext is the original form encoding: each of the three characters of the
        // password becomes its three UTF-8 bytes as %XX.
        assertEquals("mobile=13800000000&pwd=%E4%B8%80%E4%BA%8C%E4%B8%89", serverRsa.decrypt(sfSign));
    }

    @Test
    public void unmarkedRequestsAndPlainAnswersPassUnchanged() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resultCode\":\"0\"}"));
        // Without the marker, the form body and the answer both pass through untouched.
        assertEquals("{\"resultCode\":\"0\"}", client.newCall(post("a", "1").build()).execute().body().string());
        assertEquals("a=1", server.takeRequest().getBody().readUtf8());

        server.enqueue(new MockResponse().setBody("{\"resultCode\":\"-1\"}"));
        // A marked request whose answer has no sfSign field gets that answer back as it came.
        assertEquals("{\"resultCode\":\"-1\"}", client.newCall(post("a", "1")
                .addHeader(RSAEncryptInterceptor.RSA_ENCRYPT_KEY, "rsa_encrypt").build()).execute().body().string());
    }
}
