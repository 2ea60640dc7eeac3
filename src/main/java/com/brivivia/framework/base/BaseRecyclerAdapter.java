/*
 * Paginated list adapter. dataList holds the rows, and pageIndex counts loaded pages: setData
 * resets it to 1 and addData adds one. Whole-row clicks go to itemClickListener, which is looked
 * up when the click happens. Lookups by id scan dataList using the subclass's getDataId.
 */
package com.brivivia.framework.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表 Adapter 基类：持有数据与已加载的页数（setData 为第 1 页，addData 每次加一页）。
 * 子类实现 onCreateViewHolder 与 onBindData；整项点击交给 setOnItemClickListener 设置的监听
 * （onBindData 中给 itemView 另设监听时以子类的为准）。
 * 按 id 查找数据时用 getDataId，子类返回数据的 id。
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    public final List<T> dataList = new ArrayList<>();
    public int pageIndex;
    public OnItemClickListener<T> itemClickListener;

    public abstract void onBindData(VH holder, T data, int position);

    /**
     * 数据的 id，用于 getIndexById/getDataById；默认没有 id
     */
    public String getDataId(T data) {
        return null;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final T data = getItem(position);
        // The listener is re-set on every bind and reads the position at click time, so a moved
        // row reports its current position and data. Clicks while the position is NO_POSITION,
        // such as during removal, are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getBindingAdapterPosition();
                if (itemClickListener != null && current != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(current, getItem(current));
                }
            }
        });
        // Called after the click listener is set, so a listener the subclass puts on itemView
        // replaces it.
        onBindData(holder, data, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public T getItem(int position) {
        // Out-of-range positions, including -1, return null; getDataById relies on this when no id
        // matches.
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    /**
     * 替换为第一页数据
     */
    public void setData(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // Resets to 1 even when list is null or empty.
        pageIndex = 1;
        notifyDataSetChanged();
    }

    /**
     * 追加下一页数据
     */
    public void addData(List<T> list) {
        int start = dataList.size();
        if (list != null) {
            dataList.addAll(list);
        }
        // A page is counted even for an empty or null list. With 10 rows and 5 appended, insertion
        // is notified at 10 for 5 rows; with none appended, the count is 0.
        pageIndex++;
        notifyItemRangeInserted(start, dataList.size() - start);
    }

    /**
     * 已加载的页数，未加载时为 0
     */
    public int getPageIndex() {
        return pageIndex;
    }

    public void updateData(int position, T data) {
        if (position >= 0 && position < dataList.size()) {
            dataList.set(position, data);
            notifyItemChanged(position);
        }
    }

    /**
     * 没有时为 -1
     */
    public int getIndexById(String id) {
        if (id == null) {
            return -1;
        }
        for (int i = 0; i < dataList.size(); i++) {
            // id.equals tolerates a null getDataId, so rows without an id never match; with
            // duplicate ids the first match wins.
            if (id.equals(getDataId(dataList.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    public T getDataById(String id) {
        return getItem(getIndexById(id));
    }
}
