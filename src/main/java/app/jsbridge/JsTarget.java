package app.jsbridge;

/**
 * 所有需要注册到 JSBridge上面的类都需要继承于这个类。
 */
public abstract class JsTarget {
}
