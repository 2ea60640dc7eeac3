/*
 * Robolectric tests for pages reached through JumpRouter. jump parses a JumpInfo with Gson,
 * dispatches it, takes the page the game started and lets it settle. The tests then check the
 * page's views against the data CenterOps serves. The jump type picks the page: 23 opens
 * SdkGameHdActivity, 6 opens SdkOpenServerActivity and 2 opens GameWebActivity.
 */
package com.brivivia.sdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.utils.ResourceIds.IdRes;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import sdkserver.CenterOps;

/** J30 pages: game activities, the open-server list, the module guide and the web page. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private Activity game;

    @Before
    public void setUp() throws Exception {
        game = TestSupport.startSdk();
    }

    private Activity jump(String json) throws InterruptedException {
        // Gson's fromJson on a string reads leniently, which is why unquoted keys and
        // single-quoted values such as {type:2,url:'...'} parse.
        JumpRouter.dispatchJump(new Gson().fromJson(json, JumpInfo.class));
        Activity page = TestSupport.nextStarted(game);
        // The page is taken from the queue first, then given 600 to load its data before the
        // caller reads its views.
        TestSupport.settle(600);
        return page;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void gameActivitiesListTheServersAndATapFollowsIt() throws Exception {
        SdkGameHdActivity hd = (SdkGameHdActivity) jump("{type:23}");
        TextView item = hd.recyclerView.getChildAt(0).findViewById(IdRes.tv_title);
        assertEquals("首充双倍", item.getText().toString());
        hd.recyclerView.getChildAt(0).performClick(); // its jump: type 3, the recharge page
        assertTrue(TestSupport.nextStarted(game) instanceof ChargeSideActivity);
    }

    @Test
    public void openServerListShowsTheServersOrItsEmptyText() throws Exception {
        SdkOpenServerActivity list = (SdkOpenServerActivity) jump("{type:6}");
        assertEquals(1, list.adapter.getItemCount());
        // Replacing the open-server list with an empty array before a second jump makes the new
        // page show its empty-list tip instead of rows.
        CenterOps.openServers = new JSONArray();
        assertEquals("暂无开服信息", text(jump("{type:6}"), IdRes.tvTip));
    }

    @Test
    public void moduleGuideShowsItsExtrasAndItsButtonFollowsTheJump() throws Exception {
        // The next jump, type 6, is handed to the module guide, so its button must open the
        // open-server list and finish the guide.
        JumpInfo next = new Gson().fromJson("{type:6}", JumpInfo.class);
        JumpRouter.openModuleGuide("开服提醒", "http://127.0.0.1/guide.png", "去看看", next);
        ModuleGuideActivity guide = (ModuleGuideActivity) TestSupport.nextStarted(game);
        assertEquals("开服提醒", guide.pageTitleView.getText().toString());
        assertEquals("去看看", guide.guideButton.getText().toString());
        guide.guideButton.performClick();
        assertTrue(TestSupport.nextStarted(game) instanceof SdkOpenServerActivity);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void webJumpOpensThePageWithItsTitle() throws Exception {
        GameWebActivity web = (GameWebActivity) jump("{type:2,url:'http://127.0.0.1/news.html',title:'公告'}");
        assertEquals("公告", web.pageTitleView.getText().toString());
        // The shadow WebView records the last URL given to loadUrl, so the address can be checked
        // without any page being fetched.
        assertEquals("http://127.0.0.1/news.html", Shadows.shadowOf(web.webView).getLastLoadedUrl());
    }
}
