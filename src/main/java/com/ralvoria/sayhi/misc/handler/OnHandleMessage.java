package com.ralvoria.sayhi.misc.handler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注Handler消息处理回调方法的注解类型，可由继承了MsgHandler的类打上该标注
 * 这种可以和消息队列进行联动使用
 */
@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface OnHandleMessage {
}
