/*
 * Receives callbacks from the mm.purchasesdk billing SDK and turns them into game and UI
 * reactions. Every finishing callback builds a result string, prints or logs it, and dismisses the
 * activity's progress dialog. Billing success or failure is passed to the game canvas through
 * GM_MIDlet.canvas. The apply and download hooks do nothing.
 */
package com.galritra.jjpk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private MeteoroidActivity context;
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		// The cast throws ClassCastException unless the context is a MeteoroidActivity, which
		// supplies dismissProgressDialog.
		this.context = (MeteoroidActivity) context;
		this.iapHandler = iapHandler;
	}

	public void onAfterApply() {
	}

	public void onAfterDownload() {
	}

	public void onBeforeApply() {
	}

	public void onBeforeDownload() {
	}

	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);

		iapHandler.obtainMessage(10000);
		// Purchase.getReason turns the status code into readable text for printing.
		String result = Purchase.getReason(code);

		System.out.println("resultresultresultresult =" + result);
		context.dismissProgressDialog();

	}

	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		// These three codes take the success path. Any other code opens the buy-fail screen and
		// reports the SDK's reason.
		if (code == 102 || code == 104 || code == 1001) {
			String mPaycode = "";
			String mOrderId = "";
			String mTradeID = "";
			String mLeftDay = "";
			String mOrderType = "";
			// Each detail from the result map is added only when it is present and not blank. A
			// null map leaves only the base message.
			if (arg1 != null) {
				mLeftDay = (String) arg1.get("LeftDay");
				if (mLeftDay != null && mLeftDay.trim().length() != 0) {
					result += ("," + "剩余时间 " + "：" + " " + mLeftDay);
				}

				mOrderId = (String) arg1.get("OrderId");
				if (mOrderId != null && mOrderId.trim().length() != 0) {
					result += (",OrderID " + "：" + " " + mOrderId);
				}

				mPaycode = (String) arg1.get("Paycode");
				if (mPaycode != null && mPaycode.trim().length() != 0) {
					result += (",Paycode:" + mPaycode);
				}

				mTradeID = (String) arg1.get("TradeID");
				if (mTradeID != null && mTradeID.trim().length() != 0) {
					result += (",tradeID:" + mTradeID);
				}

				mOrderType = (String) arg1.get("OrderType");
				if (mOrderType != null && mOrderType.trim().length() != 0) {
					result += (",ORDERTYPE:" + mOrderType);
				}


			}
			// Grants the purchase in the game whether or not the map held any details.
			GM_MIDlet.canvas.buySucceed();
		} else {
			GM_MIDlet.canvas.openBuyFail();
			
			 // Replaces the default success text with the SDK's reason for this code.
			 result = "订购结果：" + Purchase.getReason(code);
		}

		context.dismissProgressDialog();
		System.out.println(result);
	}

	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);


		String result = "查询成功,该商品已购买";
		// Only code 101 counts as an owned item. Its LeftDay, OrderId and Paycode details are
		// added the same way as in billing.
		if (code == 101) {

			String mLeftDay = "";
			String mOrderId = "";
			String mPaycode = "";
			if (arg1 != null) {
				mLeftDay = (String) arg1.get("LeftDay");
				if (mLeftDay != null && mLeftDay.trim().length() != 0) {
					result += ("," + "剩余时间 " + "：" + " " + mLeftDay);
				}

				mOrderId = (String) arg1.get("OrderId");
				if (mOrderId != null && mOrderId.trim().length() != 0) {
					result += (",OrderID " + "：" + " " + mOrderId);
				}

				mPaycode = (String) arg1.get("Paycode");
				if (mPaycode != null && mPaycode.trim().length() != 0) {
					result += (",Paycode:" + mPaycode);
				}

			}

		} else {
			
			result = "查询结果：" + Purchase.getReason(code);
		}

		System.out.println("查询结果：" + result);
		context.dismissProgressDialog();

	}

	/**
	 * Only reports the outcome; no game state changes.
	 */
	public void onUnsubscribeFinish(int code) {
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
		context.dismissProgressDialog();
	}
}
