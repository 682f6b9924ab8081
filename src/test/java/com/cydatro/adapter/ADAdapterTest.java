/*
 * Tests the ad part that the launched app holds as manager.ftAD, through the return values of
 * showFull and showUnionFull and the fields fullAdSte, isShowfullAdSte and fullAdIndex. idle runs
 * the main looper so that queued loads finish. loads() counts the ad-loaded log lines, which shows
 * whether a new load started.
 */
package com.cydatro.adapter;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ADAdapterTest extends AppTest {
	private ADAdapter ad;

	@Before
	public void start() {
		ad = (ADAdapter) launch().manager.ftAD;
	}

	private static long loads() {
		return ShadowLog.getLogsForTag("haxido").stream().filter(l -> l.msg.equals("onRewardedVideoAdLoaded")).count();
	}

	@Test
	public void rewardedShowSetsFullAdSteAndLoadsTheNext() {
		long loads = loads();
		assertEquals("1", ad.showFull("2"));
		assertEquals("1", ad.fullAdSte);
		idle();
		// After idle, exactly one more ad-loaded line appears, so the next ad is ready and a
		// second show succeeds.
		assertEquals(loads + 1, loads());
		assertEquals("1", ad.showFull("2"));
	}

	@Test
	public void closedEarlyFailedLoadAndFailedShow() {
		// The ad closes before its reward: the show still returns 1, but isShowfullAdSte becomes 2
		// and fullAdSte becomes -1.
		RewardedAd.closeNextEarly();
		assertEquals("1", ad.showFull("1"));
		assertEquals("2", ad.isShowfullAdSte);
		assertEquals("-1", ad.fullAdSte);
		idle();

		// The show works; the load after its close fails.
		RewardedAd.failNextLoad();
		ad.showFull("1");
		idle();
		assertEquals("1", ad.isShowfullAdSte);
		assertEquals("0", ad.showUnionFull());
		// With the load failed, no ad is ready: both show calls return 0, and isShowfullAdSte
		// becomes 0.
		assertEquals("0", ad.showFull("1"));
		idle();
		assertEquals("0", ad.isShowfullAdSte);

		// fullAdSte is reset to 0 so that the -1 after the failed show is a fresh value.
		ad.fullAdSte = "0";
		RewardedAd.failNextShow();
		assertEquals("1", ad.showFull("1"));
		assertEquals("-1", ad.fullAdSte);
		// A failed show starts a new load, and an early close of the next ad counts.
		assertEquals("0", ad.showFull("1"));
		idle();
		RewardedAd.closeNextEarly();
		ad.showFull("1");
		assertEquals("2", ad.isShowfullAdSte);
	}

	@Test
	public void slotOutsideOneToFourFallsBackToTheFirst() {
		// Slot 4 maps to index 3, while 5 and 0 fall back to index 0; idle between shows lets the
		// next ad load.
		for (String slot : new String[]{"4", "5", "4", "0"}) {
			ad.showFull(slot);
			assertEquals(slot.equals("4") ? 3 : 0, ad.fullAdIndex);
			idle();
		}
	}

	@Test
	public void unionAdShowsWhenLoaded() {
		ad.fullAdSte = "0";
		assertEquals("1", ad.showUnionFull());
		assertEquals("1", ad.fullAdSte);
		assertEquals(3, ad.fullAdIndex);
	}
}
