/*
 * One timed quiz question screen in a chain of levels: it reads the running score and qi from the
 * launching intent, and a chronometer counts seconds so that the shown score is the received score
 * minus elapsed seconds. Any of the four answer buttons forwards to Livello1_15 with that reduced
 * score and the qi, and only bgiusto adds 2 to qi first. If the score reaches zero on a tick, the
 * screen closes without starting the next level. The back key opens a confirmation dialog whose
 * "Si" ends the whole process. A banner ad is attached in onCreate and released in onDestroy.
 */
package com.zentaza.qi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.Serializable;

public class Livello1_14 extends Activity implements Serializable {
	private static final long serialVersionUID = 1L;

	AlertDialog alertDialog;

	/**
	 * check per la finestra di dialogo di conferma
	 */
	static final int CONFIRM_DIALOG = 0;

	Button start;

	TextView txt;

	TextView testo;

	ImageView screenshotexit;

	EditText etliv1_14;

	/**
	 * bottoni per le risposte
	 */
	Button bgiusto, bsbagliato, bavanti, bsbagliato2, bsbagliato3;

	TextView tv, timeLabel, tv2;

	/**
	 * Score received from the previous level; it is never decremented itself, the time penalty is
	 * subtracted from it whenever it is shown or passed on.
	 */
	int punteggio;

	/**
	 * Running qi total; only a bgiusto click changes it, by adding 2.
	 */
	int qi;

	Intent intent, intent2, intent3;

	/**
	 * Overwritten on every chronometer tick with the current elapsedRealtime value.
	 */
	long elapsedTime = 1000;

	String currentTime = "";

	/**
	 * timer
	 */
	Chronometer chrono;

	Boolean resume = false;

	/**
	 * estrae con stato vero se preme il tasto indietro
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the first back event of a press opens the dialog, so holding the key does not queue
		// repeated calls; returning true consumes it so the default back handling does not close
		// the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			handled = true;
			showDialog(CONFIRM_DIALOG);
		} else {
			// Every other key, and repeated back events, go to the default handling.
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * crea la finestra di conferma per la chiusura
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// Stays null for any id other than CONFIRM_DIALOG.
		Dialog dialog = null;
		switch (id) {
		case CONFIRM_DIALOG:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setMessage("Chiudere l'applicazione?");
			// Not cancelable, so the dialog closes only through "Si" or "No", not through back or
			// a touch outside it.
			builder.setCancelable(false);
			builder.setPositiveButton("Si",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Kills the app's whole process, not just this activity.
							android.os.Process.killProcess(android.os.Process
									.myPid());
							System.exit(0);
							finish();
						}
					});
			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// The level resumes, but the chronometer kept counting from its base
							// while the dialog was open, so that time is already subtracted.
							dialog.dismiss();
						}
					});
			dialog = builder.create();
			break;
		default:
			break;
		}
		return dialog;

	}

	// invocazione messa in piedi dell'applicazione
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.livello1_14);
		// Extras are added to this intent only when an answer is clicked.
		intent = new Intent(getApplicationContext(), Livello1_15.class);
		// bottoni
		bgiusto = (Button) findViewById(R.id.bgiustoliv1_14);
		bsbagliato2 = (Button) findViewById(R.id.bsbagliato2liv1_14);
		bsbagliato = (Button) findViewById(R.id.bsbagliatoliv1_14);
		bsbagliato3 = (Button) findViewById(R.id.bsbagliato3liv1_14);
		// timer
		chrono = (Chronometer) findViewById(R.id.chrono1_14);
		tv = (TextView) findViewById(R.id.tv);
		tv2 = (TextView) findViewById(R.id.tv2);
		/**
		 * estraggo punteggio e qi dall'intent ricevuto
		 * */
		Intent reintent = getIntent();
		// A missing extra yields -1; with punteggio -1 the first tick computes -1 - 0 <= 0 and
		// closes the level.
		int punteggioRicevuto = reintent.getIntExtra("Punteggio:", -1);
		int qiRicevuto = reintent.getIntExtra("Qi:", -1);
		// These appended lines show only until the first tick replaces tv and a click replaces
		// tv2.
		tv.append("Punteggio:" + punteggioRicevuto + "\n");
		tv2.append("Qi:" + qiRicevuto + "\n");
		punteggio = punteggioRicevuto;
		qi = qiRicevuto;
		/**
		 * selezione bottoni
		 * */
		bgiusto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stops a second click, or a click after the tick closed the level, from launching
				// the next level again.
				if (isFinishing()) return;
				setProgressBarIndeterminateVisibility(false);

