/*
 * One quiz level screen. It reads a score and an IQ value from the launching intent and starts a
 * chronometer. On every tick the chronometer subtracts the elapsed whole seconds from the score
 * and closes the screen once the result reaches zero. Each of the four answer buttons takes the
 * same elapsed seconds, sends the reduced score and the IQ (raised by 3 only for the correct
 * button) to Livello1_21, and finishes this screen. BACK opens a confirmation dialog that ends the
 * whole process, and a banner ad is built at the end of onCreate and destroyed in onDestroy.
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

public class Livello1_20 extends Activity implements Serializable {

	/**
	 * Score received from the previous level. It is never decremented in place: the value shown
	 * and passed on is always this minus the seconds on the chronometer.
	 */
	int punteggio;
	/**
	 * IQ received from the previous level; only the correct-answer handler changes it.
	 */
	int qi;

	Button bavanti;
	Button bgiusto;
	Button bsbagliato;
	Button bsbagliato2;
	Button bsbagliato3;
	EditText etliv1_20;
	/**
	 * One intent shared by all four answer buttons; each click overwrites the same two extras
	 * before its single startActivity call.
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
	 * Overwritten on every chronometer tick with the current realtime clock reading, alongside
	 * currentTime holding the seconds text.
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
		// Only the first event of a BACK press opens the dialog; auto-repeat events while the key
		// is held, and every other key, get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showDialog(CONFIRM_DIALOG); // showing the dialog
			return true; // so we don't propagate it
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Called when onKeyDown detects BACK press */
	protected Dialog onCreateDialog(int id) {
		// showDialog builds a dialog through this method once per id and reuses it afterwards; any
		// id other than CONFIRM_DIALOG yields null.
		switch (id) {
		case CONFIRM_DIALOG:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Chiudere l'applicazione?");
			// Not cancelable, so the dialog cannot be dismissed without choosing Si or No.
			builder.setCancelable(false);
			builder.setPositiveButton("Si",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Choosing Si ends the whole app process, not just this level.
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
		setContentView(R.layout.livello1_20);

		// Every answer button advances to Livello1_21, whether the answer was right or wrong.
		intent = new Intent(getApplicationContext(), Livello1_21.class);

		bgiusto = (Button) findViewById(R.id.bgiustoliv1_20);
		bsbagliato2 = (Button) findViewById(R.id.bsbagliato2liv1_20);
		bsbagliato = (Button) findViewById(R.id.bsbagliatoliv1_20);
		bsbagliato3 = (Button) findViewById(R.id.bsbagliato3liv1_20);

		chrono = (Chronometer) findViewById(R.id.chrono1_20);

		tv = (TextView) findViewById(R.id.tv);
		tv2 = (TextView) findViewById(R.id.tv2);

				// ricezione dati
				Intent receiverIntent = getIntent();
				// Both extras default to -1 when absent. With a score of -1 the first tick
				// computes -1 - 0 = -1, which is <= 0, so the level closes at once.
				int punteggioRicevuto = receiverIntent.getIntExtra("Punteggio:", -1);
				int qiRicevuto = receiverIntent.getIntExtra("Qi:", -1);
		
				// The appended text in tv lasts only until the first tick replaces it. tv2 keeps
				// its text until an answer button overwrites it.
				tv.append("Punteggio:" + punteggioRicevuto+"\n");
				tv2.append("Qi:" + qiRicevuto+"\n");
		this.punteggio=punteggioRicevuto;
		this.qi=qiRicevuto;

		// clic tasti
		bgiusto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stops a second tap, or a tap after the timer has already closed the level, from
				// launching the next level again.
				if (isFinishing()) return;
				setProgressBarIndeterminateVisibility(false);
				// scrivo in chrono il tempoche passa e lo sottraggo dal
				// punteggio
				long chromillis = SystemClock.elapsedRealtime()
						- chrono.getBase();
				// Truncates to whole seconds. For example, 12,500 ms gives 12, so a score of 100
				// passes 88 on.
				int chronoseconds = (int) (chromillis / 1000);
				setProgressBarIndeterminateVisibility(false);

				// Only the correct button raises the IQ; the three wrong buttons forward it
				// unchanged, so the score penalty depends on time alone.
				qi = qi + 3;// cambio in +3 il numero di qi man mano che
							// si risponde alle domande
				tv2.setText(Integer.toString(qi));

				// trasferisco i dati al livello successivo
				intent.putExtra("Punteggio:", punteggio - chronoseconds);
				intent.putExtra("Qi:", qi);
				// The transition override follows startActivity so that it applies to this switch.
				// Finishing removes this level, so BACK from the next screen does not return here.
				startActivity(intent);

				// effetto slide left
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
				finish();
			}
		});
		// Same as the correct-answer handler except that the IQ is not incremented.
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

		// setBase is never called, so seconds count from the Chronometer's default base, which is
		// the realtime clock when the view was built.
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

			public void onChronometerTick(Chronometer arg0) {

				long chromillis = SystemClock.elapsedRealtime()
						- chrono.getBase();
				int chronoseconds = (int) (chromillis / 1000);
				currentTime = chronoseconds + "";
				// Replaces the chronometer's own minutes:seconds text with a bare count of
				// seconds.
				arg0.setText(currentTime);

				// scrive in chrono.text il valore che esce dalla conversione da
				// millisecondi a secondi
				elapsedTime = SystemClock.elapsedRealtime();
				tv.setText(Integer.toString(punteggio - chronoseconds));
				// chiude il livello quando il punteggio si esaurisce
				if (punteggio - chronoseconds <= 0) {
					// Running out of score only finishes this screen; no next level is started.
					finish();
				}
			}
		});
		
		//banner

				startAds();
				

	}

	
	/**
	 * Builds a banner AdView in code, appends it to the layout's linearLayout container, and
	 * requests an ad with test mode off.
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
		// adMobView is assigned only in startAds, the last step of onCreate, so onCreate must have
		// run to completion before this point.
		adMobView.destroy();
		super.onDestroy();
	}
}
