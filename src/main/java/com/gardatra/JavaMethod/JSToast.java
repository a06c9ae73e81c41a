/*
 * Holds an Android Context for subclasses of this XJavaMethod; call setContext before they use it.
 */
package com.gardatra.JavaMethod;

import android.content.Context;

import com.joey.xwebview.xwebview.jsbridge.method.XJavaMethod;

public abstract class JSToast extends XJavaMethod {

    protected Context context;

    public void setContext(Context context) {
        this.context = context;
    }
}
