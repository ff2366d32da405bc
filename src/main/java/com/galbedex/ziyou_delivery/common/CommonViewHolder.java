/*
 * Base RecyclerView holder: subclasses supply bindData, and setData simply forwards to it. One
 * constructor inflates a layout resource itself and the other wraps an existing view;
 * ViewHolderCreator is a factory with an overload for each of those two ways.
 */
package com.galbedex.ziyou_delivery.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {
    public CommonViewHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        // attachToRoot is false, so the parent only supplies layout params and RecyclerView adds
        // the item view itself.
        super(LayoutInflater.from(context).inflate(res, parent, false));
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void setData(T bean, int position) {
        bindData(bean, position);
    }

    public abstract void bindData(T bean, int position);

    /**
     * VH is bounded by CommonViewHolder, so a creator can only return holders that offer setData
     * and bindData.
     */
    public interface ViewHolderCreator<VH extends CommonViewHolder> {
        /**
         * 创建viewHolder
         *
         * @param parent   parent
         * @param viewType 类型
         * @return VH     继承自CommonViewHolder
         */
        VH createByViewGroupAndType(ViewGroup parent, int viewType);

        /**
         * @param itemView
         * @return VH     继承自CommonViewHolder
         */
        VH createByViewGroupAndType(View itemView, boolean isItemView);
    }

    /**
     * The isItemView flag is ignored.
     */
    public CommonViewHolder(@NonNull View itemView, boolean isItemView) {
        super(itemView);
    }
}
