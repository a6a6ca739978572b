/*
 * Drives the 33 levels and Perso under Robolectric through static helpers that MainTest and
 * SalvaTest reuse. verso builds the intent a screen would receive. avvia brings that screen up.
 * vista finds views by resource name. clicca presses a button and returns the intent it started.
 * The tests cover a full run of right answers, wrong or partial answers, clearing choices, the
 * timer, the back-key dialog and sharing from Perso.
 */
package com.zentaza.qi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * Typed right answers for levels 1 to 8, indexed by level minus one.
	 */
	static final String[] RISPOSTE = { "m", "15", "8", "6", "5", "4", "1", "2" };

	/**
	 * An explicit intent by class name, carrying the budget and the Qi under keys that keep their
	 * trailing colon.
	 */
	static Intent verso(String classe, int punteggio, int qi) {
		return new Intent().setClassName("com.zentaza.qi", "com.zentaza.qi." + classe)
				.putExtra("Punteggio:", punteggio).putExtra("Qi:", qi);
	}

	static Intent livello(int n, int punteggio, int qi) {
		return verso("Livello1_" + n, punteggio, qi);
	}

	@SuppressWarnings("unchecked")
	static Activity avvia(Intent intent) throws Exception {
		// The activity class comes from the intent's component, so an intent returned by clicca
		// can be replayed unchanged.
		Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() runs create through resume, so the views exist and their listeners are attached
		// before any click.
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	static <T extends View> T vista(Activity a, String nome) {
		return a.findViewById(a.getResources().getIdentifier(nome, "id", a.getPackageName()));
	}

	static Intent clicca(Activity a, String nome) {
		vista(a, nome).performClick();
		// Every button that moves on must also finish its own screen.
		assertTrue(a.isFinishing());
		// Pops the oldest started intent, or gives null if nothing was started.
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Only ticks boxes and never unticks them.
	 */
	static void spunta(Activity a, String... nomi) {
		for (String nome : nomi)
			((CompoundButton) vista(a, nome)).setChecked(true);
	}

	/** Gives level n its right answer and returns the intent it starts. */
	static Intent rispondiGiusto(Activity a, int n) {
		// Levels 1 to 8 take typed text, 9 to 25 move on from a single right button, and 26 to 33
		// need ticks before the forward button. Levels 26 to 29 have two right boxes, so level 27
		// ticks bgiustoliv1_27 and bgiusto2liv1_27 and then presses bavantiliv1_27.
		if (n <= 8) {
			((TextView) vista(a, "etliv1_" + n)).setText(RISPOSTE[n - 1]);
			return clicca(a, "Bavanti1_" + n);
		}
		if (n <= 25)
			return clicca(a, "bgiustoliv1_" + n);
		spunta(a, "bgiustoliv1_" + n);
		if (n <= 29)
			spunta(a, "bgiusto2liv1_" + n);
		return clicca(a, "bavantiliv1_" + n);
	}

	@Test
	public void ilQuizIntero_arrivaAPersoConQi150() throws Exception {
		Intent intent = livello(1, 600, 0);
		// Each level starts from the intent the previous one handed on.
		for (int n = 1; n <= 33; n++) {
			Activity a = avvia(intent);
			assertEquals("com.zentaza.qi.Livello1_" + n, a.getClass().getName());
			intent = rispondiGiusto(a, n);
			// The clock is never advanced here, so the budget reaches every level unchanged.
			assertEquals(600, intent.getIntExtra("Punteggio:", -1));
		}
		Activity perso = avvia(intent);
		assertTrue(perso instanceof Perso);
		assertEquals("Punteggio:600\n", ((TextView) vista(perso, "tvend")).getText().toString());
		// 33 right answers starting from Qi 0 end at 150.
		assertEquals("Qi:150\n", ((TextView) vista(perso, "testolivend")).getText().toString());
	}

	static int qiDopo(Activity a, String bottone) {
		return clicca(a, bottone).getIntExtra("Qi:", -1);
	}

	@Test
	public void risposteSbagliateOVuote_avanzanoSenzaQi() throws Exception {
		Activity a = avvia(livello(1, 100, 0));
		((TextView) vista(a, "etliv1_1")).setText("m");
		// At level 1 from Qi 0, "m" and "M" both give 59, while a blank answer gives 58.
		assertEquals(59, qiDopo(a, "Bavanti1_1"));
		a = avvia(livello(1, 100, 0));
		((TextView) vista(a, "etliv1_1")).setText("M");
		assertEquals(59, qiDopo(a, "Bavanti1_1"));
		a = avvia(livello(1, 100, 0));
		assertEquals(58, qiDopo(a, "Bavanti1_1"));

		// From Qi 70, a wrong answer or wrong button passes 70 on unchanged.
		a = avvia(livello(2, 100, 70));
		((TextView) vista(a, "etliv1_2")).setText("16");
		assertEquals(70, qiDopo(a, "Bavanti1_2"));

		for (String b : new String[] { "bsbagliatoliv1_9", "bsbagliato2liv1_9", "bsbagliato3liv1_9" })
			assertEquals(70, qiDopo(avvia(livello(9, 100, 70)), b));

		// One right box out of two on level 26 gains nothing.
		a = avvia(livello(26, 100, 70));
		spunta(a, "bgiusto2liv1_26");
		assertEquals(70, qiDopo(a, "bavantiliv1_26"));

		a = avvia(livello(30, 100, 70));
		spunta(a, "bsbagliatoliv1_30");
		assertEquals(70, qiDopo(a, "bavantiliv1_30"));

		// Ticking wrong boxes together with the right ones also gains nothing.
		a = avvia(livello(26, 100, 70));
		spunta(a, "bgiustoliv1_26", "bgiusto2liv1_26", "bsbagliatoliv1_26", "bsbagliato2liv1_26", "bsbagliato4liv1_26");
		assertEquals(70, qiDopo(a, "bavantiliv1_26"));
		a = avvia(livello(30, 100, 70));
		spunta(a, "bgiustoliv1_30", "bsbagliato3liv1_30");
		assertEquals(70, qiDopo(a, "bavantiliv1_30"));
	}

	@Test
	public void annulla_toglieOgniScelta() throws Exception {
		Activity a = avvia(livello(27, 100, 70));
		String[] scelte = { "bgiustoliv1_27", "bgiusto2liv1_27", "bsbagliatoliv1_27", "bsbagliato2liv1_27", "bsbagliato4liv1_27" };
		spunta(a, scelte);
		// Annulla must untick every box, and moving on afterwards adds nothing.
		vista(a, "bannullaliv1_27").performClick();
		for (String scelta : scelte)
			assertFalse(((CompoundButton) vista(a, scelta)).isChecked());
		assertEquals(70, qiDopo(a, "bavantiliv1_27"));

		a = avvia(livello(31, 100, 70));
		spunta(a, "bgiustoliv1_31");
		vista(a, "bannullaliv1_31").performClick();
		assertFalse(((CompoundButton) vista(a, "bgiustoliv1_31")).isChecked());
		assertEquals(70, qiDopo(a, "bavantiliv1_31"));
	}

	@Test
	public void ilTempo_scalaIlPunteggioEChiudeAZero() throws Exception {
		Activity a = avvia(livello(12, 10, 70));
		// Three simulated seconds take a budget of 10 down to 7, shown as a bare number and handed
		// on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("7", ((TextView) vista(a, "tv")).getText().toString());
		assertEquals(7, clicca(a, "bgiustoliv1_12").getIntExtra("Punteggio:", -1));

		// A budget of 3 runs out after three seconds, and the level closes without starting
		// another screen.
		a = avvia(livello(12, 3, 70));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void indietro_chiedeDiChiudereENoRestaNelLivello() throws Exception {
		// Steps 1 to 33 are the levels and step 34 is Perso.
		for (int n = 1; n <= 34; n++) {
			Activity a = avvia(n <= 33 ? livello(n, 100, 70) : verso("Perso", 100, 70));
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals("Chiudere l'applicazione?", shadowOf(dialog).getMessage().toString());
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// Runs the dismissal that the negative button posts.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
			assertFalse(a.isFinishing());
		}
	}

	@Test
	public void perso_mostraQiELoCondivide() throws Exception {
		Activity a = avvia(verso("Perso", 42, 150));
		assertEquals("Punteggio:42\n", ((TextView) vista(a, "tvend")).getText().toString());
		assertEquals("Qi:150\n", ((TextView) vista(a, "testolivend")).getText().toString());
		Intent condividi = clicca(a, "share");
		assertEquals(Intent.ACTION_SEND, condividi.getAction());
		assertEquals("text/plain", condividi.getType());
		// The shared text carries only the Qi, not the budget.
		assertEquals("Il tuo Qi è:150\n", condividi.getStringExtra(Intent.EXTRA_TEXT));
	}
}
