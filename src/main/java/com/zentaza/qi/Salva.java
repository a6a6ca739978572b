package com.zentaza.qi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Saves the Qi that Perso hands on under the "Punteggio:" key and shows every Qi saved so far,
 * newest last.
 */
public class Salva extends Activity {

	TextView tv;
	SharedPreferences salvati;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salva);

		tv = (TextView) findViewById(R.id.tvsalva);
		salvati = getSharedPreferences("Qi", MODE_PRIVATE);

		String elenco = salvati.getString("Qi:", "");
		// A recreated screen (after a rotation) must not save the same Qi again.
		if (savedInstanceState == null) {
			int qi = getIntent().getIntExtra("Punteggio:", -1);
			elenco = elenco + "Qi:" + qi + "\n";
			salvati.edit().putString("Qi:", elenco).commit();
		}
		tv.setText(elenco);
	}
}
