/*
 * Shows a modal agreement dialog whose upper text holds two links, one to the user agreement page
 * and one to the privacy page, and whose lower text is the content passed in. onCreate sizes the
 * window and then calls initViews. initViews builds each link as a URL-encoded JSON jump
 * descriptor that LinkTextView acts on.
 */
package com.brivivia.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivivia.framework.utils.UrlEncodeUtil;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.data.remote.ApiConfig;
import com.brivivia.sdk.ui.widget.LinkTextView;
import com.google.gson.Gson;

public class AgreementDialog extends ButtonDialog {


    public String content;
    public LinkTextView agreementText;
    public TextView contentText;

    /**
     * The title is fixed, and touches outside the dialog do not close it, so the user has to act
     * through the dialog's buttons.
     */
    public AgreementDialog(Context context, String content) {
        super(context);
        this.content = content;
        setTitle("用户协议与隐私政策");
        setCanceledOnTouchOutside(false);
    }

    @Override
    public View createContentView() {
        return View.inflate(context, ResourceIds.LayoutIds.dialog_agreement, null);
    }

    /**
     * Both links are built the same way: a JumpInfo with the same type and a page URL is turned
     * into JSON by Gson, URL-encoded and used as the href. Any exception leaves the texts unset
     * and is only printed.
     */
    public final void initViews(){
        agreementText = findViewById(ResourceIds.IdRes.tv_agreement);
        contentText = findViewById(ResourceIds.IdRes.tv_content);

        try {
            JumpInfo protocolJump = new JumpInfo();
            protocolJump.setType(22222);
            // Every "/?" is removed from the base URL before the path is added, so a base ending
            // in "/api/?" gives ".../api/html/protocol.html".
            protocolJump.setUrl(ApiConfig.getBaseUrl().replace("/?","") + "/html/protocol.html");
            Gson gson = new Gson();
            String protocolLink = UrlEncodeUtil.encode(gson.toJson(protocolJump));
            JumpInfo privacyJump = new JumpInfo();
            privacyJump.setType(22222);
            privacyJump.setUrl(ApiConfig.getBaseUrl().replace("/?","") + "/html/privacy.html");
            String privacyLink = UrlEncodeUtil.encode(gson.toJson(privacyJump));

            String agreementHtml = "感谢您选择我们的产品及服务。我们非常重视您的个人信息与隐私保护。为了更好的保障您的个人权益，在使用我们的产品及服务前，请您务必打开链接并谨慎阅读<a href='"+protocolLink+"'>【用户协议】</a>和<a href=\""+ privacyLink +"\">【隐私政策】</a>的全部内容，同意并接受全部条款后方可使用我们提供的产品及服务。尤其是：";
            agreementText.setText(Html.fromHtml(agreementHtml));
            agreementText.enableLinks();

            contentText.setText(content);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtil.dpToPx(280.0f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        initViews();
    }

}
