/*
 * Checks that a POST request whose parameter keys and values differ in count is refused up front.
 */
package com.open.job.jobopen.model.base;

import static org.junit.Assert.assertEquals;

import com.open.job.jobopen.callback.BaseCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PostModelTest {

    @Test
    public void keysAndValuesOfDifferentCountsFailBeforeAnyRequest() {
        final List<String> events = new ArrayList<>();
        DataModel.request(ModelToken.POST_REQUEST)
                .url("http://127.0.0.1:1/never")
                .paramKey("uid", "toid")
                .paramValue("7")
                .execute(new BaseCallback<String>() {
                    public void onBefore() { events.add("before"); }
                    public void onSuccess(String data) { events.add("success"); }
                    public void onFailure(String msg) { events.add("failure " + msg); }
                    public void onComplete() { events.add("complete"); }
                });
        // Comparing the whole event list proves that only onFailure ran, with that message, so the
        // request was refused before onBefore and onComplete never fired.
        assertEquals(List.of("failure 参数传递错误！"), events);
    }
}
