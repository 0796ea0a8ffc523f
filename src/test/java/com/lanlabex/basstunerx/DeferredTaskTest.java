/*
 * Builds DeferredTask with each key and the target that key expects, then calls run on the test
 * thread and checks the effect. Where work may be posted, it idles the main looper first. Keys 1
 * to 7 cover rebuilding the menu, a callback that runs once, finishing, casting to
 * LifecycleHolder, lifecycle events and recreation. Key 4 covers emoji font loading against font
 * files built here.
 */
package com.lanlabex.basstunerx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.Menu;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.activity.h_2;
import androidx.activity.j_2;
import androidx.emoji2.text.p_2;
import androidx.lifecycle.C_2;
import androidx.lifecycle.Lifecycle;
import app.ui.flow.DeferredTask;
import base.BaseActivity;
import consent.LifecycleHolder;
import loading.LoadCallback;
import metadata.EmojiMetadata;

@RunWith(RobolectricTestRunner.class)
public class DeferredTaskTest {

	public static class MenuActivity extends BaseActivity {
		/**
		 * Counts onCreateOptionsMenu calls so the test can see key 1 build the menu again.
		 */
		int menusCreated;

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			menusCreated++;
			return true;
		}
	}

	@Test
	public void menuRunnableBackAndOtherKeys() {
		MenuActivity menuActivity = Robolectric.buildActivity(MenuActivity.class).setup().get();
		int menus = menuActivity.menusCreated;
		new DeferredTask(1, menuActivity).run();
		// Idling lets any posted work finish before the count is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(menus + 1, menuActivity.menusCreated);

		int[] runs = {0};
		h_2 holder = new h_2(() -> runs[0]++);
		new DeferredTask(2, holder).run();
		new DeferredTask(2, holder).run();
		// Two runs with key 2 must call the lambda only once.
		assertEquals(1, runs[0]);
		assertNull(holder.f);

		j_2 back = Robolectric.buildActivity(j_2.class).setup().get();
		new DeferredTask(3, back).run();
		// Key 3 must leave the activity finishing.
		assertTrue(back.isFinishing());

		// Key 7 accepts any LifecycleHolder and throws ClassCastException for anything else.
		new DeferredTask(7, new LifecycleHolder() { }).run();
		try {
			new DeferredTask(7, "not a holder").run();
			fail();
		} catch (ClassCastException expected) {
		}
	}

	@Test
	public void pauseAndStopAreSentOnlyWhenNothingIsResumedOrStarted() {
		C_2 owner = new C_2();
		owner.f = 1;
		owner.e = 0;
		// With f at 1 and e at 0, nothing is sent. With f at 0 and e at 1, only ON_PAUSE is sent
		// and h stays false. With both at 0, ON_PAUSE is sent again, then ON_STOP, and h becomes
		// true.
		new DeferredTask(5, owner).run();
		assertTrue(owner.j.events.isEmpty());

		owner.f = 0;
		owner.e = 1;
		new DeferredTask(5, owner).run();
		assertEquals(List.of(Lifecycle.Event.ON_PAUSE), owner.j.events);
		assertFalse(owner.h);

		owner.e = 0;
		new DeferredTask(5, owner).run();
		assertEquals(List.of(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), owner.j.events);
		assertTrue(owner.h);

		try {
			// A null target must throw a NullPointerException whose message mentions this$0.
			new DeferredTask(5, null).run();
			fail();
		} catch (NullPointerException expected) {
			assertTrue(expected.getMessage().contains("this$0"));
		}
	}

	@Test
	public void recreatesOnlyARunningActivity() {
		ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
		MenuActivity first = controller.get();
		new DeferredTask(6, first).run();
		shadowOf(Looper.getMainLooper()).idle();
		// After idling, key 6 on a running activity has made the controller hold a new instance.
		assertNotSame(first, controller.get());

		MenuActivity finishing = controller.get();
		finishing.finish();
		// Key 6 leaves a finishing activity alone, so the controller keeps the same instance.
		new DeferredTask(6, finishing).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(finishing, controller.get());
	}

	/** A font file holding only a 'meta' table, whose single data map has the given tag. */
	static Uri font(String mapTag, byte[] data) throws Exception {
		ByteBuffer font = ByteBuffer.allocate(12 + 16 + 28 + data.length);
		font.putInt(0x00010000).putShort((short) 1).putShort((short) 16).putShort((short) 0).putShort((short) 0);
		font.put("meta".getBytes()).putInt(0).putInt(28).putInt(28 + data.length);
		font.putInt(1).putInt(0).putInt(0).putInt(1);
		font.put(mapTag.getBytes()).putInt(28).putInt(data.length).put(data);
		// Written to a temp file so the font can be reached through a file uri.
		File file = File.createTempFile("emoji", ".ttf");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(font.array());
		}
		return Uri.fromFile(file);
	}

	static class Recorder implements LoadCallback {
		/**
		 * Successes and failures go into one list in arrival order, so results.get(0) is the first
		 * report, whichever kind it is.
		 */
		final List<Object> results = new ArrayList<>();

		@Override
		public void onLoaded(EmojiMetadata metadata) {
			results.add(metadata);
		}

		@Override
		public void onFailed(Throwable throwable) {
			results.add(throwable);
		}
	}

	@Test
	public void emojiFontLoadReportsItsMetadataOrItsFailure() throws Exception {
		byte[] data = {1, 2, 3, 4, 5};
		Recorder recorder = new Recorder();
		p_2 load = new p_2(RuntimeEnvironment.getApplication(), font("Emji", data), recorder);
		// The font built with the "Emji" tag must load with a typeface and exactly the given
		// bytes, and afterwards l is null.
		new DeferredTask(4, load).run();
		EmojiMetadata metadata = (EmojiMetadata) recorder.results.get(0);
		assertNotNull(metadata.typeface);
		assertArrayEquals(data, metadata.metadata);
		assertNull(load.l);

		// A missing file and a font tagged "Xmji" must both report a Throwable as their first
		// result.
		Uri[] failing = {Uri.fromFile(new File("/no/such/font.ttf")), font("Xmji", data)};
		for (Uri uri : failing) {
			recorder = new Recorder();
			new DeferredTask(4, new p_2(RuntimeEnvironment.getApplication(), uri, recorder)).run();
			assertTrue(recorder.results.get(0) instanceof Throwable);
		}

		// Without a callback nothing is fetched, not even the font source looked at.
		new DeferredTask(4, new p_2(RuntimeEnvironment.getApplication(), null, null)).run();
	}
}
