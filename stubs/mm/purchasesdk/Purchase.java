/*
 * Stand-in for the MM billing SDK (billing can't be had here). It answers as the SDK does, later
 * on the main thread: init reports finished, and every order fails unpaid, with no order data.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {
    public static final int INIT_FINISHED = 100;
    public static final int ORDER_NOT_PAID = 401;

    private static Purchase instance;

    protected Purchase() {
    }

    public static synchronized Purchase getInstance() {
        if (instance == null) {
            instance = new Purchase();
        }
        return instance;
    }

    public static String getReason(int code) {
        switch (code) {
        case INIT_FINISHED:
            return "初始化完成";
        case ORDER_NOT_PAID:
            return "未付费：本机无法计费";
        default:
            return "未知结果 " + code;
        }
    }

    public void setAppInfo(String appId, String appKey) throws Exception {
    }

    public void init(Context context, final OnPurchaseListener listener) throws Exception {
        answer(new Runnable() {
            public void run() {
                listener.onInitFinish(INIT_FINISHED);
            }
        });
    }

    public String order(Context context, String paycode, final OnPurchaseListener listener) {
        answer(new Runnable() {
            public void run() {
                listener.onBillingFinish(ORDER_NOT_PAID, null);
            }
        });
        return null;
    }

    protected static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
