/*
 * Runs one timed quiz screen. onCreate reads the running score and Qi passed in by the previous
 * screen, starts the chronometer, and wires one correct answer button and three wrong ones. Each
 * chronometer tick shows the seconds elapsed and the score left after subtracting them, and closes
 * the screen once that reaches zero. Any answer tap sends the time-reduced score and the Qi to
 * Livello1_13 through the same two intent extras keys, with 2 added to the Qi only for the correct
 * button, then finishes this screen. Back opens a confirm dialog, and a banner ad is attached at
 * the end of onCreate and released in onDestroy.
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

public class Livello1_12 extends Activity implements Serializable {

	private static final long serialVersionUID = 1L;
	Button bavanti;
	Button bgiusto;

	Button bsbagliato;
	Button bsbagliato2;
	Button bsbagliato3;

	Button start;
	AlertDialog alertDialog;
	
	Chronometer chrono;
	long elapsedTime = 1000;
	String currentTime = "";

	/**
	 * Score carried between levels: copied from the incoming intent in onCreate, then read by the
	 * tick listener and by all four answer buttons.
	 */
	int punteggio;
	/**
	 * Qi carried between levels: copied from the incoming intent in onCreate, and raised only by
	 * the correct answer button.
	 */
	int qi;

	TextView tv;
	TextView tv2;
	TextView timeLabel;
	TextView txt;
	TextView testo;
	ImageView screenshotexit;
	

	EditText etliv1_12;

	/**
	 * Built once in onCreate and shared by the four buttons, so whichever answer is tapped fills
	 * the same two extras before it launches the next level.
	 */
	Intent intent;
	Intent intent2;
	Intent intent3;

	Boolean resume = false;

	/**
	 * Id passed to showDialog and matched in onCreateDialog.
	 */
	static final int CONFIRM_DIALOG = 0;

	/**
	 * Only the first down event of a Back press opens the confirm dialog and consumes the key.
	 * Repeat events while Back is held, and every other key, go to the default Activity handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	        boolean result = true;
	        switch (keyCode) {
	        case KeyEvent.KEYCODE_BACK: {
	                if (event.getRepeatCount() == 0) {
	                        result = true;
	                        showDialog(CONFIRM_DIALOG);
	                } else {
	                        result = super.onKeyDown(keyCode, event);
	                }
	                break;
	        }
	        default: {
	                result = super.onKeyDown(keyCode, event);
	        }
	        }
	        return result;
	}
	/**
	 * The Activity calls this the first time showDialog runs with CONFIRM_DIALOG and reuses the
	 * returned dialog on later Back presses. Any other id yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
	        Dialog dialog = null;
	        switch (id) {

	        case CONFIRM_DIALOG: {
	                AlertDialog.Builder builder = new AlertDialog.Builder(this);
	                builder.setMessage("Chiudere l'applicazione?");
	                // Not cancelable, so Back cannot dismiss it; the user must pick one of the two
	                // buttons.
	                builder.setCancelable(false);
	                builder.setPositiveButton("Si",
	                                new DialogInterface.OnClickListener() {
	                                        public void onClick(DialogInterface dialog, int id) {

	                                                // Choosing yes ends the whole app process, not only
	                                                // this level.
	                                                android.os.Process.killProcess(android.os.Process.myPid());
	                                                System.exit(0);

	                                                Livello1_12.this.finish();
	                                        }
	                                });
	                builder.setNegativeButton("No",
	                                new DialogInterface.OnClickListener() {
	                                        public void onClick(DialogInterface dialog, int id) {
	                                                // No only closes the dialog. The chronometer is not
	                                                // stopped, so the remaining score keeps dropping
	                                                // while the dialog is open.
	                                                dialog.dismiss();
	                                        }
	                                });
	                dialog = builder.create();

	        }
	        default:
	                break;
	        }
	        return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.livello1_12);

		// Destination of every answer button: the following level.
		intent = new Intent(getApplicationContext(),
				com.zentaza.qi.Livello1_13.class);

		bgiusto = (Button) findViewById(R.id.bgiustoliv1_12);

		bsbagliato2 = (Button) findViewById(R.id.bsbagliato2liv1_12);

		bsbagliato = (Button) findViewById(R.id.bsbagliatoliv1_12);
		
		bsbagliato3 = (Button) findViewById(R.id.bsbagliato3liv1_12);


		chrono = (Chronometer) findViewById(R.id.chrono1_12);

		// TextView
		tv = (TextView) findViewById(R.id.tv);
		tv2 = (TextView) findViewById(R.id.tv2);

		// The local intent3, punteggio and qi shadow the fields of the same names. Their values
		// are copied into the fields below so the listeners can read them. A missing extra is
		// shown and carried on as -1.
		Intent intent3 = getIntent();
		int punteggio = intent3.getIntExtra("Punteggio:", -1);
		int qi = intent3.getIntExtra("Qi:", -1);

		// These labelled texts last only until the first tick replaces tv, or an answer tap
		// replaces tv2, with a bare number.
		tv.append("Punteggio:" + punteggio + "\n");
		tv2.append("Qi:" + qi + "\n");

		this.punteggio = punteggio;
		this.qi = qi;

		
		// bottoni
		
		bgiusto.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// Once finish has been called, later taps return here, so a quick second tap
				// cannot launch the next level twice.
				if (isFinishing()) return;
				Livello1_12.this.setProgressBarIndeterminateVisibility(false);

				int seconds;
				// Whole seconds since the chronometer's base. Integer division truncates, e.g.
				// 12,800 ms gives 12.
				seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);

				Livello1_12.this.setProgressBarIndeterminateVisibility(false);

				// Text2 View

				tv2.setText(Integer.toString(Livello1_12.this.qi = Livello1_12.this.qi + 2));

				// The correct answer has just raised qi by 2. The score sent on is the current
				// score minus the elapsed seconds, e.g. 100 and 12 s give 88.
				intent.putExtra("Punteggio:", (Livello1_12.this.punteggio - seconds));
				intent.putExtra("Qi:", Livello1_12.this.qi);
				startActivity(intent);
				// Called right after startActivity, so the slide animation applies to this
				// transition.
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

				// Finishing removes this level, so it is not left behind the next one.
				Livello1_12.this.finish();
				
			}
		});
		
		

		bsbagliato.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				if (isFinishing()) return;
				Livello1_12.this.setProgressBarIndeterminateVisibility(false);

				int seconds;
				seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);

				// A wrong answer leaves qi unchanged (plus 0) but still forwards the time-reduced
				// score, so the game moves on to the next level anyway.
				tv2.setText(Integer.toString(Livello1_12.this.qi = Livello1_12.this.qi + 0));

				intent.putExtra("Punteggio:", (Livello1_12.this.punteggio - seconds));
				intent.putExtra("Qi:", Livello1_12.this.qi);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

				Livello1_12.this.finish();
			}
		});

		bsbagliato2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				if (isFinishing()) return;
				Livello1_12.this.setProgressBarIndeterminateVisibility(false);

				int seconds;
				seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);

				// Same as the first wrong answer: qi unchanged, score reduced by the elapsed
				// seconds.
				tv2.setText(Integer.toString(Livello1_12.this.qi = Livello1_12.this.qi + 0));

				intent.putExtra("Punteggio:", (Livello1_12.this.punteggio - seconds));
				intent.putExtra("Qi:", Livello1_12.this.qi);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

				Livello1_12.this.finish();
			}
		});
		
		bsbagliato3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				if (isFinishing()) return;
				
				Livello1_12.this.setProgressBarIndeterminateVisibility(false);

				int seconds;
				seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);

				
				// Same handling as the other wrong answers.
				tv2.setText(Integer.toString(Livello1_12.this.qi = Livello1_12.this.qi + 0));

				intent.putExtra("Punteggio:", (Livello1_12.this.punteggio - seconds));
				intent.putExtra("Qi:", Livello1_12.this.qi);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

				Livello1_12.this.finish();
			}
		});
		

		// Starts the count that the tick listener and the buttons measure against the
		// chronometer's base.
		chrono.start();
		// cronometro

		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			// Replaces the chronometer's formatted time with a plain count of seconds, and shows
			// the score that is left after subtracting them.
			public void onChronometerTick(Chronometer chronometer) {
				int seconds;
				seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);

				currentTime = "" + seconds;
				chronometer.setText(currentTime);

				elapsedTime = SystemClock.elapsedRealtime();

				tv.setText(Integer.toString(Livello1_12.this.punteggio - seconds));

				// At zero or below, the level closes without starting the next screen. For
				// example, a score of 30 runs out at the 30th second.
				if ((Livello1_12.this.punteggio - seconds) <= 0) { // player loses
					
					Livello1_12.this.finish();
				}

			}
		});
		
		// Called after setContentView, because the ad is placed into the inflated linearLayout
		// container.
		startAds();

	}

	private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";
	private AdView adMobView;
	private AdRequest adMobRequest;

	/**
	 * Creates a banner ad view, appends it to the layout's LinearLayout and requests a non-test
	 * ad.
	 */
	private void startAds() {
		adMobView = new AdView(this, AdSize.BANNER, ADMOB_ID);
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
		layout.addView(adMobView);
		adMobRequest = new AdRequest();
		adMobRequest.setTesting(false);
		adMobView.loadAd(adMobRequest);
	} 


	@Override
	protected void onDestroy() {
		// Releases the ad view created in startAds before the Activity is torn down.
		adMobView.destroy();
		super.onDestroy();
	}
}
