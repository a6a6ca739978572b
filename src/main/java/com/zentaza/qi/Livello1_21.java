/*
 * Same level flow as the previous screen, with its own layout and widget ids. It takes the score
 * and IQ from the intent and counts elapsed seconds against the score on each chronometer tick,
 * closing the screen when the remaining score reaches zero. Any of the four answer buttons
 * forwards the time-reduced score and the IQ to Livello1_22. Only the correct button adds 3 to the
 * IQ. BACK asks for confirmation before ending the process, and a banner ad lives from the end of
 * onCreate until onDestroy.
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

public class Livello1_21 extends Activity implements Serializable {

	/**
	 * Incoming score. The live remaining score is recomputed as this minus the elapsed seconds,
	 * both on each tick and on each click.
	 */
	int punteggio;
	/**
	 * Incoming IQ; only the correct-answer button adds to it.
	 */
	int qi;

	Button bavanti;
	Button bgiusto;
	Button bsbagliato;
	Button bsbagliato2;
	Button bsbagliato3;
	EditText etliv1_21;
	/**
	 * Shared by the four answer handlers; each overwrites both extras before starting the next
	 * level.
	 */
	Intent intent;
	Intent intent2;
	Intent intent3;
	Chronometer chrono;
	TextView testo;
	TextView timeLabel;
	Button start;
	TextView tv;
	TextView tv2;
	TextView txt;
	ImageView screenshotexit;
	/**
	 * Refreshed on each tick with the current realtime clock value, while currentTime gets the
	 * seconds string.
	 */
	long elapsedTime = 1000L;
	String currentTime = "";
	Boolean resume = false;
	/** Constant value for this dialog, see onCreateDialog(). */
	static final int CONFIRM_DIALOG = 0;
	AlertDialog alertDialog;

	//banner
	private static final String ADMOB_ID = "YOUR_ADMOB_ID";
	private AdView adMobView;
	private AdRequest adMobRequest;
	private static final long serialVersionUID = 1L;

	// mostro l'alert dialog quando l'utente preme il tasto BACK
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the initial BACK event shows the dialog; key repeats and other keys fall through to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showDialog(CONFIRM_DIALOG); // showing the dialog
			return true; // so we don't propagate it
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Called when onKeyDown detects BACK press */
	protected Dialog onCreateDialog(int id) {
		// A managed dialog: it is created here once per id and reused by later showDialog calls.
		// Unknown ids return null.
		switch (id) {
		case CONFIRM_DIALOG:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Chiudere l'applicazione?");
			// Cannot be dismissed without an explicit Si or No.
			builder.setCancelable(false);
			builder.setPositiveButton("Si",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Si terminates the entire process rather than returning to an earlier
							// screen.
							android.os.Process.killProcess(android.os.Process
									.myPid());
							System.exit(0);
							finish();
						}
					});
			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();

						}
					});
			AlertDialog alert = builder.create();
			return alert;
		}
		return null;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.livello1_21);

		// Right and wrong answers both lead to Livello1_22.
		intent = new Intent(getApplicationContext(), Livello1_22.class);

		bgiusto = (Button) findViewById(R.id.bgiustoliv1_21);
		bsbagliato2 = (Button) findViewById(R.id.bsbagliato2liv1_21);
		bsbagliato = (Button) findViewById(R.id.bsbagliatoliv1_21);
		bsbagliato3 = (Button) findViewById(R.id.bsbagliato3liv1_21);

		chrono = (Chronometer) findViewById(R.id.chrono1_21); //riferito al layout .xml

		tv = (TextView) findViewById(R.id.tv);
		tv2 = (TextView) findViewById(R.id.tv2);

		// ricezione dati
		Intent receiverIntent = getIntent();
		// A missing extra yields -1, which makes the first tick's remaining score -1 and finishes
		// the level immediately.
		int punteggioRicevuto = receiverIntent.getIntExtra("Punteggio:", -1);
		int qiRicevuto = receiverIntent.getIntExtra("Qi:", -1);

		// The first tick overwrites tv, and tv2 keeps this text until a button replaces it with
		// the bare IQ number.
		tv.append("Punteggio:" + punteggioRicevuto+"\n");
		tv2.append("Qi:" + qiRicevuto+"\n");
