/*
 * Runs the start screen under Robolectric through the QuizTest helpers. Pressing Inizia must
 * finish Main and start Livello1_1 with a 600 budget and the slide-in transition, and the new
 * level must first show that budget and a Qi of 58.
 */
package com.zentaza.qi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void inizia_avviaLivello1_1ConDieciMinuti() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The package's launch intent is resolved and replayed, so the check fails unless Main is
		// the launcher screen.
		Activity main = QuizTest.avvia(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		assertTrue(main instanceof Main);

		Intent intent = QuizTest.clicca(main, "start");
		assertEquals(Livello1_1.class.getName(), intent.getComponent().getClassName());
		assertEquals(600, intent.getIntExtra("Punteggio:", -1));
		// The shadow records the enter animation passed to overridePendingTransition after
		// startActivity.
		assertEquals(R.anim.slide_in_left, shadowOf(main).getPendingTransitionEnterAnimationResourceId());

		// Read before the chronometer's first tick replaces the label with the bare number.
		Activity livello = Robolectric.buildActivity(Livello1_1.class, intent).create().get();
		assertEquals("Punteggio:600\n", ((TextView) QuizTest.vista(livello, "tv")).getText().toString());
		assertEquals("Qi:58\n", ((TextView) QuizTest.vista(livello, "tv2")).getText().toString());
	}
}
