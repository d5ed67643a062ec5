/*
 * Opens an app's detail page in a given store app by sending a view intent pinned to that store's
 * package. If that launch throws, it retries with a plain market link that any installed handler
 * may open. getMarketPackage picks the store package from a fixed channel string that is set
 * inside the method.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class MarketUtils {
	/**
	 * 打开应用商店
	 * @param context 用于启动商店页面的上下文
	 * @param marketPackage 应用商店包名
	 * @param appPackage 应用包名
	 */
	public static void openMarketDetail(Context context, String marketPackage, String appPackage) {
		// Returns without launching when the store package is empty, or the app package is null or
		// empty.
		if (marketPackage.isEmpty() || appPackage == null || appPackage.isEmpty()) {
			return;
		}

		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String url;
			switch (marketPackage) {
				case "com.xiaomi.mitv.appstore":
					url = "mibrowser://market/detail?id=" + appPackage;
					break;
				case "com.dangbei.market":
					url = "market://details?id=" + appPackage;
					break;
				case "com.android.vending":
					url = "market://details?id=" + appPackage;
					break;
				default:
					url = "market://details?id=" + appPackage;
			}

			intent.setData(Uri.parse(url));
			// Pinning the package means only that store may handle the intent; if it is not
			// installed, startActivity throws and control passes to the fallback below.
			intent.setPackage(marketPackage);
			// NEW_TASK lets startActivity work when the context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("from", "tvapp");
			intent.putExtra("action", "upgrade");
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			// Fall back to any app that can handle a market link
			try {
				// The fallback sets no package and adds no extras, so the system may choose any
				// app that handles market links.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=" + appPackage));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public static String getMarketPackage() {
		String wetyGooglePlay = "general";
		// With the channel fixed to "general", none of the three comparisons match, so control
		// falls through and the method returns the last package.
		if (!TextUtils.equals(wetyGooglePlay, "dangbei")) {
			if (TextUtils.equals(wetyGooglePlay, "xiaomi")) {
				return "com.xiaomi.mitv.appstore";
			}
			if (TextUtils.equals(wetyGooglePlay, "google")) {
				return "com.android.vending";
			}
		}
		return "com.dangbei.market";
	}
}
