/*
 * Empty generic PagerAdapter base that only fixes an item type parameter for subclasses.
 */
package com.ralvoria.sayhi.base;

import android.support.v4.view.PagerAdapter;

public abstract class BasePagerAdapter<T> extends PagerAdapter {

}
