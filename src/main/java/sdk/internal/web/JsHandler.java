package sdk.internal.web;

import app.jsbridge.JsTarget;

/**
 * Base of the objects an ad web view exposes to page scripts.
 */
public abstract class JsHandler extends JsTarget {
}
