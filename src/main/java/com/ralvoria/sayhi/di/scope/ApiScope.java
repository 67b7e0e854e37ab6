package com.ralvoria.sayhi.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 该模块下存放的都是SDK的API对象，需要维护生命周期。
 */
@Scope
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ApiScope{
}
