/*
 * One timed quiz question in the level chain, wired the same way as the level before it but
 * forwarding to Livello1_16. The incoming score and qi are read once; a chronometer subtracts
 * elapsed whole seconds from the score on every tick, and the screen closes without continuing if
 * that reaches zero. Each of the four answer buttons sends the time-reduced score and the qi on to
 * the next level, where bgiusto alone adds 2 to qi. Back opens a non-cancelable dialog whose "Si"
 * terminates the process, and the banner ad lives from onCreate to onDestroy.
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

public class Livello1_15 extends Activity implements Serializable {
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

	EditText etliv1_15;

	/**
	 * bottoni per le risposte
	 */
	Button bgiusto, bsbagliato, bavanti, bsbagliato2, bsbagliato3;

	TextView tv, timeLabel, tv2;

	/**
	 * Received score; the time penalty is computed at each use rather than stored back here.
	 */
	int punteggio;

	/**
	 * Running qi, raised by 2 only when bgiusto is clicked.
	 */
	int qi;

	Intent intent, intent2, intent3;

	/**
	 * Refreshed on each tick with the current realtime clock reading.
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
		// Reacts only to the first event of a back press, so a held key cannot reopen the dialog
		// repeatedly; true is returned so the default back behavior does not run.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			handled = true;
			showDialog(CONFIRM_DIALOG);
		} else {
			// Other keys and repeat events fall through to the default handling.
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
		// Returned as null when the id is not CONFIRM_DIALOG.
		Dialog dialog = null;
		switch (id) {
		case CONFIRM_DIALOG:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setMessage("Chiudere l'applicazione?");
			// The dialog can be left only through one of its two buttons.
			builder.setCancelable(false);
			builder.setPositiveButton("Si",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Ends the whole app process rather than just this screen.
							android.os.Process.killProcess(android.os.Process
									.myPid());
							System.exit(0);
							finish();
						}
					});
			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Closing the dialog does not pause the chronometer, so time spent in
							// it still lowers the score.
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
		setContentView(R.layout.livello1_15);
		// Target of every answer button; its extras are filled at click time.
		intent = new Intent(getApplicationContext(), Livello1_16.class);
		// bottoni
		bgiusto = (Button) findViewById(R.id.bgiustoliv1_15);
		bsbagliato2 = (Button) findViewById(R.id.bsbagliato2liv1_15);
		bsbagliato = (Button) findViewById(R.id.bsbagliatoliv1_15);
		bsbagliato3 = (Button) findViewById(R.id.bsbagliato3liv1_15);
		// timer
		chrono = (Chronometer) findViewById(R.id.chrono1_15);
		tv = (TextView) findViewById(R.id.tv);
		tv2 = (TextView) findViewById(R.id.tv2);
		/**
		 * estraggo punteggio e qi dall'intent ricevuto
		 * */
		Intent reintent = getIntent();
		// Both extras default to -1 when absent, which makes the first tick finish the level.
		int punteggioRicevuto = reintent.getIntExtra("Punteggio:", -1);
		int qiRicevuto = reintent.getIntExtra("Qi:", -1);
		// Visible only until the first tick or a click overwrites these views.
		tv.append("Punteggio:" + punteggioRicevuto + "\n");
		tv2.append("Qi:" + qiRicevuto + "\n");
		punteggio = punteggioRicevuto;
		qi = qiRicevuto;
		/**
		 * selezione bottoni
		 * */
		bgiusto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Guards against a double click or a click after the timeout starting Livello1_16
				// twice.
				if (isFinishing()) return;
				setProgressBarIndeterminateVisibility(false);

				// Integer division drops the remainder: 4500 ms counts as 4 seconds.
				int seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
				
				
				setProgressBarIndeterminateVisibility(false);
				
				// qi is increased by 2 in place, then the new value is displayed and sent on.
				tv2.setText(Integer.toString(qi = qi + 2));
				
				// Example: punteggio 80, answer at 15 s, qi 20 sends Punteggio 65 and Qi 22.
				intent.putExtra("Punteggio:", punteggio - seconds);
				intent.putExtra("Qi:", qi);
				startActivity(intent);
				// Applies the slide animation to the activity just started, so it must come right
				// after startActivity.
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
				// Takes this level off the back stack.
				finish();

			}
		});

		bsbagliato.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isFinishing()) return;
				setProgressBarIndeterminateVisibility(false);

				int seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
				// Wrong answer: qi stays the same and only elapsed time reduces the score sent on.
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

		// The tick listener below runs about once per second after this start.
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

				// The remaining score overwrites tv entirely, including the label from onCreate.
				tv.setText(Integer.toString(punteggio - seconds));

				// punteggio esaurito: il livello si chiude
				if (punteggio - seconds <= 0) {
					finish();
				}

			}
		});

		// Must run after setContentView, since it adds the banner to linearLayout.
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

		adMobView = new AdView(this, AdSize.BANNER, ADMOB_ID);
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
		layout.addView(adMobView);
		adMobRequest = new AdRequest();
		// A regular ad request rather than a test one.
		adMobRequest.setTesting(false);
		adMobView.loadAd(adMobRequest);
	}

	@Override
	protected void onDestroy() {
		// adMobView was set by startAds during onCreate.
		adMobView.destroy();
		super.onDestroy();
	}
}
