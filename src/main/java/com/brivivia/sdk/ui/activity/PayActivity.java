/*
 * Runs the recharge page for the PayInfo passed in the starting intent: the user picks one payment
 * method, may apply a coupon or a discount subsidy, and starts the payment. onCreate calls
 * initViews and then initData, which asks PayPresenter for the pay info; the presenter reports
 * back through the PayCallback methods, mainly onPayInfoLoaded and onPayAmountLoaded. Clicks
 * update the checkboxes, coupon and subsidy state, and each change calls calcPayAmount again.
 * Payment starts through PayState.startPay, and results come back in onActivityResult, either as a
 * payment result or as a coupon choice. The main shared state is payAmount, selectedCoupon,
 * subsidyState, the coupon flags and isPaying, and most refresh methods both read and write it.
 */
package com.brivivia.sdk.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivia.framework.base.BaseBroadcastReceiver;
import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.sdk.api.PayInfo;
import com.brivivia.sdk.common.base.BaseSideActivity;
import com.brivivia.sdk.common.core.AppConfig2;
import com.brivivia.sdk.common.core.MainThread;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.entity.ChlConfInfo;
import com.brivivia.sdk.common.entity.CouponInfo;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.helper.JumpRouter;
import com.brivivia.sdk.common.helper.LoadStateHelper;
import com.brivivia.sdk.common.pay.utils.PayState;
import com.brivivia.sdk.common.pay.utils.PayTypeManager;
import com.brivivia.sdk.common.statistic.ActivateReporter;
import com.brivivia.sdk.common.user.UserManager;
import com.brivivia.sdk.common.utils.DensityUtil;
import com.brivivia.sdk.common.utils.ImageLoader;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.data.remote.task.PayAmountTask;
import com.brivivia.sdk.data.remote.task.PayInfoTask;
import com.brivivia.sdk.presenter.PayPresenter;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.brivivia.sdk.ui.dialog.RechargeResultDialog;
import com.brivivia.sdk.ui.widget.button.SwitchButton;

/**
 * Serves as the presenter's PayCallback and as the single click listener for every row, checkbox
 * and button, so onClick tells actions apart by comparing view identity.
 */
public class PayActivity extends BaseSideActivity<PayPresenter> implements PayPresenter.PayCallback, View.OnClickListener {
	/**
	 * 充值界面
	 */
	private static final int REQUEST_CODE_PAY = 16;// 第三方支付结果回调编码

	public ImageLoader imageLoader;
	public ScrollView scrollView; // 所有内容的容器
	/**
	 * Switches the scroll view between loading, error and content: hideContent shows loading,
	 * showNoCouponState shows error with a retry, and onPayInfoLoaded resets it to content.
	 */
	public LoadStateHelper scrollHelper;

	/*========================充值信息==========================*/
	public TextView titleText; // 导航栏标题
	public TextView userNameText; // 用户名
	public TextView userIdText; // 用户id
	public TextView moneyText; // 充值面值
	public TextView totalAmountText; // 实付总额
	public LinearLayout noteContainer; // 提示文字容器
	public TextView noteText; // 充值提示文字
	public TextView couponButton; // 代金券查询及按钮
	public ImageView couponArrow; // 代金券引导
	public CheckBox alipayCheckBox;// 支付宝选择
	public CheckBox wechatCheckBox;// 微信支付选择
	public CheckBox welfareCheckBox; // 福利币选择
	public Button payConfirmButton; // 一键支付
	public ImageView gameIcon; // 游戏图标
	public ProgressDialog progressDialog;

	/*========================福利币余额==========================*/
	public TextView goldBalanceText; // 游戏福利币
	public ImageView closeIcon;

	/*========================支付列表==========================*/
	public View alipayRow; // 支付宝支付item
	public View wechatRow; // 微信支付item
	public View welfareRow; // 游戏福利币支付item
	public View coinRow; // 金币支付item

	public ImageView wechatIcon; // 微信支付图标
	public TextView wechatLabel; // 微信支付文字
	public ImageView alipayIcon; // 支付宝支付图标
	public TextView alipayLabel; // 支付宝支付文字
	public TextView alipayTipText; // 支付宝支付提示
	public TextView welfareBalanceText; // 游戏福利币
	public TextView coinBalanceText; // 平台金币
	public CheckBox coinCheckBox; // 金币选择框
	public LinearLayout coinRowLayout; // 金币整行
	public LinearLayout thirdPartyPanel; // 第三方支付面板
	public Button submitButton; // 第三方支付提交按钮
	public Button secondPayButton; // 支付按钮
	public LinearLayout coinHintPanel; // 金币提示

	/*========================折扣活动UI==========================*/
	public LinearLayout subsidyPanel; // 折扣补贴面板
	public TextView subsidyTitleText; // 折扣补贴标题
	public TextView subsidyDescText; // 折扣补贴描述
	public ImageView subsidyHelpIcon; // 折扣补贴帮助图标
	public SwitchButton subsidySwitch; // 折扣补贴开关


	/*========================代金券==========================*/
	public int payAmount; // 实付金额
	public boolean couponAvailable; // 是否允许使用优惠券
	/**
	 * True only when the last pay info reported a coupon count above zero. showNoCouponState sets
	 * it back to false.
	 */
	public boolean hasCoupons; // 是否有可用优惠券
	/**
	 * A non-empty value shows the note row and disables the welfare and black gold rows. It is
	 * replaced by both onPayInfoLoaded and onPayAmountLoaded.
	 */
	public String activityText; // 要显示的活动文字
	public String unavailableText; // 不可用优惠券时的文案
	public int couponCount; // 可用优惠券数量
	/**
	 * Null means no coupon is chosen. Whenever it changes, its id is also copied into
	 * payInfo.setCoupon, and the empty string is written when it is cleared.
	 */
	public CouponInfo selectedCoupon; // 用户已选择的代金券

