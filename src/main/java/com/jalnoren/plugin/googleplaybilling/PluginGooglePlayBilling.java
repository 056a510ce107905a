/*
 * Exposes Google Play billing as an app module. It delegates connecting, product queries, purchase
 * refresh and the purchase flow to the shared GooglePlayBillingHelper, and takes SKU lists from
 * BillingManager. After SDK init it connects and queries products if the network is up, listens
 * for network changes, and registers the debug page. On activity resume, refreshBilling either
 * reconnects when disconnected or re-queries products, running through ThreadManager. Home resume
 * refreshes purchases, and a network change re-queries purchased orders.
 */
package com.jalnoren.plugin.googleplaybilling;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalnoren.base.template.AppModule;
import com.jalnoren.bean.PurchasedOrderBean;
import com.jalnoren.plugin.googleplaybilling.core.GooglePlayBillingHelper;
import com.jalnoren.plugins.interfaces.IGooglePlayBilling;
import com.jalnoren.purchase.BillingManager;
import com.jalnoren.purchase.ProductData;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.manager.NetChangeManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;

import java.util.List;

import rx.Observer;

public class PluginGooglePlayBilling extends AppModule<IGooglePlayBilling> implements IGooglePlayBilling, NetChangeManager.NetWorkChangeListener {

	/** 支付测试开关 */
	public static boolean DEBUG;

	public PluginGooglePlayBilling(Context context) {
		super(context);
	}

	@Override
	protected boolean autoRegister() {
		// Returns false outside the main process, so the module is auto-registered only there.
		return BBHelper.isMainProcess();
	}

	@Override
	public void afterSDKInit() {
		super.afterSDKInit();
		if (NetUtil.isNetActive()) {
			// When offline the first connect is skipped; the network listener added next and later
			// activity resumes can still start it.
			GooglePlayBillingHelper.getInstance().connectAndQuery(BillingManager.getInstance().getSkuList());
		}
		NetChangeManager.getInstance().addListener(this);
		//注册Google支付测试页面
		GooglePlayBillingDebug.register();
	}

	@Override
	public String desc() {
		return "谷歌支付组件";
	}

	@Override
	public String getModuleName() {
		return "GooglePlayBilling";
	}



	@Override
	protected IGooglePlayBilling getModuleImpl() {
		return this;
	}

	@Override
	public boolean isSupport() {
		return true;
	}

	/**
	 * 已购商品中有订阅商品
	 */
	@Override
	public boolean isOrderEffective() {
		// Returns true at the first purchased SKU that is a subscription id; an empty purchased
		// list gives false.
		for (String sku : BillingManager.getInstance().getPurchasedSkuList()) {
			if (BillingManager.isSubscribeId(sku)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 打开 Google Play 的订阅管理页
	 */
	@Override
	public void launchSubscriptionsManager(Activity activity, String sku) {
		String url = "https://play.google.com/store/account/subscriptions";
		// A null or empty sku opens the general subscriptions page; otherwise sku "vip_month"
		// gives "...subscriptions?sku=vip_month&package=" followed by the app package name.
		if (sku != null && !sku.isEmpty()) {
			url += "?sku=" + sku + "&package=" + BBHelper.getPackageName();
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			LogUtil.e("BillingManager", "no store to manage subscriptions");
		}
	}

	@Override
	public String[] listDependencies() {
		return new String[0];
	}

	@Override
	public void onActivityResumed(Activity activity) {
		super.onActivityResumed(activity);
		ThreadManager.run(new Runnable() {
			public void run() {
				// When disconnected it reconnects and queries; when connected but init is not
				// finished it queries product details only; otherwise it does nothing.
				if (NetUtil.isNetActive()) {
					if (GooglePlayBillingHelper.getInstance().isDisconnected()) {
						GooglePlayBillingHelper.getInstance().connectAndQuery(BillingManager.getInstance().getSkuList());
					} else if (!GooglePlayBillingHelper.getInstance().isInitFinished()) {
						GooglePlayBillingHelper.getInstance().queryProductDetails(BillingManager.getInstance().getSkuList());
					}
				}
			}
		});
	}

	@Override
	public void onHomePageResume() {
		super.onHomePageResume();
		if (NetUtil.isNetActive()) {
			GooglePlayBillingHelper.getInstance().refreshPurchases();
		}
	}

	@Override
	public void refreshBilling() {
		// When offline it returns at once, so no reconnect or query is attempted.
		if (!NetUtil.isNetActive()) {
			return;
		}
		ThreadManager.run(new Runnable() {
			public void run() {
				// Unlike the resume path, a disconnected state refreshes purchases before
				// reconnecting. When connected, a product query is skipped while one is already
				// running, so no second query starts.
				if (GooglePlayBillingHelper.getInstance().isDisconnected()) {
					GooglePlayBillingHelper.getInstance().refreshPurchases();
					GooglePlayBillingHelper.getInstance().connectAndQuery(BillingManager.getInstance().getSkuList());
				} else if (!GooglePlayBillingHelper.getInstance().isProductQuerying()) {
					GooglePlayBillingHelper.getInstance().queryProductDetails(BillingManager.getInstance().getSkuList());
				}
			}
		});
	}

	@Override
	public void launchBillingFlow(Activity activity, String payFrom) {
		// Wraps the pay source into in-app product data and forwards it to the ProductData
		// overload.
		launchBillingFlow(activity, ProductData.createInAppData(payFrom));
	}

	@Override
	public void launchBillingFlow(Activity activity, ProductData productData) {
		GooglePlayBillingHelper.getInstance().launchBillingFlow2(activity, productData);
	}

	@Override
	public boolean isDisconnected() {
		return GooglePlayBillingHelper.getInstance().isDisconnected();
	}

	@Override
	public void release() {

	}

	@Override
	public void onNetChange(Context context, Intent intent, int netWorkType) {
		// Calls the observer overload, not the no-argument refreshBilling, so a network change
		// queries purchased orders with no observer to receive them.
		refreshBilling(null);
	}

	@Override
	public void refreshBilling(Observer<List<PurchasedOrderBean>> purchasedObserver) {
		GooglePlayBillingHelper.getInstance().queryPurchased(purchasedObserver);
	}
}
