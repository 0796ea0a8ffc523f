/*
 * Checks that SplashHandler.commitContent delivers an IME content source to a ContentHost view as
 * a ContentPayload. It covers a plain commit, a commit with flag 1, a host that refuses the
 * content, and a source whose permission request throws.
 */
package com.lanlabex.basstunerx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.flow.SplashHandler;
import compat.ContentPayload;
import inputcontent.ContentUriSource;
import widget.ContentHost;

@RunWith(RobolectricTestRunner.class)
public class CommitContentTest {

	/** A view that takes IME content, or leaves all of it when told to. */
	static class Receiver extends View implements ContentHost {
		ContentPayload received;
		boolean refuse;

		Receiver(Context context) {
			super(context);
		}

		@Override
		public ContentPayload onReceiveContent(ContentPayload payload) {
			received = payload;
			// Returning the payload itself means nothing was consumed.
			return refuse ? payload : null;
		}
	}

	static final Uri CONTENT = Uri.parse("content://images/1");
	static final Uri LINK = Uri.parse("https://example.com/1");

	static ContentPayload payload(ContentUriSource source) {
		// Starts with a null clip and source 0. What reaches the view carries a clip built from
		// the content uri and source 2.
		ContentPayload payload = new ContentPayload(null, 0);
		payload.inputContent = source;
		return payload;
	}

	@Test
	public void contentReachesTheViewWithItsClipLinkAndExtras() {
		Receiver receiver = new Receiver(RuntimeEnvironment.getApplication());
		SplashHandler handler = new SplashHandler(receiver);
		InputContentInfo info = new InputContentInfo(CONTENT, new ClipDescription("image", new String[] {"image/png"}), LINK);
		Bundle extras = new Bundle();
		extras.putString("from", "ime");

		// Flag 0 asks for no permission, and the result is true because the receiver took
		// everything.
		assertTrue(handler.commitContent(payload(new ContentUriSource(info)), 0, extras));
		ContentPayload received = receiver.received;
		assertEquals(CONTENT, received.clip.getItemAt(0).getUri());
		assertEquals("image", received.clip.getDescription().getLabel());
		assertEquals(2, received.source);
		assertEquals(LINK, received.linkUri);
		assertSame(extras, received.extras);

		// With flag bit 1 the permission is asked for first and the info rides along in a copy.
		assertTrue(handler.commitContent(payload(new ContentUriSource(info)), 1, extras));
		// Looked up under the extras key that commitContent uses for the wrapped InputContentInfo.
		assertSame(info, receiver.received.extras.getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
		assertEquals(1, extras.size());

		receiver.refuse = true;
		// A host that refuses makes the commit return false.
		assertFalse(handler.commitContent(payload(new ContentUriSource(info)), 0, null));

		// Cleared so the final assertion can tell whether the view was reached at all.
		receiver.received = null;
		ContentUriSource denied = new ContentUriSource(info) {
			@Override
			public void requestPermission() {
				throw new SecurityException("denied");
			}
		};
		// A SecurityException from requestPermission gives false, and the view is never called.
		assertFalse(handler.commitContent(payload(denied), 1, extras));
		assertNull(receiver.received);
	}
}