	/**
	 * Holds the return value of PayState.startPay. While it is true, canLeavePage blocks both the
	 * close icon and the back key. It is reset once a RESULT_OK payment result arrives.
	 */
	public boolean isPaying; // 是否在支付中

	/*========================支付信息==========================*/
    public PayInfo payInfo;

	// ==========================黑金支付==========================//
	public LinearLayout blackGoldRow; // 黑金支付行
	public ImageView blackGoldIcon; // 黑金支付图标
	public TextView blackGoldTipText; // 黑金支付提示文字
	public TextView blackGoldBalanceText; // 黑金余额显示
	public CheckBox blackGoldCheckBox;// 黑金选择框
	/**
	 * Only the value 1 from the other config makes the black gold row visible. Any other value
	 * hides the row and unchecks its box.
	 */
	public int blackGoldMode = 0; // 黑金模式
	/**
	 * Read from a string resource only when blackGoldMode is 1. It is used in the black gold
	 * balance and availability messages.
	 */
	public String currencyName = "";

	/**
	 * These three flags come from the other config. A value of 0 means the coupon is dropped when
	 * that method is checked (see refreshPayButton). They stay 0 if the config is missing.
	 */
	public int coinCouponFlag; // 金币支付是否可用代金券
	public int welfareCouponFlag; // 福利币支付是否可用代金券
	public int blackGoldCouponFlag; // 黑金支付是否可用代金券
	/**
	 * Set by showSubsidyPanel and put in front of the messages shown when a balance method is
	 * chosen while the subsidy is on.
	 */
	public String promotionName; // 折扣补贴活动名称

	/**
	 * Static, so it is shared by every instance. finish clears it.
	 */
	public static boolean isActive = false;
	/**
	 * Registered in initData for USER_INFO_CHANGED so the balance texts follow balance changes
	 * made elsewhere.
	 */
	public BaseBroadcastReceiver userInfoReceiver; // 余额变化广播（onDestroy 时注销）

	@Override
	public int getContentLayoutResId() {
		return ResourceIds.LayoutIds.activity_pay;
	}

	@Override
	public boolean hasBackButton() {
		return false;
	}

	@Override
	public void finish() {
		// The static flag is cleared after the base finish runs, whichever path closes the page.
		super.finish();
		isActive = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the balance receiver that initData registered, so it stops receiving broadcasts
		// once the activity is gone.
		BroadcastUtil.unregisterSysReceiver(userInfoReceiver);
	}

	@Override
	public PayPresenter initPresenter() {
		// Passing this activity makes it the presenter's PayCallback, so every load result comes
		// back into the callback methods below.
		return new PayPresenter(this);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Order matters: initData writes into views that initViews looks up, and initData may call
		// finish when the intent carries no pay info.
		initViews();
		initData();
	}

	/**
	 * 刷新支付方式图标状态
	 */
	public final void refreshPayMethodIcons() {
		// When scan pay is enabled, the alipay row is styled as active and its box is pre-checked,
		// which makes it the default method. The tip appears only if the other config exists and
		// has non-empty pay tips.
		if (PayTypeManager.isScanPayEnabled()) {
			alipayIcon.setImageResource(ResourceIds.DrawableIds.ic_alipay);
			alipayLabel.setTextColor(getResources().getColor(ResourceIds.ColorIds.text_normal));
			alipayCheckBox.setChecked(true);
			if (AppConfig2.getInstance().getOtherConfig() != null && !TextUtils.isEmpty(AppConfig2.getInstance().getOtherConfig().getPayTips())) {
				alipayTipText.setVisibility(View.VISIBLE);
				alipayTipText.setText(AppConfig2.getInstance().getOtherConfig().getPayTips());
			}
		} else {
			alipayIcon.setImageResource(ResourceIds.DrawableIds.ic_alipay_disabled);
			alipayLabel.setTextColor(getResources().getColor(ResourceIds.ColorIds.text_disabled));
		}

		// Only styles the wechat row; unlike the alipay branch, it never checks the wechat box.
		if (PayTypeManager.isQuickPayEnabled()) {
			wechatIcon.setImageResource(ResourceIds.DrawableIds.ic_wechat);
			wechatLabel.setTextColor(getResources().getColor(ResourceIds.ColorIds.text_normal));
		} else {
			wechatIcon.setImageResource(ResourceIds.DrawableIds.ic_wechat_disabled);
			wechatLabel.setTextColor(getResources().getColor(ResourceIds.ColorIds.text_disabled));
		}
	}

