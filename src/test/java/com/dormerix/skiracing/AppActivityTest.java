/*
 * Starts the activity once and checks that its DrawView is the first content child and that it
 * stores itself as the static context.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.ViewGroup;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void setupShowsTheDrawViewAndSetsTheContext() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(activity.drawView, content.getChildAt(0));
		assertSame(activity, AppActivity.context);
	}
}
