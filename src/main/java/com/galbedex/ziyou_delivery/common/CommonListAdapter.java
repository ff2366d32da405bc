/*
 * Generic RecyclerView adapter: the constructor reads a ViewHolderCreator from the holder class's
 * public static HOLDER_CREATOR field, onCreateViewHolder uses it to build rows, and
 * onBindViewHolder hands each holder its item and position. Rows live in the adapter's own list,
 * filled by setDataList or addDataList, after which the caller must call a notify method. Row
 * clicks go to the single OnItemClickListener with the row's current adapter position.
 */
package com.galbedex.ziyou_delivery.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are built by the static HOLDER_CREATOR of the given holder class.
 */
public class CommonListAdapter<T> extends RecyclerView.Adapter<CommonViewHolder<T>> {
    /**
     * Read once, in the constructor, and shared by every holder this adapter creates.
     */
    private final CommonViewHolder.ViewHolderCreator<? extends CommonViewHolder<T>> creator;
    /**
     * The adapter keeps its own list, so later changes to a list passed in are not seen until it
     * is passed again.
     */
    private final List<T> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public CommonListAdapter(Class<? extends CommonViewHolder> holderClass) {
        try {
            // get(null) reads a static field. A missing or non-public field throws
            // NoSuchFieldException or IllegalAccessException, both reported below with the class
            // name.
            creator = (CommonViewHolder.ViewHolderCreator<? extends CommonViewHolder<T>>) holderClass.getField("HOLDER_CREATOR").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(holderClass.getName() + " has no public static HOLDER_CREATOR", e);
        }
    }

    /**
     * Replaces the rows with a copy of the list; call notifyDataSetChanged afterwards.
     */
    public void setDataList(List<T> list) {
        dataList.clear();
        dataList.addAll(list);
    }

    /**
     * Appends rows; call a notify method afterwards.
     */
    public void addDataList(List<T> list) {
        dataList.addAll(list);
    }

    public void setOnItemClickListen(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public CommonViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommonViewHolder<T> holder = creator.createByViewGroupAndType(parent, viewType);
        // The position is read at click time, not at creation, so a recycled or moved holder
        // reports its current row; NO_POSITION, which a row that has been removed but not yet laid
        // out reports, is ignored.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder<T> holder, int position) {
        holder.setData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
