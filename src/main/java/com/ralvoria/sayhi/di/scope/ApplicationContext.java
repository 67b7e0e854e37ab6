package com.ralvoria.sayhi.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 获取Application级别的对象的时候需要用此注解
 */
@Qualifier
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
