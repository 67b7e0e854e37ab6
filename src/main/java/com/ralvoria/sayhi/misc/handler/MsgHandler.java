/*
 * Dispatches each Message by reflection to a single method of a target object, found once at
 * construction through the OnHandleMessage annotation. Construct it with the target, then send
 * messages normally. A missing method or a failed call shows a toast instead of throwing.
 */
package com.ralvoria.sayhi.misc.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvoria.sayhi.base.App;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.lang.reflect.Method;

/**
 * 普通的Handler默认handleMessage方法，一旦需要启动消息发送机制，就需要继承该类，然后
 * 在需要的Method前面添加注解OnHandleMessage和参数Message，
 * 看上去就是外部的标记，本质上可能和回调没啥区别。最简单的例子就是使用MsgHandler的Class创建一个
 * Handler对象来参与消息传递
 */
public class MsgHandler extends Handler {

    /**
     * Handler指定的Object实体，一般情况同来充当Context语义
     */
    private Object target;

    /**
     * Handler指定的处理消息的方法
     */
    private Method handlerMethod;

    /**
     * 构造函数加载后，就将handleMessage函数进行赋值。
     * 构造参数简化
     */
    public MsgHandler(Looper looper, Object target, Class clazz) {
        super(looper);
        this.target = target;
        // getDeclaredMethods sees only methods declared in clazz itself, not inherited ones. If
        // several are annotated, the last one the loop visits wins; if none are, handlerMethod
        // stays null.
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.isAnnotationPresent(OnHandleMessage.class)) {
                handlerMethod = method;
            }
        }
    }

    public MsgHandler(Object target, Class clazz) {
        this(Looper.getMainLooper(), target, clazz);
    }

    /**
     * 构造函数简化，只需要在target内部打上指定注解的方法就该Handler就支持了
     */
    public MsgHandler(Object target) {
        this(target, target.getClass());
    }

    @Override
    public void handleMessage(Message message) {
        if (handlerMethod == null) {
            ToastUtil.error(App.getInstance(), "method is null").show();
        } else {
            try {
                // The message is the only argument, so the annotated method must accept a single
                // Message; a parameter mismatch or access failure lands in the catch below.
                handlerMethod.invoke(target, message);
            } catch (Exception e) {
                ToastUtil.error(App.getInstance(), "invoke method failed:" + e.toString()).show();
            }
        }
    }

    /**
     * 清空当前Handler的所有消息
     */
    public void clearMessages() {
        // A null token removes every pending callback and message on this handler.
        removeCallbacksAndMessages(null);
    }
}
