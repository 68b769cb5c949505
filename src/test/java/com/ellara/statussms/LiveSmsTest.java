/*
 * Checks the Live SMS tab, tab 0, against ContentServer and the local ShareMeDatabaseHelper cache.
 * It covers the first page of ten, pull to refresh, further pages by button and by scrolling near
 * the end, the offline path with its toast and cached rows, retry when https handshakes fail, and
 * the round trip of a ChatMessage through the cache. Expected texts are read from
 * stubs/server/content.txt through records, so the tests follow that file. open sets tab and list,
 * which count and the assertions read later. failHandshakes swaps the process-wide default SSL
 * socket factory and returns the old one, which the caller must restore.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellara.teresangyara.Activities.MainActivity;
import com.ellara.teresangyara.Support.ShareMeDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.model.ChatMessage;
import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class LiveSmsTest {
    private View tab;
    private RecyclerView list;

    /** The stand-in's data records of one kind (msg, pic, img, ...), in file order: newest first. */
    static List<String[]> records(String kind) {
        try {
            // Lines look like kind|... and are split with a limit of 5, so any further | stays
            // inside the fifth field. For example, "msg|a|b|c|x|y" gives r[4] equal to "x|y".
            return Files.readAllLines(Paths.get("stubs/server/content.txt")).stream()
                    .filter(l -> l.startsWith(kind + "|")).map(l -> l.split("\\|", 5)).collect(Collectors.toList());
        } catch (Exception e) {
            // A missing or unreadable file fails at once as an unchecked exception, so callers
            // need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the stand-in's text posts, newest first, as the Live SMS feed pages them. */
    private static List<String> messages() {
        return records("msg").stream().map(r -> r[4]).collect(Collectors.toList());
    }

    /** Starts the app at its launcher; tab 0, Live SMS, is open. */
    private void open() {
        ContentServer.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        tab = ((FragmentPagerAdapter) MainActivity.viewPager.getAdapter()).getItem(0).getView();
        list = tab.findViewById(R.id.homeRyclerView);
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void listsTheNewestMessages() {
        open();
        assertTrue(Screen.waitFor(() -> count() == 10, 10));
        assertEquals(messages().get(0), Screen.texts(list).get(0));
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() {
        open();
        assertTrue(Screen.waitFor(() -> count() == 10, 10));
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swiperefresh);
        swipe.setRefreshing(true); // as the pull gesture does before it calls the app's listener
        // No touch gesture is sent, so the app's listener is read from SwipeRefreshLayout's
        // private field mListener and called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // The tab's refresh code must clear the refreshing state itself once the reload is done.
        assertTrue(Screen.waitFor(() -> !swipe.isRefreshing(), 10));
        assertEquals(10, count());
        assertEquals(messages().get(0), Screen.texts(list).get(0));
    }

    @Test
    public void nextPagesLoadByTheLoadMoreButtonAndNearTheEndAndAreCached() {
        open();
        assertTrue(Screen.waitFor(() -> count() == 10, 10));
        // Scrolling to the tenth row is what shows the load-more button.
        list.scrollToPosition(9);
        Button more = tab.findViewById(R.id.loadMoreButton);
        assertTrue(Screen.waitFor(more::isShown, 5));
        more.performClick();
        assertTrue(Screen.waitFor(() -> count() == 20, 10));
        // Of 20 rows, row 12 is eight from the end, which must load the next page without a click.
        list.scrollToPosition(12); // eight rows before the end
        List<String> all = messages();   // 25: the last index, 24, is a multiple of 6 with no ad there
        // The third page is the last, so the count reaches the number of msg records.
        assertTrue(Screen.waitFor(() -> count() == all.size(), 10));
        list.scrollToPosition(all.size() - 8); // asks for the page after the last message, which is empty
        // Waiting up to 2 for growth must time out, because the empty page adds no rows.
        assertFalse(Screen.waitFor(() -> count() > all.size(), 2));
        list.scrollToPosition(all.size() - 1);
        Screen.waitFor(() -> false, 0); // lets the scrolled rows bind
        assertTrue(Screen.texts(list).contains(all.get(all.size() - 1)));
        List<String> cached = new ArrayList<>();
        // Only the first all.size() cached entries are compared, one ChatMessage for each shown
        // text.
        for (Object m : ShareMeDatabaseHelper.getInstance().getMessages().subList(0, all.size())) cached.add(((ChatMessage) m).getText());
        Collections.reverse(cached); // the cache lists the last saved row first
        assertEquals(all, cached);
    }

    @Test
    public void offlineShowsTheToastAndTheCachedMessages() {
        ChatMessage earlier = new ChatMessage();
        earlier.setText("Pichhli baar ka sandesh");
        earlier.setCategoryId(3);
        ShareMeDatabaseHelper.getInstance().saveMessage(earlier);
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the app takes its offline path as soon as it opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        // The toast is compared with the exact text the app shows when it has no connection.
        assertEquals("आपका इन्टरनेट कनेक्शन चेक कीजिये", ShadowToast.getTextOfLatestToast());
        // The message saved before open must be the first row, shown from the cache.
        assertEquals(earlier.getText(), Screen.texts(list).get(0));
    }

    /**
     * Makes https handshakes fail, every one or only the first (a server down for a moment), until
     * the returned factory is set back.
     */
    static SSLSocketFactory failHandshakes(boolean every) throws Exception {
        // Initialising with a null KeyStore loads the platform's default trust anchors. The first
        // manager from that factory does the real checks once the single failure is spent.
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init((KeyStore) null);
        X509TrustManager usual = (X509TrustManager) trust.getTrustManagers()[0];
        // Shared by all handshakes made through this factory, so that with every false only the
        // first one fails.
        AtomicBoolean failed = new AtomicBoolean();
        SSLContext failing = SSLContext.getInstance("TLS");
        failing.init(null, new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String type) {}
            public void checkServerTrusted(X509Certificate[] chain, String type) throws CertificateException {
                // With every true, each handshake throws. With every false, getAndSet returns
                // false just once, so the first handshake throws and later ones get the default
                // check.
                if (every || !failed.getAndSet(true)) throw new CertificateException("server down");
                usual.checkServerTrusted(chain, type);
            }
            public X509Certificate[] getAcceptedIssuers() { return usual.getAcceptedIssuers(); }
        }}, null);
        // The current factory is saved before it is replaced, so the caller can put it back.
        SSLSocketFactory before = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(failing.getSocketFactory());
        return before;
    }

    @Test
    public void messagesComeFromTheNextServerWhenTheFirstFailsAndNeverInCleartext() throws Exception {
        SSLSocketFactory usual = failHandshakes(true); // no https server answers
        try {
            open();
            // With no handshake passing, no row may appear within 3.
            assertFalse(Screen.waitFor(() -> count() > 0, 3));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(usual);
        }
        // The return value is not kept, because usual from the first call still holds the original
        // factory, and the finally restores it.
        failHandshakes(false);
        try {
            open();
            // After the one failed handshake, a later connection succeeds and the whole first page
            // loads.
            assertTrue(Screen.waitFor(() -> count() == 10, 10));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(usual);
        }
    }

    @Test
    public void aMessageComesBackFromTheCacheWithTheSameFields() {
        ChatMessage sent = new ChatMessage();
        sent.setId(4711);
        sent.setType(1);
        sent.setText("Dil se");
        sent.setCategoryId(5);
        sent.setPostedBy("Ravi");
        sent.setUserId("ravi");
        sent.setImageName("dil.png");
        // A 4 by 3 bitmap lets the check confirm that the image and its size survive the cache.
        sent.setImage(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        ShareMeDatabaseHelper.getInstance().saveMessage(sent);
        // getMessages lists the last saved message first, so index 0 is this one.
        ChatMessage got = (ChatMessage) ShareMeDatabaseHelper.getInstance().getMessages().get(0);
        // setId was given the int 4711 but getId must return the long 4711L for the lists to be
        // equal. setPostedBy is read back through getUserName, and setImageName through
        // getImageUrlPath.
        assertEquals(List.of(4711L, 1, "Dil se", 5, "Ravi", "ravi", "dil.png", 4, 3),
                List.of(got.getId(), got.getType(), got.getText(), got.getCategory(), got.getUserName(), got.getUserId(),
                        got.getImageUrlPath(), got.getImage().getWidth(), got.getImage().getHeight()));
    }
}
