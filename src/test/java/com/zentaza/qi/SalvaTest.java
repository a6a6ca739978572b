/*
 * Checks that Perso's salva button hands its Qi to Salva under the budget key, and that Salva
 * appends each saved Qi in order.
 */
package com.zentaza.qi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalvaTest {

	@Test
	public void salva_conservaOgniQiInOrdine() throws Exception {
		Activity perso = QuizTest.avvia(QuizTest.verso("Perso", 300, 120));
		Intent intent = QuizTest.clicca(perso, "salva");
		assertEquals(120, intent.getIntExtra("Punteggio:", -1));
		Activity salva = QuizTest.avvia(intent);
		assertEquals("Qi:120\n", ((TextView) QuizTest.vista(salva, "tvsalva")).getText().toString());

		// The second Salva reads the first entry back from the same preferences and saves 135 from
		// "Punteggio:", ignoring its Qi extra.
		salva = QuizTest.avvia(QuizTest.verso("Salva", 135, 0));
		assertEquals("Qi:120\nQi:135\n", ((TextView) QuizTest.vista(salva, "tvsalva")).getText().toString());
	}
}
