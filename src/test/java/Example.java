/*
 * Walks the SDK bridge from init through login, role data, payment, lifecycle and exit, then
 * prints the SDK calls it recorded. It then opens the service panel against a local server and
 * prints the service rows and card titles.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.alvelor.game.FgwanSdkPlatform;
import com.fgwansdk.FGwan;
import com.fgwansdk.net.ApiClient;
import com.talvodex.kefu.KefuServiceView;

import host.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hosts' part: the game drives the SDK bridge and opens the service panel. */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		FgwanSdkPlatform platform = new FgwanSdkPlatform();
		platform.initSDK(activity, "{appId:1001,appKey:key}", null);
		// Login needs an account to sign in; with none, the bridge only logs a failure.
		FGwan.account = new Bundle();
		FGwan.account.putString("userid", "10086");
		platform.login("");
		platform.loginComplete("{serverId:1,serverName:一区,accountId:10086,userName:张三,userLevel:9}");
		platform.pay("{goodName:元宝,goodsPrice:600,orderId:o1,accountId:10086,serverId:1}");
		// Login and pay results are posted to the main looper; idling delivers them.
		shadowOf(Looper.getMainLooper()).idle();
		platform.onResume();
		platform.onStop();
		platform.doExit();
		System.out.println("SDK calls: " + FGwan.calls);

		// The server points fgwansdk.server at itself, so it must exist before the view sends
		// requests.
		GameServer server = new GameServer();
		server.answers.put("/server/game_service_list.php", "{list:[{title:'账号问题'},{title:'充值问题'}],"
				+ "news_micro:{title:'停服公告'},article_micro:{title:'新手攻略'},card:{title:'新手礼包'}}");
		KefuServiceView view = new KefuServiceView(activity);
		view.onViewIn();
		// Answers come from other threads, and one idle may run before they are posted, so the
		// loop repeats while any are pending.
		while (ApiClient.pending > 0) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		server.stop();
		for (int i = 0; i < view.serviceListView.getCount(); i++) {
			System.out.println("row: " + view.serviceListView.getItemAtPosition(i));
		}
		for (String card : new String[] { "newsTitle", "strategyTitle", "giftTitle" }) {
			int id = activity.getResources().getIdentifier(card, "id", activity.getPackageName());
			System.out.println("card: " + ((TextView) view.findViewById(id)).getText());
		}
	}
}