				// Whole seconds since the chronometer base, truncated: 2999 ms gives 2.
				int seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);

				setProgressBarIndeterminateVisibility(false);

				// Assignment inside the call: qi grows by 2 and the new value is both shown and
				// sent.
				tv2.setText(Integer.toString(qi = qi + 2));

				// Example: punteggio 100, click at 37 s, qi 10 sends Punteggio 63 and Qi 12.
				intent.putExtra("Punteggio:", punteggio - seconds);
				intent.putExtra("Qi:", qi);
				startActivity(intent);
				// Must follow startActivity to apply the slide animation to that transition.
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
				// Removes this level from the back stack so back cannot return to it.
				finish();

			}
		});

		bsbagliato.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isFinishing()) return;
				setProgressBarIndeterminateVisibility(false);

				int seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
				// Adding 0 leaves qi unchanged for a wrong answer; only the time penalty applies.
				tv2.setText(Integer.toString(qi = qi + 0));

				intent.putExtra("Punteggio:", punteggio - seconds);
				intent.putExtra("Qi:", qi);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
				finish();

			}
		});

		bsbagliato2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isFinishing()) return;
				setProgressBarIndeterminateVisibility(false);

				int seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
				tv2.setText(Integer.toString(qi = qi + 0));

				intent.putExtra("Punteggio:", punteggio - seconds);
				intent.putExtra("Qi:", qi);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
				finish();

			}
		});

		bsbagliato3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isFinishing()) return;
				setProgressBarIndeterminateVisibility(false);

				int seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
				tv2.setText(Integer.toString(qi = qi + 0));

				intent.putExtra("Punteggio:", punteggio - seconds);
				intent.putExtra("Qi:", qi);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
				finish();

			}
		});

		// Ticks about once a second; the listener below computes elapsed time from the base, not
		// from a counter.
		chrono.start();
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			public void onChronometerTick(Chronometer arg0) {

				int seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
				/**
				 * tempo trascorso dall'utente
				 */
				currentTime = seconds + "";
				chrono.setText(currentTime);
				elapsedTime = SystemClock.elapsedRealtime();

				// Replaces the whole text of tv, discarding the "Punteggio:" label appended in
				// onCreate.
				tv.setText(Integer.toString(punteggio - seconds));

				// punteggio esaurito: il livello si chiude
				if (punteggio - seconds <= 0) {
					finish();
				}

			}
		});

		// Needs setContentView first, because it looks up linearLayout in this layout.
		startAds();
	}

	/**
	 * id dell applicazione
	 */
	private static final String ADMOB_ID = "YOUR_ADMOB_ID";

	private AdView adMobView;
	private AdRequest adMobRequest;

	/**
	 * crea vista banner
	 */
	private void startAds() {

		// Banner created with this activity as context and the ADMOB_ID unit id.
		adMobView = new AdView(this, AdSize.BANNER, ADMOB_ID);
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
		layout.addView(adMobView);
		adMobRequest = new AdRequest();
		// Requests a normal ad, not a test ad.
		adMobRequest.setTesting(false);
		adMobView.loadAd(adMobRequest);
	}

	@Override
	protected void onDestroy() {
		// Relies on startAds having run in onCreate to set adMobView.
		adMobView.destroy();
		super.onDestroy();
	}
}
