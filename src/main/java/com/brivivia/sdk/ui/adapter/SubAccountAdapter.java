/*
 * Lists sub-accounts and, depending on mode, lets each one be sold or recycled. In MODE_SELL or
 * MODE_RECYCLE, binding shows a labeled button. A click disables the button and runs
 * SubAccountOpTask on a new thread, then posts the result to the main thread. There the button is
 * re-enabled and the row is either removed with a success toast, or the task's message is shown as
 * a toast.
 */
package com.brivivia.sdk.ui.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.common.entity.OpAltAccountInfo;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.common.utils.ResourceIds.LayoutIds;
import com.brivivia.sdk.data.remote.task.SubAccountOpTask;

/**
 * 小号列表项。mode 0：带“出售”按钮；1：带“回收”按钮；其他：仅显示。
 * 按钮向服务端出售或回收该小号，成功后从列表移除。
 */
public class SubAccountAdapter extends BaseRecyclerAdapter<OpAltAccountInfo, SubAccountAdapter.SubAccountHolder> {

    public static final int MODE_SELL = 0;
    public static final int MODE_RECYCLE = 1;
    public static final int MODE_SHOW = -1;

    /**
     * Starts at MODE_SHOW, so rows have no button until setMode is called. setMode does not notify
     * the adapter, so rows that are already bound keep their old button until they are rebound.
     */
    private int mode = MODE_SHOW;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public SubAccountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubAccountHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.sdk_item_sub_account, parent, false));
    }

    @Override
    public void onBindData(SubAccountHolder holder, final OpAltAccountInfo data, int position) {
        holder.nameText.setText(data.getName());
        // Any mode other than 0 or 1, not only MODE_SHOW, falls to the hide branch. That branch
        // also clears the listener, so a recycled row cannot trigger an operation.
        if (mode == MODE_SELL || mode == MODE_RECYCLE) {
            holder.opButton.setVisibility(View.VISIBLE);
            holder.opButton.setText(mode == MODE_SELL ? "出售" : "回收");
            holder.opButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling the button first blocks repeated taps while the request is in
                    // flight; the posted result re-enables it in both the success and failure
                    // paths.
                    v.setEnabled(false);
                    operate(v, data);
                }
            });
        } else {
            holder.opButton.setVisibility(View.GONE);
            holder.opButton.setOnClickListener(null);
        }
    }

    private void operate(final View button, final OpAltAccountInfo data) {
        // mode is read when the button is clicked, not when the row was bound.
        final int optype = mode == MODE_SELL ? SubAccountOpTask.OPTYPE_SELL : SubAccountOpTask.OPTYPE_RECYCLE;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SubAccountOpTask task = new SubAccountOpTask().request(optype, data.getId());
                // The result is posted to the main looper because views, toasts and changes to
                // dataList belong on the UI thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        button.setEnabled(true);
                        if (task.isSuccess()) {
                            ToastUtil.show(optype == SubAccountOpTask.OPTYPE_SELL ? "小号已出售" : "小号已回收");
                            // The index is looked up again when the result arrives because rows
                            // may have shifted in the meantime. With [A, B, C] and B sold, index 1
                            // is removed and notifyItemRemoved(1) animates it out. An index of -1,
                            // meaning the item is no longer in the list, changes nothing.
                            int index = dataList.indexOf(data);
                            if (index >= 0) {
                                dataList.remove(index);
                                notifyItemRemoved(index);
                            }
                        } else {
                            ToastUtil.show(task.getMessage());
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public String getDataId(OpAltAccountInfo data) {
        return data.getId();
    }

    public static class SubAccountHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final Button opButton;

        SubAccountHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(IdRes.tv_name);
            opButton = itemView.findViewById(IdRes.btn_sub_account_op);
        }
    }
}
