/*
 * Lets a caller receive an outcome as an exception and any number of result values.
 */
package com.gardatra.callback;

public interface Callback {

    void onReturn(Exception e, Object... args);

}