	/**
	 * 初始化数据
	 */
	public final void initData() {
		// Without a "payinfo" parcel the page finishes before registering the receiver or loading
		// anything, so later code can rely on payInfo being set.
		payInfo = getIntent().getParcelableExtra("payinfo");
		if (payInfo == null) {
			finish();
			return;
		}

		refreshPayMethodIcons();

		// 注册监听广播
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(SDKActions.USER_INFO_CHANGED);
		// On USER_INFO_CHANGED it rewrites the welfare and black gold balance texts and re-runs
		// refreshCoinBalance, which may show or hide the coin rows.
		userInfoReceiver = new BaseBroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				super.onReceive(context, intent);
				String action = intent.getAction();
				if (SDKActions.USER_INFO_CHANGED.equals(action)) {
					// 更新游戏福利币余额
					goldBalanceText.setText("" + UserManager.getWelfareBalance() +")");
					blackGoldBalanceText.setText("" + UserManager.getBlackGoldBalanceText() +")");
					refreshCoinBalance();
				}
			}
		};
		BroadcastUtil.registerMultiReceiver(userInfoReceiver, mIntentFilter);

		/*=============================充值信息================================*/
		String nickName = UserManager.getNickName();
		userNameText.setText(nickName); // 设置用户名
		userIdText.setText(UserManager.getUserId()); // 设置用户id
		// Both views show the face value at first. refreshPayInfoViews later replaces the total
		// with the formatted payAmount once the server answers.
		moneyText.setText(payInfo.getMoneyYuan() + ""); // 充值面值
		totalAmountText.setText(payInfo.getMoneyYuan() + ""); // 总价
		// 底部角标初始化
		couponButton.setText(ResourceIds.StringIds.no_coupon_available);
		couponButton.setEnabled(false);
		couponArrow.setVisibility(View.GONE);
		setButtonMargin(true);

		// 游戏福利币余额初始化
		goldBalanceText.setText("" + UserManager.getWelfareBalanceText() + ")");
		blackGoldBalanceText.setText("" + UserManager.getBlackGoldBalanceText() + ")");
		refreshCoinBalance();

		// Starts the first server round trip. Its answer arrives through the PayCallback methods,
		// and onPayInfoLoaded fills in amounts, coupons and the subsidy panel.
		mPresenter.loadPayInfo(UserManager.getUserId(), UserManager.getToken(), payInfo.getMoney());
	}

	/**
	 * 创建进度对话框
	 */
	public final void createProgressDialog() {
		// Cannot be cancelled by the user. showProgress shows it and onPayAmountLoaded or
		// showPayConfirm dismisses it, so it depends on the presenter making one of those calls.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
	}

	/**
	 * 初始化控件引用及点击事件
	 */
	public final void initViews() {
		imageLoader = new ImageLoader();
		scrollView = findViewById(ResourceIds.IdRes.scroll_view);
		// Built right after the scroll view is found, because hideContent and showNoCouponState
		// may use it as soon as loading starts.
		scrollHelper = new LoadStateHelper(scrollView);

		/*=============================顶部导航================================*/
		titleText = findViewById(ResourceIds.IdRes.tv_title);
		titleText.setText(DensityUtil.formatText(getString(ResourceIds.StringIds.welfare_coin_name)));

		/*=============================充值信息================================*/
		userNameText = findViewById(ResourceIds.IdRes.tv_user_name);
		userIdText = findViewById(ResourceIds.IdRes.tv_user_id);
		moneyText = findViewById(ResourceIds.IdRes.tv_money);
		totalAmountText = findViewById(ResourceIds.IdRes.tv_total_amount);
		noteContainer = findViewById(ResourceIds.IdRes.layout_note);
		noteText = findViewById(ResourceIds.IdRes.tv_note);
		couponButton = findViewById(ResourceIds.IdRes.tv_coupon);
		couponArrow = findViewById(ResourceIds.IdRes.iv_coupon_arrow);
		alipayCheckBox = findViewById(ResourceIds.IdRes.cb_alipay);
		wechatCheckBox = findViewById(ResourceIds.IdRes.cb_wechat);
		welfareCheckBox = findViewById(ResourceIds.IdRes.cb_welfare);
		payConfirmButton = findViewById(ResourceIds.IdRes.btn_pay_confirm);
		goldBalanceText = findViewById(ResourceIds.IdRes.tv_gold_balance);
		closeIcon = findViewById(ResourceIds.IdRes.iv_close);
		gameIcon = findViewById(ResourceIds.IdRes.iv_game_icon);

		/*=============================支付列表================================*/
		alipayRow = findViewById(ResourceIds.IdRes.layout_alipay);
		wechatRow = findViewById(ResourceIds.IdRes.layout_wechat);
		welfareRow = findViewById(ResourceIds.IdRes.layout_welfare);
		coinRow = findViewById(ResourceIds.IdRes.layout_coin);

		wechatIcon = findViewById(ResourceIds.IdRes.iv_wechat);
		wechatLabel = findViewById(ResourceIds.IdRes.tv_wechat);
		alipayIcon = findViewById(ResourceIds.IdRes.iv_alipay);
		alipayLabel = findViewById(ResourceIds.IdRes.tv_alipay);
		alipayTipText = findViewById(ResourceIds.IdRes.tv_alipay_tip);
		welfareBalanceText = findViewById(ResourceIds.IdRes.tv_welfare_balance);
		coinBalanceText = findViewById(ResourceIds.IdRes.tv_coin_balance);
		coinCheckBox = findViewById(ResourceIds.IdRes.cb_coin);
		coinRowLayout = findViewById(ResourceIds.IdRes.layout_coin_row);

		thirdPartyPanel = findViewById(ResourceIds.IdRes.layout_third_party);
		submitButton = findViewById(ResourceIds.IdRes.btn_submit);
		secondPayButton = findViewById(ResourceIds.IdRes.btn_second_pay);
		coinHintPanel = findViewById(ResourceIds.IdRes.layout_coin_hint);
		// 折扣补贴
		subsidyPanel = findViewById(ResourceIds.IdRes.layout_subsidy);
		subsidyTitleText = findViewById(ResourceIds.IdRes.tv_subsidy_title);
		subsidyDescText = findViewById(ResourceIds.IdRes.tv_subsidy_desc);
		subsidyHelpIcon = findViewById(ResourceIds.IdRes.iv_subsidy_help);
		subsidySwitch = findViewById(ResourceIds.IdRes.switch_subsidy);
		subsidySwitch.setToggleOff(false);

		// 黑金支付
		blackGoldRow = findViewById(ResourceIds.IdRes.layout_black_gold);
		blackGoldIcon = findViewById(ResourceIds.IdRes.iv_black_gold);
		blackGoldTipText = findViewById(ResourceIds.IdRes.tv_black_gold_tip);
		blackGoldBalanceText = findViewById(ResourceIds.IdRes.tv_black_gold_balance);

		/*=============================事件监听================================*/
		couponButton.setOnClickListener(this);
		couponArrow.setOnClickListener(this);
		payConfirmButton.setOnClickListener(this);
		closeIcon.setOnClickListener(this);
		alipayRow.setOnClickListener(this);
		wechatRow.setOnClickListener(this);
		welfareRow.setOnClickListener(this);
		coinRowLayout.setOnClickListener(this);
		coinHintPanel.setOnClickListener(this);
		blackGoldRow.setOnClickListener(this);

		alipayCheckBox.setOnClickListener(this);
		wechatCheckBox.setOnClickListener(this);
		welfareCheckBox.setOnClickListener(this);
		coinCheckBox.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		secondPayButton.setOnClickListener(this);
		// Looked up just before the config block below, which may uncheck it; setWelfareRowEnabled
		// also uses it.
		blackGoldCheckBox = findViewById(ResourceIds.IdRes.cb_black_gold);
		blackGoldCheckBox.setOnClickListener(this);

		createProgressDialog();
		// Uses the channel icon URL when one is configured, with the default drawable as both
		// placeholder and error image; otherwise the default drawable is set directly.
		ChlConfInfo chlConf = AppConfig2.getInstance().getChlConfInfo();
		if (chlConf != null && !TextUtils.isEmpty(chlConf.getIconUrl())) {
			String gameIconUrl = chlConf.getIconUrl();
			imageLoader.displayImage(gameIcon, ResourceIds.DrawableIds.ic_game_default, ResourceIds.DrawableIds.ic_game_default, gameIconUrl);
		} else {
			gameIcon.setImageResource(ResourceIds.DrawableIds.ic_game_default);
		}

		// 读取代金券开关及黑金支付模式
		OtherConfigInfo otherConfig = AppConfig2.getInstance().getOtherConfig();
		// When the other config is missing, the coupon flags and blackGoldMode keep their default
		// 0 and the black gold row keeps whatever visibility the layout gives it.
		if (otherConfig != null) {
			coinCouponFlag = otherConfig.getCoinCouponFlag();
			welfareCouponFlag = otherConfig.getWelfareCouponFlag();
			blackGoldCouponFlag = otherConfig.getBlackGoldCouponFlag();

			blackGoldMode = otherConfig.getBlackGoldPayFlag();
			if (blackGoldMode != 1) {
				blackGoldRow.setVisibility(View.GONE);
				blackGoldCheckBox.setChecked(false);
			} else {
				blackGoldRow.setVisibility(View.VISIBLE);
				currencyName = getString(ResourceIds.StringIds.black_gold_name);
			}
		}
	}

	/**
	 * 重置福利币代金券选择状态：清空选中的代金券并恢复默认按钮文字
	 */
	public final void resetCouponSelection() {
		// Tells the user a chosen coupon was dropped. The welfare message is used when the welfare
		// box is checked, otherwise the black gold message, because refreshPayButton calls this
		// only when one of those two is checked.
		if (selectedCoupon != null) {
			if (welfareCheckBox.isChecked()) {
				showMessageById(ResourceIds.StringIds.coupon_cleared_welfare);
			} else {
				showMessageById(ResourceIds.StringIds.coupon_cleared_black_gold);
			}
		}
		// The coupon is cleared on both the activity side and the PayInfo side, so the next
		// payment carries no coupon id.
		selectedCoupon = null;
		payInfo.setCoupon("");
		couponButton.setEnabled(false);
		couponArrow.setEnabled(false);
		couponButton.setTextColor(getResources().getColor(ResourceIds.ColorIds.text_normal));
		if (welfareCheckBox.isChecked()) {
			// With coupons on hand the text says they do not apply to this method; with none it
			// falls back to the plain no-coupon text.
			couponButton.setText(couponCount > 0 ? DensityUtil.formatText(getString(ResourceIds.StringIds.coupon_not_for_welfare)) : getString(ResourceIds.StringIds.no_coupon_available));
		}else if (blackGoldCheckBox.isChecked()) {
			couponButton.setText(couponCount > 0 ? getString(ResourceIds.StringIds.coupon_not_for_black_gold) : getString(ResourceIds.StringIds.no_coupon_available));
		}
		// Recomputes the amount with no coupon and subsidy 0, so payAmount returns to the
		// undiscounted figure through onPayAmountLoaded.
		mPresenter.calcPayAmount(payInfo.getMoney(), "", 0);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other result code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 支付
            if (requestCode == REQUEST_CODE_PAY) {
                // pay_result 1 opens the result dialog with the out order id; 2 shows the message
                // and reports with canceled false; 3 reports with canceled true. Any other value
                // changes only the shared state below.
                int pay_result = data.getIntExtra("pay_result", -1);
				String msg = data.getStringExtra("pay_msg");
				int payType = data.getIntExtra("pay_type", -1);

				if (pay_result == 1) {
					new RechargeResultDialog(PayActivity.this, data.getStringExtra("pay_outorderid"), 1).show();
				} else if (pay_result == 2) {
					if (!TextUtils.isEmpty(msg)) {
						showMessage(msg);
					}
					reportPayStatistic(payType, false);
				} else if (pay_result == 3) {
					showMessage("");
					reportPayStatistic(payType, true);
				}

				// After any payment result the chosen coupon is dropped, because the pay info
				// reloaded below brings in a new coupon count.
				isPaying = false;
				if (selectedCoupon != null) {
					selectedCoupon = null;
					payInfo.setCoupon("");
				}
				// 重置折扣补贴标识
				if (pay_result == 2 || pay_result == 4) {
					subsidyState = 0;
					payInfo.setIsUseSubsidy(0);
				}

				// 刷新信息
				mPresenter.loadPayInfo(UserManager.getUserId(), UserManager.getToken(), payInfo.getMoney());
				// If the subsidy is still on, the amount is recalculated with it right away
				// instead of waiting for showSubsidyPanel.
				if (subsidyState == 1) {
					mPresenter.calcPayAmount(payInfo.getMoney(), "", subsidyState);
				}
			}
			// 选择优惠券
			else if (requestCode == 32) {
				selectedCoupon = data.getParcelableExtra("couponinfo");
				if (selectedCoupon == null) {
					payInfo.setCoupon("");
					mPresenter.calcPayAmount(payInfo.getMoney(), "", 0);
				} else {
					payInfo.setCoupon(selectedCoupon.getId());
					mPresenter.calcPayAmount(payInfo.getMoney(), selectedCoupon.getId(), 0);
				}
				// Updates the coupon button text for the new selection; the amount itself arrives
				// later through onPayAmountLoaded.
				refreshPayButton();
			}
		}
    }

	@Override
	public void onClick(View v) {
		// 优惠券选择及领取
		if (v == couponButton || v == couponArrow) {
			// The chooser opens only when coupons exist. It receives the money and, if there is
			// one, the current coupon id so it can mark it as selected.
			if (hasCoupons) {
				Intent intent = new Intent(this, CouponChooseActivity.class);
				intent.putExtra("money", payInfo.getMoney());
				if (selectedCoupon != null) {
					intent.putExtra("couponid", selectedCoupon.getId());
				}
				startActivityForResult(intent, 32);
			}
		} else if (v == payConfirmButton || v == secondPayButton) { // 确认支付
			// The checks run in order: a method must be chosen; the subsidy rules out welfare,
			// coin and black gold; a non-empty activity text rules out welfare and black gold, but
			// not coin.
			if (!alipayCheckBox.isChecked() && !wechatCheckBox.isChecked() && !welfareCheckBox.isChecked()
					&& !coinCheckBox.isChecked() && !blackGoldCheckBox.isChecked()) {
				showMessage("请选择支付方式");
				return;
			}

			if(subsidyState == 1 && (welfareCheckBox.isChecked() || coinCheckBox.isChecked() || blackGoldCheckBox.isChecked())) {
				showMessage(promotionName + "活动不可使用福利币、金币、黑金进行支付");
				return;
			}

			if(TextUtils.isEmpty(activityText) == false && (welfareCheckBox.isChecked() || blackGoldCheckBox.isChecked())) {
				showMessage("折扣活动不可使用福利币、金币进行支付");
				return;
			}

			// The first checked box in this order decides the code. For example, with only alipay
			// checked, every test fails and the mode is 32. The row handlers keep at most one box
			// checked, so the order matters only if several end up checked.
			int payMode;
			if (welfareCheckBox.isChecked()) {
				payMode = 34;
			} else if (coinCheckBox.isChecked()) {
				payMode = 35;
			} else if (wechatCheckBox.isChecked()) {
				payMode = 33;
			} else if (blackGoldCheckBox.isChecked()) {
				payMode = 36;
			} else {
				payMode = 32;
			}

			// 福利币余额不足
			if (payMode == 34 && DensityUtil.parseAmount(String.valueOf(UserManager.getWelfareBalance())) < payAmount) {
				MessageDialog dialog = new MessageDialog(this, "" + DensityUtil.getResString(ResourceIds.StringIds.welfare_coin_name) + "不足，请充值" + DensityUtil.getResString(ResourceIds.StringIds.welfare_coin_name) + "后再进行支付");
				dialog.setPrimaryButton("", (view) -> {
					dialog.dismiss();
				});
				// The secondary button opens the charge page through JumpRouter and then dismisses
				// the dialog; the primary button only dismisses it.
				dialog.setSecondaryButton("" + DensityUtil.getResString(ResourceIds.StringIds.welfare_coin_name), (view) -> {
					JumpRouter.openCharge();
					dialog.dismiss();
				});
				dialog.show();
			} else if (payMode == 36 && DensityUtil.parseAmount(String.valueOf(UserManager.getBlackGoldBalance())) < payAmount) {
				// 黑金余额不足
				showMessage("" + currencyName + "不足，无法进行支付");
			} else {
				// startPay's return value becomes isPaying, which then decides whether the page
				// may be left.
				isPaying = PayState.startPay(this, payMode, 1, payInfo);
			}

		} else if (v == closeIcon) { // 关闭充值页面
			// Passing canLeavePage has already run MainThread.onPayPageLeave; the page itself
			// closes only if the dialog's primary button is pressed.
			if (!canLeavePage()) {
				return;
			}
			MessageDialog dialog = new MessageDialog(this, "您是否要取消此次充值？");
			dialog.setMessageGravity(Gravity.CENTER);
			dialog.setPrimaryButton("", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});
			dialog.setSecondaryText("");
			dialog.show();
		} else if (v == alipayRow || v == alipayCheckBox) {
			// A tap on the row toggles the box by hand, while a tap on the box has already toggled
			// itself, so both paths end with the same state.
			if (v == alipayRow) {
				alipayCheckBox.setChecked(!alipayCheckBox.isChecked());
			}
			// Third-party methods use the submit panel instead of the confirm button, and every
			// other box is unchecked so only one method is ever selected.
			payConfirmButton.setVisibility(View.GONE);
			thirdPartyPanel.setVisibility(View.VISIBLE);
			wechatCheckBox.setChecked(false);
			welfareCheckBox.setChecked(false);
			coinCheckBox.setChecked(false);
			blackGoldCheckBox.setChecked(false);
			// If scan pay is off, the box is unchecked again right after being checked, and the
			// user is told to pick another method.
			if (!PayTypeManager.isScanPayEnabled() && alipayCheckBox.isChecked()) {
				showMessage("支付宝支付暂未开通，请使用其它支付方式");
				alipayCheckBox.setChecked(false);
			}
			// While the subsidy is on, the coupon text that applySubsidy set is left alone instead
			// of being rebuilt by refreshPayButton.
			if (subsidyState != 1) {
				refreshPayButton();
			}
		} else if (v == wechatRow || v == wechatCheckBox) {
			if (v == wechatRow) {
				wechatCheckBox.setChecked(!wechatCheckBox.isChecked());
			}
			payConfirmButton.setVisibility(View.GONE);
			thirdPartyPanel.setVisibility(View.VISIBLE);
			alipayCheckBox.setChecked(false);
			welfareCheckBox.setChecked(false);
			coinCheckBox.setChecked(false);
			blackGoldCheckBox.setChecked(false);
			// Same gate as alipay, but checked against quick pay.
			if (!PayTypeManager.isQuickPayEnabled() && wechatCheckBox.isChecked()) {
				showMessage("微信支付暂未开通，请使用其它支付方式");
				wechatCheckBox.setChecked(false);
			}
			if (subsidyState != 1) {
				refreshPayButton();
			}
		} else if (v == welfareRow || v == welfareCheckBox) {
			// 活动不可使用福利币
			if(subsidyState == 1) {
				welfareCheckBox.setChecked(false);
				showMessage(promotionName + "活动不可使用福利币、金币、黑金进行支付");
				return;
			}

			if (v == welfareRow) {
				welfareCheckBox.setChecked(!welfareCheckBox.isChecked());
			}
			payConfirmButton.setVisibility(View.VISIBLE);
			thirdPartyPanel.setVisibility(View.GONE);
			alipayCheckBox.setChecked(false);
			wechatCheckBox.setChecked(false);
			coinCheckBox.setChecked(false);
			blackGoldCheckBox.setChecked(false);
			// Welfare and black gold are both gated by isPayModeEnabled; the coin handler below
			// has no such gate.
			if (!PayTypeManager.isPayModeEnabled() && welfareCheckBox.isChecked()) {
				showMessage("该游戏暂不支持" + DensityUtil.getResString(ResourceIds.StringIds.welfare_coin_name) + "支付，请使用其它支付方式");
				welfareCheckBox.setChecked(false);
			}
			// Runs refreshPayButton so welfareCouponFlag is applied, which may drop the chosen
			// coupon.
			refreshPayButton();
		} else if (v == coinRowLayout || v == coinCheckBox) {
			// 活动不可使用金币、黑金进行支付
			if (subsidyState == 1) {
				coinCheckBox.setChecked(false);
				showMessage(promotionName + "活动不可使用金币、黑金进行支付");
				return;
			}

			if (v == coinRowLayout) {
				coinCheckBox.setChecked(!coinCheckBox.isChecked());
			}
			payConfirmButton.setVisibility(View.VISIBLE);
			thirdPartyPanel.setVisibility(View.GONE);
			alipayCheckBox.setChecked(false);
			wechatCheckBox.setChecked(false);
			welfareCheckBox.setChecked(false);
			blackGoldCheckBox.setChecked(false);
			refreshPayButton();
		} else if (v == coinHintPanel) {
			coinHintPanel.setVisibility(View.GONE);
			coinRowLayout.setVisibility(View.VISIBLE);
		} else if (v == blackGoldCheckBox || v == blackGoldRow) {
			// 活动不可使用黑金
			if(subsidyState == 1) {
				blackGoldCheckBox.setChecked(false);
				showMessage(promotionName + "活动不可使用" + currencyName + "");
				return;
			}

			if (v == blackGoldRow && blackGoldCheckBox != null) {
				blackGoldCheckBox.setChecked(!blackGoldCheckBox.isChecked());
			}
			payConfirmButton.setVisibility(View.VISIBLE);
			thirdPartyPanel.setVisibility(View.GONE);
			alipayCheckBox.setChecked(false);
			wechatCheckBox.setChecked(false);
			welfareCheckBox.setChecked(false);
			coinCheckBox.setChecked(false);
			if (!PayTypeManager.isPayModeEnabled() && blackGoldCheckBox.isChecked()) {
				showMessage("该游戏暂不支持" + currencyName + "支付，请使用其它支付方式");
				blackGoldCheckBox.setChecked(false);
			}
			refreshPayButton();
		} else if (v == submitButton) { // 第三方支付提交
			// The submit button only handles the two third-party methods and maps them to 37 and
			// 38, codes that differ from the 32 and 33 used by the confirm button.
			if (!alipayCheckBox.isChecked() && !wechatCheckBox.isChecked()) {
				showMessage("请选择支付方式");
				return;
			}
			int payMode = -1;
			if (alipayCheckBox.isChecked()) {
				payMode = 37;
			} else if (wechatCheckBox.isChecked()) {
				payMode = 38;
			}
			isPaying = PayState.startPay(this, payMode, 1, payInfo);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, and nothing else happens, while a payment is in progress;
		// otherwise default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!canLeavePage()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 是否可以离开充值页面
	 */
	public final boolean canLeavePage() {
		if (isPaying) {
			showMessage("正在支付中，请稍候...");
			return false;
		}
		// Runs only when leaving is allowed, so the notification is never sent during a payment.
		MainThread.onPayPageLeave();
		return true;
	}

	/**
	 * 刷新金币余额
	 */
	public final void refreshCoinBalance() {
		// A positive coin balance updates the text and, if the hint panel is hidden, shows the
		// hint in place of the row, even if the user had opened the row before. A zero balance
		// hides both, so coin cannot be chosen.
		if (UserManager.getCoinBalance() > 0.00f) {
			coinBalanceText.setText("" + UserManager.getCoinBalanceText() +")");
			if (coinHintPanel.getVisibility() == View.GONE) {
				coinHintPanel.setVisibility(View.VISIBLE);
				coinRowLayout.setVisibility(View.GONE);
			}
		} else {
			coinHintPanel.setVisibility(View.GONE);
			coinRowLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新支付按钮中的文字等内容
	 */
	public final void refreshPayButton() {
		// When the server disallows coupons, its reason text (or the fallback set in
		// onPayInfoLoaded) replaces everything else.
		if (!couponAvailable) {
			couponButton.setEnabled(false);
			couponArrow.setEnabled(false);
			couponButton.setTextColor(getResources().getColor(ResourceIds.ColorIds.text_normal));
			couponButton.setText(unavailableText);
		} else {
			if (hasCoupons) {
				// 用户已经选好了优惠券
				if (selectedCoupon != null) {
					// With a coupon chosen, the button is left in its current enabled state and
					// shows the coupon's name and amount in the highlight color.
					int textColor = getResources().getColor(ResourceIds.ColorIds.text_highlight);
					couponButton.setTextColor(textColor);
					couponButton.setText("" + selectedCoupon.getName() + "" + selectedCoupon.getAmountText() + "");
				} else {
					couponButton.setEnabled(true);
					couponArrow.setVisibility(View.VISIBLE);
					setButtonMargin(false);
					couponButton.setTextColor(getResources().getColor(ResourceIds.ColorIds.text_normal));
					// The highlight color int is placed in a font tag, so the count is drawn in
					// color inside the plain text.
					couponButton.setText(Html.fromHtml("有 <font color='"
							+ getResources().getColor(ResourceIds.ColorIds.text_highlight) + "'>"
							+ couponCount + "</font> 张可用代金券"));
				}
			} else {
				couponButton.setEnabled(false);
				couponArrow.setEnabled(false);
				couponButton.setTextColor(getResources().getColor(ResourceIds.ColorIds.text_normal));
				couponButton.setText(ResourceIds.StringIds.no_coupon_available);
			}

			// Runs after the text above is set, so for welfare or black gold with a flag of 0,
			// resetCouponSelection overrides that text and recomputes the amount.
			if((welfareCouponFlag == 0 && welfareCheckBox.isChecked()) || (blackGoldCouponFlag == 0 && blackGoldCheckBox.isChecked())) {
				resetCouponSelection();
			}

			// 金币支付不可用代金券时，清空已选代金券
			if(coinCouponFlag == 0 && coinCheckBox.isChecked()) {
				if (selectedCoupon != null) {
					showMessageById(ResourceIds.StringIds.coupon_cleared_coin);
				}
				selectedCoupon = null;
				payInfo.setCoupon("");
				couponButton.setEnabled(false);
				couponArrow.setEnabled(false);
				couponButton.setTextColor(getResources().getColor(ResourceIds.ColorIds.text_normal));
				couponButton.setText(couponCount > 0 ? DensityUtil.formatText(getString(ResourceIds.StringIds.coupon_not_for_coin)) : getString(ResourceIds.StringIds.no_coupon_available));
				mPresenter.calcPayAmount(payInfo.getMoney(), "", 0);
			}
		}
	}

	@Override
	public void onPayInfoLoaded(PayInfoTask payInfoTask) {
		// Stores the server values before any refresh, because refreshPayInfoViews and
		// refreshPayButton read these fields.
		payAmount = payInfoTask.getPayAmount();
		activityText = payInfoTask.getActivityText();
		couponCount = payInfoTask.getCouponCount();
		couponAvailable = payInfoTask.isCouponEnabled();

		// Falls back to a fixed text when the server sends no reason, so refreshPayButton always
		// has text to show.
		unavailableText = TextUtils.isEmpty(payInfoTask.getCouponDisabledTip()) ? "不支持代金卷支付" : payInfoTask.getCouponDisabledTip();
		// 更新用户信息
		UserManager.getInstance().updateUserInfo(payInfoTask.getUserInfo());
		goldBalanceText.setText("" + UserManager.getWelfareBalanceText() + ")");
		blackGoldBalanceText.setText("" + UserManager.getBlackGoldBalanceText() + ")");
		refreshCoinBalance();
		hasCoupons = payInfoTask.getCouponCount() > 0;

		// The views are refreshed before the coupon button, so the row enable states already
		// reflect the new activity text.
		refreshPayInfoViews();
		refreshPayButton();

		// 折扣补贴面板刷新
		showSubsidyPanel(payInfoTask.getSubsidyName(), payInfoTask.getSubsidyDesc(), payInfoTask.getSubsidyRule());

		// 刷新面板
		scrollHelper.reset();
	}

	@Override
	public void onPayAmountLoaded(PayAmountTask payAmountTask) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Only the amount and activity text change here; coupon state and the method choice are
		// kept.
		activityText = payAmountTask.getActivityText();
		payAmount = payAmountTask.getPayAmount();
		refreshPayInfoViews();
	}

	@Override
	public void showPayConfirm() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		// 开启折扣补贴时直接刷新支付信息，不弹确认框
		if (subsidyState == 1) {
			mPresenter.loadPayInfo(UserManager.getUserId(), UserManager.getToken(), payInfo.getMoney());
			return;
		}

		MessageDialog dialog = new MessageDialog(this, "");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setPrimaryText("");
		// The secondary button recomputes the amount with the current coupon, if any, and subsidy
		// 0.
		dialog.setSecondaryButton("", (view -> {
			String couponId = selectedCoupon == null ? "" : selectedCoupon.getId();
			mPresenter.calcPayAmount(payInfo.getMoney(), couponId, 0);
		}));
		dialog.show();
	}

	@Override
	public void showNoCouponState() {
		// Resets the coupon UI to its initial state and turns the content into an error view whose
		// retry reloads the pay info.
		hasCoupons = false;
		couponButton.setText(ResourceIds.StringIds.no_coupon_available);
		couponButton.setEnabled(false);
		couponArrow.setEnabled(false);
		couponButton.setTextColor(getResources().getColor(ResourceIds.ColorIds.text_normal));
		setButtonMargin(true);

		scrollHelper.showError((v) -> {
			mPresenter.loadPayInfo(UserManager.getUserId(), UserManager.getToken(), payInfo.getMoney());
		});
	}

	@Override
	public void showProgress() {
		// The isShowing check keeps repeated showProgress calls from showing the dialog twice.
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	@Override
	public void hideContent() {
		scrollHelper.showLoading();
	}

	/**
	 * 刷新支付信息
	 */
	public final void refreshPayInfoViews() {
		// The note row is shown only for a non-empty activity text.
		boolean hasActivity = !TextUtils.isEmpty(activityText);
		if (hasActivity) {
			noteContainer.setVisibility(View.VISIBLE);
			noteText.setVisibility(View.VISIBLE);
			noteText.setText(activityText);
		} else {
			noteContainer.setVisibility(View.GONE);
			noteText.setVisibility(View.GONE);
		}

		// Welfare and black gold are blocked by either an activity text or the subsidy; coin only
		// by the subsidy.
		boolean enableWelfareRow = !hasActivity && subsidyState != 1;
		setWelfareRowEnabled(enableWelfareRow);

		if (subsidyState == 1) {
			// A disabled row is dimmed to 0.3 and its box hidden; the box's checked state is not
			// changed here.
			coinRowLayout.setEnabled(false);
			coinRowLayout.setAlpha(0.3f);
			coinCheckBox.setVisibility(View.GONE);
		} else {
			coinRowLayout.setEnabled(true);
			coinRowLayout.setAlpha(1f);
			coinCheckBox.setVisibility(View.VISIBLE);
		}

		totalAmountText.setText(DensityUtil.formatAmount(payAmount) + "");
	}

	/**
	 * 设置代金券按钮的结束边距
	 */
	public final void setButtonMargin(boolean small) {
		// The cast assumes the coupon button sits in a LinearLayout. The 12dp end margin is used
		// when no arrow shows, and 0 when the arrow takes that space.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) couponButton.getLayoutParams();
		if (small) {
			params.setMarginEnd(DensityUtil.dpToPx(12f));
		} else {
			params.setMarginEnd(0);
		}
		couponButton.setLayoutParams(params);
	}

	/**
	 * Welfare and black gold rows always share one enabled state, and a disabled row is dimmed to
	 * 0.3 with its box hidden.
	 */
	public final void setWelfareRowEnabled(boolean enabled) {
		welfareRow.setEnabled(enabled);
		welfareRow.setAlpha(enabled ? 1f : 0.3f);
		welfareCheckBox.setVisibility(enabled ? View.VISIBLE : View.GONE);

		blackGoldRow.setEnabled(enabled);
		blackGoldRow.setAlpha(enabled ? 1f : 0.3f);
		blackGoldCheckBox.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	/**
	 * 折扣补贴状态：1 为已开启
	 */
	public int subsidyState = 0;
	/**
	 * Keeps the activity and PayInfo subsidy flags in sync and always recomputes the amount
	 * without a coupon. Turning it on drops the coupon, rewrites the coupon text and, if a balance
	 * method was checked, switches to alipay when scan pay is enabled, otherwise to wechat.
	 * Turning it off rebuilds the coupon text through refreshPayButton.
	 */
	public final void applySubsidy(boolean enabled) {
		subsidyState = enabled ? 1 : 0;
		payInfo.setIsUseSubsidy(enabled ? 1 : 0);

		mPresenter.calcPayAmount(payInfo.getMoney(), "", subsidyState);
		if (enabled) {
			selectedCoupon = null;
			payInfo.setCoupon("");
			setButtonMargin(true);
			couponButton.setEnabled(false);
			couponArrow.setEnabled(false);
			couponButton.setTextColor(getResources().getColor(ResourceIds.ColorIds.text_normal));
			if (!couponAvailable && !TextUtils.isEmpty(unavailableText)) {
				couponButton.setText(unavailableText);
			} else {
				couponButton.setText(promotionName + "不可用代金券");
			}
			if (welfareCheckBox.isChecked() || coinCheckBox.isChecked() || blackGoldCheckBox.isChecked()) {
				if (PayTypeManager.isScanPayEnabled()) {
					alipayCheckBox.setChecked(true);
				} else {
					wechatCheckBox.setChecked(true);
				}
				payConfirmButton.setVisibility(View.GONE);
				thirdPartyPanel.setVisibility(View.VISIBLE);
				welfareCheckBox.setChecked(false);
				coinCheckBox.setChecked(false);
				blackGoldCheckBox.setChecked(false);
			}
		} else {
			refreshPayButton();
		}
	}

	/**
	 * An empty promotion name hides the panel and forces the subsidy off on both sides. Otherwise
	 * an active subsidy is re-applied, which matters after a reload, and the listeners below are
	 * attached again.
	 */
	public final void showSubsidyPanel(String promotionName, String activityText, final String url) {
		if (TextUtils.isEmpty(promotionName)) {
			subsidyPanel.setVisibility(View.GONE);
			subsidyState = 0;
			payInfo.setIsUseSubsidy(0);
			return;
		}

		if (subsidyState == 0) {
			subsidySwitch.setToggleOff(false);
		} else {
			applySubsidy(true);
		}

		this.promotionName = promotionName;

		subsidyPanel.setVisibility(View.VISIBLE);
		subsidyTitleText.setText(promotionName);
		subsidyDescText.setText(activityText);
		// The dialog shows the third argument, the rule text from the pay info, as its message.
		subsidyHelpIcon.setOnClickListener((v) -> {
			MessageDialog dialog = new MessageDialog(PayActivity.this, url);
			dialog.setTitle("");
			dialog.setPrimaryText("");
			dialog.show();
		});
		// The switch drives applySubsidy directly, so each toggle recomputes the amount.
		subsidySwitch.setOnToggleChanged((view, enable) -> {
			applySubsidy(enable);
		});
	}

	/**
	 * 上报支付统计数据
	 */
	public final void reportPayStatistic(int payType, boolean canceled) {
		// Two groups of payType codes each map to a pair of event codes, and any other code
		// reports nothing. For example, payType 8 with canceled true reports event 7.
		switch (payType) {
			case 2:
			case 7:
			case 9:
			case 12:
				ActivateReporter.reportEvent(canceled ? 3 : 4);
				break;
			case 3:
			case 8:
			case 13:
			case 16:
			case 20:
				ActivateReporter.reportEvent(canceled ? 7 : 8);
				break;
			default:
				break;
		}
	}
}
