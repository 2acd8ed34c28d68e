package app.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.fenreria.internal.PermissionManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于处理JS调用。
 */
public class JsBridge {
    private static final String TAG = "JsBridge";
	/**
	 * Keyed by JsMethod name. When a name is registered twice, the first one found wins.
	 */
	private final Map<String, Method> methods = new HashMap<>(); // 保存所有的注解方法
    private final Map<String, Long> permissions = new HashMap<>(); // 每个方法依赖的权限
	private final JsTarget target;
	private final JsRequestParser parser;

    /**
     * 将使用注解了的方法注册。
     */
    public JsBridge(JsTarget jsTarget, JsRequestParser parser) {
        this.target = jsTarget;
        this.parser = parser;
        registerAll();
    }

    /**
     * 遍历所有父类，注册所有 JS方法
     */
    private void registerAll() {
        // getMethods() already includes inherited public methods, so each superclass repeats them.
        // The containsKey check keeps the first entry.
        Class<?> clz = target.getClass();
        Class<?> end = Object.class;
        while (clz != null && clz != end) {
            registerMethods(clz);
            clz = clz.getSuperclass();
        }
    }
	
	private void registerMethods(Class<?> clz) {
        Method[] ms = clz.getMethods();
        for (Method m : ms) {
			JsMethod ann = m.getAnnotation(JsMethod.class);
			if (ann != null) {
                String name = ann.name();
                long permission = ann.permission();
                // Names that are empty are never registered.
                if (!TextUtils.isEmpty(name) && !methods.containsKey(name)) {
                    // handlers are often anonymous classes, which reflection may not call otherwise
                    m.setAccessible(true);
                    methods.put(name, m);
                    permissions.put(name, permission);
                }
            }
        }
    }
    
    public boolean handle(Activity activity, WebView webView, String url, String requestData) {
        JsRequest jsRequestData;
        try {
            jsRequestData = parser.parse(activity, webView, url, requestData);
        } catch (JsRequestException e) {
            e.printStackTrace();
            return false;
        }

        final String method = jsRequestData.getMethodName();

        // 使用url还是使用 methodName?
        final Long permission = permissions.get(method);
        // Methods with no entry need 0xFF, the annotation default. An unknown name is therefore
        // permission-checked first, and can fail with code 20 before code 10.
        final long actualPermission = permission != null ? permission : 0xFF;
        final boolean result = PermissionManager.getInstance().hasPermission(url, actualPermission); // 检查权限

        if (!result) {
            // Error codes sent to the page: 20 no permission, 10 unknown method, 11 the call
            // threw.
            JsResult jsResult = JsResult.error(20, "no permission access method, need: " + actualPermission);
            jsRequestData.getJsCall().sendResult(jsResult);
            return false;
        }

		final Method m = methods.get(method);
        JsResult failedResult;
		if (m != null) {
            try {
                // A handler must take one JsRequest argument. Any other signature throws here and
                // is reported with code 11.
                m.invoke(target, jsRequestData);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                failedResult = JsResult.error(11, e.getMessage());
            }
        } else {
            Log.w(TAG, "not found method: " + method);
            failedResult = JsResult.error(10, "method not found.");
        }

        jsRequestData.getJsCall().sendResult(failedResult);
        return false;
    }
}
