/*
 * Tests the friend request list end to end against a backend seeded from a file. Each test logs in
 * with its own phone, so the tests share one server without touching each other's requests. Seed
 * lines read "from -> to": 13800000031, 32, 33 and 35 receive two requests each, and 34 receives
 * none. Rows are awaited through the adapter's count, then measured and laid out by hand so
 * getChildAt returns them.
 */
package com.sytaren.plack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytaren.plack.event.ViewMessageEvent;
import com.sytaren.plack.net.RetrofitClient;
import com.sytaren.plack.net.res.QueryFriendRequestRes;
import com.sytaren.plack.ui.activity.MainActivity;
import com.sytaren.plack.ui.activity.location.ViewMessageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;

/** J6 see friend requests, J7 accept or refuse one, J8 clear all. */
public class FriendRequestTest extends AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        // A temporary file, deleted when the JVM exits, holds the seed requests.
        File requests = File.createTempFile("requests", ".txt");
        requests.deleteOnExit();
        Files.write(requests.toPath(), String.join("\n",
                "13900000001 -> 13800000031", "13900000002 -> 13800000031",
                "13900000003 -> 13800000032", "13900000004 -> 13800000032",
                "13900000005 -> 13800000033", "13900000006 -> 13800000033",
                "13900000007 -> 13800000035", "13900000008 -> 13800000035").getBytes());
        // Starts in @BeforeClass, before Robolectric creates App, so App's config request reaches
        // this server.
        server = BackendServer.start("--requests", requests.getPath());
    }

    private static List<QueryFriendRequestRes.PageInfoBean.ListBean> pending() throws Exception {
        // Uses the token of whoever logged in last. Page 0 with size 30 covers every seeded
        // request for one user.
        return RetrofitClient.getApi().queryFriendRequest(APPConfig.getToken(), 0, 30).execute().body().getData().getPageInfo().getList();
    }

    /** The list once it shows count rows, laid out. */
    private static RecyclerView rows(MainActivity main, int count) {
        RecyclerView list = main.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        // 480 by 800 pixels leaves room for both rows, so getChildAt(0) and getChildAt(1) exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void listShowsNewestFirst() throws Exception {
        RecyclerView list = rows(logIn("13800000031"), 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        // 13900000002 was seeded after 13900000001 yet comes first, which shows the newest-first
        // order.
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("13900000002"));
        assertTrue(((TextView) list.getChildAt(1)).getText().toString().startsWith("13900000001"));
    }

    @Test
    public void acceptThenRefuseFromTheRequestScreen() throws Exception {
        MainActivity main = logIn("13800000032");
        click(rows(main, 2).getChildAt(0));
        ViewMessageActivity view = next(ViewMessageActivity.class);
        // Going back leaves the request pending, so the list still has two rows.
        click(view, R.id.iv_back);
        assertTrue(view.isFinishing());

        click(rows(main, 2).getChildAt(0));
        view = next(ViewMessageActivity.class);
        // Accepts the first row, 13900000004, the newer of this user's two, so 13900000003 is left
        // pending.
        click(view, R.id.tv_comfirm);
        awaitToast("好友消息已处理");
        assertTrue(view.isFinishing());
        // The list reloads after the request is handled and drops to one row.
        rows(main, 1);
        assertEquals("13900000003", pending().get(0).getFromUser());

        click(rows(main, 1).getChildAt(0));
        click(next(ViewMessageActivity.class), R.id.tv_refuse);
        // Refusing the last request empties both the list and the server's pending set.
        rows(main, 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_empty_data).getVisibility());
        assertTrue(pending().isEmpty());
    }

    @Test
    public void clearAllRefusesEveryRequest() throws Exception {
        MainActivity main = logIn("13800000033");
        rows(main, 2);
        // The empty view shows at once, before the server has refused every request, so the server
        // side is polled until it catches up.
        click(main, R.id.tv_clear_message);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_empty_data).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recyclerview).getVisibility());
        waitFor(() -> {
            try {
                return pending().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void noRequestsShowsEmptyViewAndClearSaysSo() throws Exception {
        MainActivity main = logIn("13800000034");
        waitFor(() -> main.findViewById(R.id.ll_empty_data).getVisibility() == View.VISIBLE);
        click(main, R.id.tv_clear_message);
        // With nothing pending, clearing only shows this toast.
        assertEquals("没有未处理消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewMessageEventReloads() throws Exception {
        MainActivity main = logIn("13800000035");
        rows(main, 2);
        // Refusing directly on the server doesn't change the screen. Posting the event is what
        // makes the list reload to one row.
        long id = Long.parseLong(pending().get(0).getId());
        assertTrue(RetrofitClient.getApi().dealFriendRequest(APPConfig.getToken(), id, false).execute().body().isSuccess());
        EventBus.getDefault().post(new ViewMessageEvent());
        rows(main, 1);
    }
}
