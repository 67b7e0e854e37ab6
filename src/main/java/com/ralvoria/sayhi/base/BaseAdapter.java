/*
 * Generic RecyclerView adapter that creates view holders by reflection. The constructor reads the
 * second type argument from the subclass's generic superclass and caches that class's (View)
 * constructor. onCreateViewHolder inflates layoutId and calls the cached constructor, and
 * subclasses fill each row in convert.
 */
package com.ralvoria.sayhi.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class BaseAdapter<T, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {
    protected List<T> data;
    protected Context context;
    protected int layoutId;
    /**
     * Only stored and returned here, with a default of 10.
     */
    protected int pageSize = 10;
    protected Constructor viewHolderConstructor;
    public OnItemClickListener listener;

    public BaseAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        try {
            // The holder class needs a constructor taking just a View, so an inner non-static
            // holder fails here. setAccessible allows private constructors.
            viewHolderConstructor = getViewHolderClass().getDeclaredConstructor(View.class);
            viewHolderConstructor.setAccessible(true);
        } catch (Exception e) {
            throw new IllegalArgumentException(e.toString());
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 提供手势操作
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(S holder, final int position) {
        // Runs only when getItemCount is non-zero, which already implies data is not null.
        convert(holder, data.get(position), position);
    }

    @Override
    public S onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return (S) viewHolderConstructor.newInstance(new Object[]{view});
        } catch (Exception e) {
            throw new IllegalArgumentException(e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Replaces the list reference without notifying; callers must trigger notifyDataSetChanged
     * themselves.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    protected abstract void convert(S holder, T bean, int position);

    /**
     * 反射获取泛型内部的相关类
     */
    protected final Class<T> getViewHolderClass() {
        // Works only when the concrete class directly extends BaseAdapter with concrete type
        // arguments. A further subclass yields a plain Class here, the cast throws, and the
        // constructor rethrows that as IllegalArgumentException.
        ParameterizedType tClass = (ParameterizedType) this.getClass().getGenericSuperclass();
        Type[] t = tClass.getActualTypeArguments();
        if (null != t && t.length > 1) {
            if (t[1] instanceof Class) {
                return (Class<T>) t[1];
            }
        }
        throw new IllegalArgumentException("泛型错误");
    }

}
