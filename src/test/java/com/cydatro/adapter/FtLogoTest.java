/*
 * Tests the launch screen. First the launch image shows, then a logo view is added 300 ms after
 * start. FtLogo.deleteLaunchImage removes them, and an extra logo can appear on a white layer.
 * idleFor advances the main looper's clock so delayed posts run on cue, and resetStatics clears
 * FtLogo's single instance between launches.
 */
package com.cydatro.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;

import java.time.Duration;

public class FtLogoTest extends AppTest {
	private static ViewGroup content(Activity activity) {
		return activity.findViewById(android.R.id.content);
	}

	private static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void launchImageThenLogoCentredAfter300ms() {
		ViewGroup content = content(launch());
		assertTrue(content.getChildAt(0).isShown());
		idleFor(250); // starting the activity took some of the 300 ms
		assertEquals(1, content.getChildCount());
		idleFor(50);
		// At 300 ms the logo joins as the second child of content, 800 by 300 pixels, centred,
		// with the asserted solid background colour.
		assertEquals(2, content.getChildCount());
		View logo = content.getChildAt(1);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) logo.getLayoutParams();
		assertEquals(800, lp.width);
		assertEquals(300, lp.height);
		assertEquals(Gravity.CENTER, lp.gravity);
		assertEquals(0xFFF9A825, ((ColorDrawable) logo.getBackground()).getColor());
	}

	@Test
	public void deleteLaunchImageRemovesBothOnceAndStopsALateLogo() throws Exception {
		ViewGroup content = content(launch());
		idleFor(300);
		ImageView launchImage = (ImageView) content.getChildAt(0);
		FtLogo.deleteLaunchImage();
		// idleFor(0) runs what deleteLaunchImage posted without moving the clock: the image is
		// hidden, its drawable cleared and the logo removed.
		idleFor(0);
		assertEquals(View.GONE, launchImage.getVisibility());
		assertNull(launchImage.getDrawable());
		assertEquals(1, content.getChildCount());
		// A second call changes nothing, and content keeps its one child.
		FtLogo.deleteLaunchImage();
		idleFor(0);
		assertEquals(1, content.getChildCount());

		resetStatics();
		content = content(launch());
		// Deleting before the 300 ms pass must stop the logo from being added later; after 1000 ms
		// only the hidden image remains.
		FtLogo.deleteLaunchImage();
		idleFor(1000);
		assertEquals(1, content.getChildCount());
		assertEquals(View.GONE, content.getChildAt(0).getVisibility());
	}

	@Test
	public void extraLogoOnWhiteRemovesItselfAfterThirdLogoTime() throws Exception {
		Activity activity = launch();
		resetStatics(); // FtLogo acts on its first call only
		FtLogo.showLogo(activity, com.cydatro.games.R.drawable.loadingbg, android.R.drawable.star_big_on);
		ViewGroup content = content(activity);
		View layer = content.getChildAt(content.getChildCount() - 1);
		assertEquals(0xFFFFFFFF, ((ColorDrawable) layer.getBackground()).getColor());
		// The white layer stays shown through thirdLogoTime - 1 ms and has detached itself at
		// thirdLogoTime.
		idleFor(FtLogo.thirdLogoTime - 1);
		assertTrue(layer.isShown());
		idleFor(1);
		assertNull(layer.getParent());
	}
}
