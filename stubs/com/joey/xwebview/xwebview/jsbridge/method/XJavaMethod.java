// Stand-in for XWebViewAssistant (com.joey.xwebview), which no registry serves: the base of the
// Java methods a page may call through the JavaScript bridge of com.joey.xwebview.XWebView.
package com.joey.xwebview.xwebview.jsbridge.method;

public abstract class XJavaMethod {

    /** Who may call a method: any page, allowed pages only, or allowed or authorized pages. */
    public enum Level { PUBLIC, PRIVATE, AUTHORIZED }

    /** The permission level the bridge checks before it runs this method. */
    public abstract Level level();

    /** Runs the method on the main thread with the argument string the page passed. */
    public abstract void run(String argument);
}
