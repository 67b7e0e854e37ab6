package com.ralvoria.sayhi.dagger.mvp.contract.base;

/**
 * 基础契约
 */

public interface BaseView {
}
