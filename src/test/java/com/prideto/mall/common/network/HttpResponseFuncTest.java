/*
 * Checks HttpResponseFunc, which takes a parsed response envelope and either returns its data or
 * throws ApiException. parse builds the envelope from JSON with Gson, and failure runs the
 * function and fails the test if no exception comes.
 */
package com.prideto.mall.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prideto.mall.common.network.response.HttpResponse;
import com.prideto.mall.common.network.response.HttpResponseFunc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The envelope rule that every request's answer goes through. */
@RunWith(RobolectricTestRunner.class)
public class HttpResponseFuncTest {

    private static HttpResponse<List<String>> parse(String json) {
        // The anonymous TypeToken subclass keeps the generic List<String> type, which a class
        // literal would erase.
        return new Gson().fromJson(json, new TypeToken<HttpResponse<List<String>>>() {}.getType());
    }

    private static ApiException failure(HttpResponse<List<String>> response) {
        try {
            new HttpResponseFunc<List<String>>().call(response);
        } catch (ApiException e) {
            return e;
        }
        // Reached only if call returned normally; the return after fail is needed because Java
        // does not treat fail as ending the method.
        fail("no ApiException");
        return null;
    }

    @Test
    public void successCodeUnwrapsTheData() {
        List<String> data = new HttpResponseFunc<List<String>>().call(parse("{\"resultCode\":\"0\",\"resultCodeDetail\":\"\",\"data\":[\"a\",\"b\"]}"));
        assertEquals(2, data.size());
        assertEquals("b", data.get(1));
    }

    @Test
    public void otherCodesBecomeApiExceptionsWithCodeAndDetail() {
        ApiException login = failure(parse("{\"resultCode\":\"1\",\"resultCodeDetail\":\"请先登录\"}"));
        assertEquals("1", login.getCode());
        assertEquals("请先登录", login.getMessage());

        // A missing resultCode is not success either, and the exception's code is then null.
        ApiException noCode = failure(parse("{\"data\":[\"a\"]}"));
        assertEquals(null, noCode.getCode());

        assertEquals("返回数据为空", failure(null).getMessage());
    }
}
