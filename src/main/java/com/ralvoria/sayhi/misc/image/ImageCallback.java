/*
 * Single-method callback that receives a loaded image of type T.
 */
package com.ralvoria.sayhi.misc.image;

/**
 * 图片回调
 */
public abstract class ImageCallback<T> {

    public abstract void onFinish(T t);
}
