package app.jsbridge;

/**
 * 请求数据无效
 */
public class JsRequestException extends Exception {
}
