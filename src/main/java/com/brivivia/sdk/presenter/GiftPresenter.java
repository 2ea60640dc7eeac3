/*
 * Extends the shared paging list presenter for gifts of one class and adds claiming. receiveGift
 * stores the gift id and posts a background message. The background handler runs ReceiveGiftTask
 * and sends either the claimed gift or the server message to the UI handler. Other message codes
 * fall through to the parent, which handles the list.
 */
package com.brivivia.sdk.presenter;

import android.os.Message;

import com.brivivia.sdk.common.base.ListPresenter;
import com.brivivia.sdk.common.entity.GiftInfo;
import com.brivivia.sdk.data.remote.task.ReceiveGiftTask;

/**
 * 礼包列表（按分类分页）与领取礼包
 */
public class GiftPresenter extends com.brivivia.sdk.common.base.list.hepler.ListPresenter<GiftInfo> {
    public static final int OPTYPE_GIFT_LIST = 701;

    private static final int MSG_RECEIVE = 0x101;
    private static final int MSG_RECEIVED = 0x102;
    private static final int MSG_RECEIVE_FAILED = 0x103;

    private final GiftView giftView;
    /**
     * Volatile because it crosses from the calling thread to the background handler. If
     * receiveGift is called twice before the first message runs, both requests read the later id.
     */
    private volatile String receivingId;

    public GiftPresenter(GiftView view, int classId) {
        super(view, GiftInfo.class, OPTYPE_GIFT_LIST, true);
        this.giftView = view;
        addParam("classid", classId);
    }

    /**
     * 领取礼包，成功后以带礼包码的礼包回调 onReceiveGiftSuccess
     */
    public void receiveGift(String giftId) {
        receivingId = giftId;
        sendEmptyBackgroundMessageDelayed(MSG_RECEIVE, 0);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        if (msg.what != MSG_RECEIVE) {
            super.handleBackgroundMessage(msg);
            return;
        }
        ReceiveGiftTask task = new ReceiveGiftTask().request(receivingId);
        Message result = obtainUiMessage();
        if (task.isSuccess()) {
            result.what = MSG_RECEIVED;
            result.obj = task.getGift();
        } else {
            result.what = MSG_RECEIVE_FAILED;
            result.obj = task.getMessage();
        }
        result.sendToTarget();
    }

    @Override
    public void handleUiMessage(Message msg) {
        if (msg.what == MSG_RECEIVED) {
            giftView.onReceiveGiftSuccess((GiftInfo) msg.obj);
        } else if (msg.what == MSG_RECEIVE_FAILED) {
            // A failure never reaches onReceiveGiftSuccess; only the server message is shown.
            giftView.showToast((String) msg.obj);
        } else {
            super.handleUiMessage(msg);
        }
    }

    public interface GiftView extends ListPresenter.ListView<GiftInfo> {
        void onReceiveGiftSuccess(GiftInfo giftData);

        void showToast(String message);
    }
}
