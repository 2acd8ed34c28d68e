package app.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解能够通过JS调用的方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsMethod {
	/**
	 * The name JS uses to call the method. An empty name is never registered.
	 */
	String name();

    /**
     * 调用此方法需要的权限
     */
    long permission() default 0xFF;
}
