/*
 * Robolectric tests that run the driver app's screens against a TaxiServer process, reached by
 * pointing the HTTP proxy properties at it. Tests that load data call startServer first, which
 * starts the server, sets the proxy and stores driver id 7 and a session token; stopServer kills
 * the process after each test. Screens are checked as flattened text from texts, and waitFor pumps
 * the main looper while responses arrive.
 */
package com.talriza.cometaxich.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.talriza.cometaxich.driver.utills.PreferenceHelper;
import com.talriza.unli.driver.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DriverAppTest
{
	private final Context context = RuntimeEnvironment.getApplication();
	private Process server;

	private void startServer (String token) throws Exception
	{
		int port;
		// Port 0 borrows a free port number, and the socket is closed at once so the server
		// process can bind that number.
		try (ServerSocket socket = new ServerSocket(0))
		{
			port = socket.getLocalPort();
		}
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/TaxiServer.java",
				"" + port, "stubs/taxi-data.txt").redirectErrorStream(true).start();
		// Blocks until the server prints its first character, which it does only once it is
		// listening. Because errors are merged into the same stream, a startup failure also
		// unblocks this read.
		new InputStreamReader(server.getInputStream()).read();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
		// The server accepts a request only when this id and token match one of its driver lines;
		// otherwise it answers "Invalid session".
		context.getSharedPreferences(PreferenceHelper.PREF_NAME, 0).edit().putString(PreferenceHelper.USER_ID, "7")
				.putString(PreferenceHelper.SESSION_TOKEN, token).commit();
	}

	@After
	public void stopServer ()
	{
		if (server != null)
		{
			server.destroy();
		}
	}

	private static void waitFor (BooleanSupplier done) throws InterruptedException
	{
		// Runs up to 200 rounds of 50 ms, about 10 seconds, each idling the paused main looper so
		// that posted callbacks run. The final assert fails the test if the condition never held.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static String texts (View view)
	{
		// A TextView, buttons included, adds its text and "|" without descending. Groups join
		// their children depth-first and other views add nothing, so a row with a name, a date and
		// a Cancel button gives name|date|Cancel|.
		if (view instanceof TextView)
		{
			return ((TextView)view).getText() + "|";
		}
		String text = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++)
		{
			text += texts(((ViewGroup)view).getChildAt(i));
		}
		return text;
	}

	private static ListView openBookings () throws InterruptedException
	{
		ListView list = (ListView)Robolectric.buildActivity(ScheduledBookingsActivity.class).setup().get()
				.findViewById(R.id.lv_later_bookings);
		waitFor(() -> list.getChildCount() > 0);
		return list;
	}

	@Test
	public void aboutUsShowsItsPageAndGoesBack ()
	{
		AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		View bar = activity.getActionBar().getCustomView();
		assertEquals("About Us|", texts(bar));
		ImageButton button = (ImageButton)bar.findViewById(R.id.btnActionNotification);
		assertEquals(com.google.android.gms.R.drawable.ic_plusone_small_off_client,
				shadowOf(button.getDrawable()).getCreatedFromResId());
		WebView webView = (WebView)activity.findViewById(R.id.wv_about_us);
		assertEquals("http://www.company-info.example/about-us/", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		button.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tokenServiceStoresTheDeviceToken ()
	{
		// Starting the stub service runs onTokenRefresh; the stored device token must then equal
		// the stub's per-run token.
		Robolectric.buildService(MyInstanceIDListenerService.class).create().startCommand(0, 1);
		assertEquals(FirebaseInstanceId.getInstance().getToken(), context.getSharedPreferences(
				PreferenceHelper.PREF_NAME, 0).getString(PreferenceHelper.DEVICE_TOKEN, null));
	}

	@Test
	public void withoutNetworkTheScreensOnlySaySo ()
	{
		// With no active network, isNetworkAvailable is false, and each screen must only toast the
		// no-internet message without opening a dialog.
		shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		for (Class<? extends Activity> screen : List.of(MyEarnings.class, ScheduledBookingsActivity.class))
		{
			ShadowToast.reset();
			Robolectric.buildActivity(screen).setup();
			assertEquals(context.getString(R.string.dialog_no_inter_message), ShadowToast.getTextOfLatestToast());
			assertNull(ShadowDialog.getLatestDialog());
		}
	}

	@Test
	public void myEarningsShowsEachDaysSums () throws Exception
	{
		startServer("tok-7f3a");
		View list = Robolectric.buildActivity(MyEarnings.class).setup().get().findViewById(R.id.el_my_earnings);
		// Four children are expected: a date row and a sums row for each of two days, newest first
		// as the server sorts them. Earning is total minus deduction, e.g. 48.00 - 7.20 = 40.80.
		waitFor(() -> ((ViewGroup)list).getChildCount() == 4);
		assertEquals("2026-12-15|$ 48.00|$ 7.20|$ 40.80|2026-12-14|$ 42.50|$ 5.75|$ 36.75|", texts(list));
	}

	@Test
	public void scheduledBookingsListsRidesWithPictures () throws Exception
	{
		startServer("tok-7f3a");
		ListView list = openBookings();
		assertEquals("Anna Keller|2026-12-20 08:30|Cancel|Marco Rossi|2026-12-21 17:15|Cancel|", texts(list));
		ImageView picture = (ImageView)list.getChildAt(1).findViewById(R.id.iv_user_image);
		waitFor(() -> picture.getDrawable() != null);
	}

	@Test
	public void tappingARowShowsTheBookingsDetails () throws Exception
	{
		startServer("tok-7f3a");
		openBookings().getChildAt(1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Marco Rossi|2026-12-21 17:15|+41 79 555 02 02||",
				texts(dialog.findViewById(R.id.sb_details_user_name).getRootView()));
		assertEquals(3.0f, ((RatingBar)dialog.findViewById(R.id.sb_details_rating)).getRating(), 0);
		waitFor(() -> ((ImageView)dialog.findViewById(R.id.sb_details_user_image)).getDrawable() != null);
	}

	@Test
	public void cancelRemovesTheBookingAndShowsTheRest () throws Exception
	{
		startServer("tok-7f3a");
		ListView list = openBookings();
		// Cancelling the first row should leave only the second in the list; reopening the screen
		// then proves the server dropped it too.
		list.getChildAt(0).findViewById(R.id.btn_cancel_sb).performClick();
		waitFor(() -> texts(list).equals("Marco Rossi|2026-12-21 17:15|Cancel|"));
		assertEquals("Marco Rossi|2026-12-21 17:15|Cancel|", texts(openBookings()));
	}

	@Test
	public void failedRequestsCloseTheProgressAndSaySo () throws Exception
	{
		// With a token that matches no driver line, the first pass expects "Invalid session". The
		// server is then destroyed, so the second pass expects the connection failure's "Request
		// failed". Each time the progress dialog must be closed and the screen must show no text.
		startServer("stolen");
		for (String message : List.of("Invalid session", "Request failed"))
		{
			for (Class<? extends Activity> screen : List.of(MyEarnings.class, ScheduledBookingsActivity.class))
			{
				ShadowToast.reset();
				View view = Robolectric.buildActivity(screen).setup().get().findViewById(android.R.id.content);
				waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
				assertEquals(message, ShadowToast.getTextOfLatestToast());
				assertTrue(!ShadowDialog.getLatestDialog().isShowing());
				assertEquals("", texts(view));
			}
			server.destroy();
			server.waitFor();
		}
	}
}
