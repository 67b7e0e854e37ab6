/*
 * The view callback contract presenters are bound to.
 */
package com.ralvoria.sayhi.base.rx;

public interface LoadingView2 {
    /**
     * The base activity, dialog and fragment implement this as a no-op.
     */
    void setLoading(boolean isLoading);
}