this.punteggio=punteggioRicevuto;
this.qi=qiRicevuto;

		// clic tasti
		bgiusto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Ignores clicks once finishing has begun, so a double tap cannot start the next
				// level twice.
				if (isFinishing()) return;
				setProgressBarIndeterminateVisibility(false);
				// scrivo in chrono il tempoche passa e lo sottraggo dal
				// punteggio
				long chromillis = SystemClock.elapsedRealtime()
						- chrono.getBase();
				// Integer division drops the fraction. For example, 30,900 ms is 30 seconds, so a
				// received score of 70 is sent on as 40.
				int chronoseconds = (int) (chromillis / 1000);
				setProgressBarIndeterminateVisibility(false);

				// The IQ grows only here. The three wrong-answer buttons send it on unchanged.
				qi = qi + 3;// cambio in +3 il numero di qi man mano che
				// si risponde alle domande
				tv2.setText(Integer.toString(qi));

				// trasferisco i dati al livello successivo
				intent.putExtra("Punteggio:", punteggio - chronoseconds);
				intent.putExtra("Qi:", qi);
				// The next level reads these two keys with getIntExtra, the same way this level
				// read them.
				startActivity(intent);

				// effetto slide left
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
				// Finishing right after the transition override means this level is not kept in
				// the back stack.
				finish();
			}
		});
		// Identical to the correct handler minus the IQ increment.
		bsbagliato.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isFinishing()) return;
				setProgressBarIndeterminateVisibility(false);
				long chromillis = SystemClock.elapsedRealtime()
						- chrono.getBase();
				int chronoseconds = (int) (chromillis / 1000);

				tv2.setText(Integer.toString(qi));

				// TRASFERIAMO I DATI AL LIVELLO SUCCESSIVO
				intent.putExtra("Punteggio:", punteggio - chronoseconds);
				intent.putExtra("Qi:", qi);
				startActivity(intent);

				// EFFETTO SLIDE LEFT
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
				finish();
			}
		});
		bsbagliato2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isFinishing()) return;
				setProgressBarIndeterminateVisibility(false);
				long chromillis = SystemClock.elapsedRealtime()
						- chrono.getBase();
				int chronoseconds = (int) (chromillis / 1000);

				tv2.setText(Integer.toString(qi));

				// TRASFERIAMO I DATI AL LIVELLO SUCCESSIVO
				intent.putExtra("Punteggio:", punteggio - chronoseconds);
				intent.putExtra("Qi:", qi);
				startActivity(intent);

				// EFFETTO SLIDE LEFT
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
				finish();
			}
		});
		bsbagliato3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isFinishing()) return;
				setProgressBarIndeterminateVisibility(false);
				long chromillis = SystemClock.elapsedRealtime()
						- chrono.getBase();
				int chronoseconds = (int) (chromillis / 1000);

				tv2.setText(Integer.toString(qi));

				// TRASFERIAMO I DATI AL LIVELLO SUCCESSIVO
				intent.putExtra("Punteggio:", punteggio - chronoseconds);
				intent.putExtra("Qi:", qi);
				startActivity(intent);

				// EFFETTO SLIDE LEFT
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
				finish();
			}
		});

		// loop cronometro tick
		chrono.start();

		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

			public void onChronometerTick(Chronometer arg0) {

				long chromillis = SystemClock.elapsedRealtime()
						- chrono.getBase();
				int chronoseconds = (int) (chromillis / 1000);
				currentTime = chronoseconds + "";
				// Shows plain elapsed seconds in place of the chronometer's default formatted
				// time.
				arg0.setText(currentTime);

				// scrive in chrono.text il valore che esce dalla conversione da
				// millisecondi a secondi
				elapsedTime = SystemClock.elapsedRealtime();
				tv.setText(Integer.toString(punteggio - chronoseconds));
				// chiude il livello quando il punteggio si esaurisce
				if (punteggio - chronoseconds <= 0) {
					// Time running out just closes this screen, without starting Livello1_22.
					finish();
				}
			}
		});
		
		//banner

		startAds();
		

	}


/**
 * Creates the banner view in code, adds it to the linearLayout container, and loads a non-test ad
 * request.
 */
private void startAds() {
// Code to instantiate and start the AdRequest goes here.
adMobView = new AdView(this, AdSize.BANNER, ADMOB_ID);
LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout);
layout.addView(adMobView);
adMobRequest = new AdRequest();
adMobRequest.setTesting(false);
adMobView.loadAd(adMobRequest);

}

	@Override
	protected void onDestroy() {
		// Relies on startAds having run at the end of onCreate, since that is the only place
		// adMobView is set.
		adMobView.destroy();
		super.onDestroy();
	}
}
