package com.ralvoria.sayhi.ui.event;

/**
 * Posted when a payment went through. type tells which screen paid (1 order, 2 balance recharge,
 * 3 diamonds, ...); obj carries what that screen needs, such as the order id, or null.
 */
public class PaySuccessEvent<T> {

    private final int type;
    private T obj;

    public PaySuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }
}
