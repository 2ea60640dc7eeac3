/*
 * Robolectric tests for list pages opened by JumpRouter: the FAQ list, service messages and
 * personal messages. Each test sets the list data in CenterOps before opening the page. It then
 * settles and reads the adapter's item count, the first row, the tip text, or the error view with
 * its retry.
 */
package com.brivivia.sdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.brivivia.sdk.data.remote.task.FaqListTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdkserver.CenterOps;
import sdkserver.SdkServer;

/** J24 lists: the FAQ, service and personal messages, on the list stack (common.base.list). */
@RunWith(RobolectricTestRunner.class)
public class ServiceListTest {
    private Activity game;

    @Before
    public void setUp() throws Exception {
        game = TestSupport.startSdk();
    }

    private Activity opened() throws InterruptedException {
        Activity page = TestSupport.nextStarted(game);
        TestSupport.settle(600);
        return page;
    }

    private static String tip(Activity page) {
        return ((TextView) page.findViewById(IdRes.tvTip)).getText().toString();
    }

    @Test
    public void faqLoadsAPageFromTheServerThenTheNextOnScroll() throws Exception {
        JSONArray faqs = new JSONArray();
        // There are 25 FAQs, but the first load shows only 20; scrolling to the end loads the
        // remaining 5.
        for (int i = 1; i <= 25; i++) {
            faqs.put(new JSONObject().put("question", "问题" + i).put("answer", "解答" + i));
        }
        CenterOps.faqs = faqs;
        JumpRouter.openServiceFaq();
        ServiceqFaqActivity faq = (ServiceqFaqActivity) opened();
        assertEquals(20, faq.adapter.getItemCount());
        View first = faq.mRecyclerView.getChildAt(0);
        assertEquals("问题1", ((TextView) first.findViewById(IdRes.tv_title)).getText().toString());

        // The scroll is far larger than the list so it reaches the end and triggers the next page.
        faq.mRecyclerView.scrollBy(0, 100000);
        TestSupport.settle(600);
        assertEquals(25, faq.adapter.getItemCount());
        // The second FAQ request SdkServer recorded asks for page 2.
        assertEquals("2", SdkServer.received(FaqListTask.OPTYPE_FAQ).get(1).get("page"));
    }

    @Test
    public void messagesShowEmptyTextOrErrorViewAndATapFollowsTheMessage() throws Exception {
        TestSupport.login(game, "13800000031");
        // An empty service-message array makes the page show its empty-list tip.
        CenterOps.serviceMessages = new JSONArray();
        JumpRouter.openServiceMsg();
        assertEquals("暂无消息", tip(opened()));

        // A null list makes the personal-message load fail, so the page shows its error view and
        // an empty adapter.
        CenterOps.personalMessages = null; // the server fails
        JumpRouter.openPersonalMsg();
        PersonalMsgActivity personal = (PersonalMsgActivity) opened();
        View error = personal.findViewById(IdRes.ivError);
        assertNotNull(error);
        assertEquals(0, personal.adapter.getItemCount());

        // One message whose jumpInfo has type 51. After the retry succeeds, tapping its row opens
        // SdkServiceCenterActivity.
        CenterOps.personalMessages = new JSONArray().put(new JSONObject().put("title", "客服回复")
                .put("content", "已处理").put("jumpInfo", new JSONObject().put("type", 51)));
        ((View) error.getParent().getParent()).performClick(); // retry
        // The retry is clicked on the error view's grandparent, then the page settles 600 so the
        // reload can fill the adapter.
        TestSupport.settle(600);
        assertEquals(1, personal.adapter.getItemCount());
        personal.mRecyclerView.getChildAt(0).performClick();
        assertTrue(TestSupport.nextStarted(game) instanceof SdkServiceCenterActivity);
    }
}
