/*
 * Calls extra function 105 through all three call forms of the extend adapter that AdapterFactory
 * makes, for an unverified user, a verified adult and a verified minor. Each time it checks both
 * the JSON handed to the callback and the host's UserInfo. user() logs in a new phone number and
 * can first verify an id on the real-name page. assertResult reads the newest callback result and
 * also checks what Extend last received.
 */
package com.quicksdk.apiadapter.btgo_804;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.brivivia.sdk.TestSupport;
import com.brivivia.sdk.ui.activity.IdentityPageTest;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

/** J7: the host's extra function 105 (real-name query) in its three call forms. */
@RunWith(RobolectricTestRunner.class)
public class RealNameQueryTest {
    /**
     * Holds callback results in arrival order; JUnit makes a new instance for each test, so each
     * test starts with an empty list.
     */
    final List<JSONObject> results = new ArrayList<>();
    final BaseCallBack callBack = new BaseCallBack() {
        @Override
        public void onSuccess(JSONObject result) {
            results.add(result);
        }
    };

    /** Logs in a new user and, with an id number, verifies it on the real-name page. */
    String user(Activity game, String phone, String idNumber) throws Exception {
        String uid = TestSupport.login(game, phone);
        // A null id number skips the real-name page and leaves the user unverified.
        if (idNumber != null) {
            IdentityPageTest.open(game, false, "李四", idNumber).submitButton.performClick();
            TestSupport.settle(800);
        }
        return uid;
    }

    void assertResult(String uid, int age, boolean realName) throws Exception {
        // Only the newest result is checked; earlier ones stay in the list.
        JSONObject result = results.get(results.size() - 1);
        assertEquals(uid, result.getString("uid"));
        assertEquals(age, result.getInt("age"));
        assertEquals(realName, result.getBoolean("realName"));
        assertEquals(true, result.getBoolean("resumeGame"));
        assertEquals("", result.getString("other"));
        UserInfo host = UserAdapter.getInstance().getUserInfo(null);
        // The host sees the result as strings: realName true becomes "1", and any age of 18 or
        // more becomes "18", while anything lower becomes "0".
        assertEquals(realName ? "1" : "0", host.getRealName());
        assertEquals(age >= 18 ? "18" : "0", host.getAge());
        assertEquals(10086, Extend.getInstance().lastPluginCode);
        // Extend must have received the very same UserInfo object, not an equal one.
        assertSame(host, Extend.getInstance().lastPluginData);
    }

    static int age(String yyyyMMdd) {
        // The first four digits are read as the year, the next two as the month and the rest as
        // the day; counting whole years up to today means a birthday not yet reached this year
        // gives one year less.
        return Period.between(LocalDate.of(Integer.parseInt(yyyyMMdd.substring(0, 4)),
                Integer.parseInt(yyyyMMdd.substring(4, 6)), Integer.parseInt(yyyyMMdd.substring(6))), LocalDate.now()).getYears();
    }

    @Test
    public void allThreeFormsForAnUnverifiedUser() throws Exception {
        Activity game = TestSupport.startSdk();
        String uid = user(game, "13800000201", null);
        IExtendAdapter adapter = new AdapterFactory().adtExtend();
        assertEquals(true, adapter.isFunctionSupported(105));
        UserInfo host = UserAdapter.getInstance().getUserInfo(game);
        // realName is cleared before each form, so the "0" that follows proves this form set it.
        host.setRealName(null);
        assertEquals("", adapter.callFunction(game, 105));
        assertEquals("0", host.getRealName());
        host.setRealName(null);
        // The code is reset so that 10086 afterwards proves callFunctionWithParams reported
        // through Extend.
        Extend.getInstance().lastPluginCode = 0;
        adapter.callFunctionWithParams(game, 105);
        assertEquals("0", host.getRealName());
        assertEquals(10086, Extend.getInstance().lastPluginCode);
        adapter.callFunctionWithParamsCallBack(game, 105, callBack);
        assertEquals(1, results.size());
        // An unverified user comes back with age 0 and realName false.
        assertResult(uid, 0, false);
    }

    @Test
    public void verifiedAdultAndMinor() throws Exception {
        Activity game = TestSupport.startSdk();
        IExtendAdapter adapter = new AdapterFactory().adtExtend();
        String adult = user(game, "13800000202", IdentityPageTest.ADULT_ID);
        adapter.callFunctionWithParamsCallBack(game, 105, callBack);
        assertResult(adult, age("19900307"), true);

        // In this 18-digit id, digits 7 to 14 hold the birth date 20150307 that age() is given.
        String minor = user(game, "13800000203", "11010120150307123X");
        adapter.callFunctionWithParamsCallBack(game, 105, callBack);
        assertResult(minor, age("20150307"), true);
    }
}
