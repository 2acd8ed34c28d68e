/*
 * Checks that JsBridge parses a JSON request naming a method, its params and a callback, and hands
 * it to the JsTarget method annotated with that name. That method answers through the request's
 * call object, and the answer shows as a javascript: URL loaded into the WebView that calls the
 * named callback. Each test builds a WebView on a page and passes the same page URL to handle, so
 * only the page decides the outcome. One page is served; the other gets an error answer and the
 * method never runs.
 */
package app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page's JS request reaches its @JsMethod and is answered through the callback, if the page may call it. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * Asks for getReward with task 7 and wants the answer sent to onReward; both tests send it
     * unchanged, so only the page differs between them.
     */
    private static final String REQUEST = "{\"method\":\"getReward\",\"params\":{\"task\":7},\"callback\":\"onReward\"}";

    public static class RewardTarget extends JsTarget {
        JsonObject received;

        @JsMethod(name = "getReward")
        public void getReward(JsRequest request) {
            // Kept so the test can check that the params arrived; it stays null when the bridge
            // refuses the call.
            received = request.getParams();
            JsonObject result = new JsonObject();
            result.addProperty("coins", 50);
            // The answer goes back through the call bound to this request; the test reads it as
            // the WebView's last loaded URL.
            request.getJsCall().sendResult(JsResult.success(result));
        }
    }

    @Test
    public void requestReachesMethodAndIsAnswered() {
        String page = "https://h5.fenreria.global/task.html";
        WebView webView = webViewOn(page);
        RewardTarget target = new RewardTarget();

        // handle returns true once the request has been dispatched; no argument is passed in the
        // first parameter.
        assertTrue(new JsBridge(target, new JsonRequestParser()).handle(null, webView, page, REQUEST));
        assertEquals(7, target.received.get("task").getAsInt());
        // A success result serialises as ret 0, an empty msg and the method's object under params,
        // quoted as one string argument to the callback.
        assertEquals("javascript:onReward('{\"ret\":0,\"msg\":\"\",\"params\":{\"coins\":50}}')",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void otherPagesAreRefused() {
        String page = "https://www.promo-site.example/offer.html";
        WebView webView = webViewOn(page);
        RewardTarget target = new RewardTarget();

        // handle returns false and the annotated method is never reached, which the null field on
        // the next line confirms.
        assertFalse(new JsBridge(target, new JsonRequestParser()).handle(null, webView, page, REQUEST));
        assertNull(target.received);
        // A refusal still answers the page's callback, with ret 20, the message shown and null
        // params.
        assertEquals("javascript:onReward('{\"ret\":20,\"msg\":\"no permission access method, need: 255\",\"params\":null}')",
                shadowOf(webView).getLastLoadedUrl());
    }

    private static WebView webViewOn(String page) {
        // The WebView needs a live activity as its context; loadUrl makes the page the shadow's
        // last loaded URL until the bridge answers.
        WebView webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        webView.loadUrl(page);
        return webView;
    }
}
