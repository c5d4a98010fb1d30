/*
 * Builds BrokeniPhoneActivity through setup and finds its ViewPager vpMain. Each page is
 * identified by the drawable resource its ImageView was loaded from. The tests check that the
 * pager starts on page 1 with pages 0 to 2 built. Jumping to an end keeps only that page and its
 * neighbour. Clicking a page swaps its picture from the "a" drawable to the "b" one, and the swap
 * survives the page being dropped and rebuilt.
 */
package com.bravimex.iphone.broken;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrokeniPhoneActivityTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets a fresh activity.
	 */
	private final ViewPager pager = (ViewPager) Robolectric.buildActivity(BrokeniPhoneActivity.class)
			.setup().get().findViewById(R.id.vpMain);

	private static int shown(ImageView page) {
		return shadowOf(page.getDrawable()).getCreatedFromResId();
	}

	/**
	 * A set is used because the order of the pager's children need not follow the page index.
	 */
	private Set<Integer> pagesShown() {
		Set<Integer> pictures = new HashSet<Integer>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			pictures.add(shown((ImageView) pager.getChildAt(i)));
		}
		return pictures;
	}

	@Test
	public void launch() {
		assertEquals(1, pager.getCurrentItem());
		assertEquals(Set.of(R.drawable.s0a, R.drawable.s1a, R.drawable.s2a), pagesShown());
	}

	@Test
	public void swipe() {
		pager.setCurrentItem(2, false);
		// With one page kept on each side, page 2 leaves only 1 and 2, so s0a is gone.
		assertEquals(Set.of(R.drawable.s1a, R.drawable.s2a), pagesShown());
		pager.setCurrentItem(0, false);
		assertEquals(Set.of(R.drawable.s0a, R.drawable.s1a), pagesShown());
	}

	@Test
	public void tap() {
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).performClick();
		}
		assertEquals(Set.of(R.drawable.s0b, R.drawable.s1b, R.drawable.s2b), pagesShown());
		pager.setCurrentItem(2, false);
		// Moving to 2 drops page 0, and moving back to 0 rebuilds it, so s0b shows that the tap
		// outlived the page's view.
		pager.setCurrentItem(0, false);
		assertEquals(Set.of(R.drawable.s0b, R.drawable.s1b), pagesShown());
	}
}
