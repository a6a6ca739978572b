/*
 * Runs the next timed question screen in the chain, with the same logic as the previous level.
 * onCreate takes the score and Qi passed in, starts the chronometer and wires four answer buttons
 * that forward the updated values to Livello1_24 before finishing. Every chronometer tick shows
 * the score left after subtracting the elapsed seconds, and the screen closes once that reaches
 * zero. Back opens a confirmation dialog instead of leaving.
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

public class Livello1_23 extends Activity implements Serializable {
	private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";

	private AdView adMobView;
	private AdRequest adMobRequest;
	ImageView screenshotexit;
	TextView txt;

	private static final long serialVersionUID = 1L;
	Button bsbagliato2, bsbagliato, bsbagliato3, bgiusto, start, bavanti;
	Chronometer chrono;
	AlertDialog alertDialog;
	EditText etliv1_23;
	long elapsedTime = 1000;

	String currentTime = "";
	TextView timeLabel;
	Intent intent, intent2, intent3;
	Boolean resume = false;
	int punteggio;
	int qi;
	TextView tv, testo, tv2;
	static final int CONFIRM_DIALOG = 0;

	/**
	 * Only a fresh back press (repeat count 0) shows the dialog, and it is consumed by returning
	 * true. All other keys fall through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Handle the back button
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			// Ask the user if they want to quit
			showDialog(CONFIRM_DIALOG);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * Activity calls this once per id and then reuses the dialog; ids other than CONFIRM_DIALOG
	 * get null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case CONFIRM_DIALOG:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// setCancelable(false) forces a choice: the dialog closes only through Si or No.
			builder.setMessage("Chiudere l'applicazione?")
					.setCancelable(false)
					.setPositiveButton("Si",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int id) {

									// Si kills this app's process, ending every screen at once.
									android.os.Process.killProcess(android.os.Process.myPid());
									System.exit(0);

									Livello1_23.this.finish();
									return;
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});
			dialog = builder.create();

			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.livello1_23);

		// The single shared Intent that all four answer buttons fill and start.
		intent = new Intent(getApplicationContext(), Livello1_24.class);

		bgiusto = (Button) findViewById(R.id.bgiustoliv1_23);
		bsbagliato2 = (Button) findViewById(R.id.bsbagliato2liv1_23);
		bsbagliato = (Button) findViewById(R.id.bsbagliatoliv1_23);
		bsbagliato3 = (Button) findViewById(R.id.bsbagliato3liv1_23);
		chrono = (Chronometer) findViewById(R.id.chrono1_23);

		tv = (TextView) findViewById(R.id.tv);
		tv2 = (TextView) findViewById(R.id.tv2);

		Intent intent3 = getIntent();
		// Missing extras read as -1, and such a score makes the first tick close the screen
		// because -1 - 0 <= 0.
		int punteggio_ = intent3.getIntExtra("Punteggio:", -1);
		int qi_ = intent3.getIntExtra("Qi:", -1);
		tv.append("Punteggio:" + punteggio_ + "\n");
		tv2.append("Qi:" + qi_ + "\n");

		this.punteggio = punteggio_;
		this.qi = qi_;

		bgiusto.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Without this check, a second tap before finishing completes would start
				// Livello1_24 twice.
				if (isFinishing()) return;
				Livello1_23.this.setProgressBarIndeterminateVisibility(false);

				// Integer division drops the partial second, so 5400 ms counts as 5.
				int seconds = (int) ((SystemClock.elapsedRealtime() - chrono
						.getBase()) / 1000);
				Livello1_23.this.setProgressBarIndeterminateVisibility(false);

				// Right answer: qi grows by 3, and tv2 now shows just the number instead of the
				// appended Qi: line.
				tv2.setText(Integer.toString(qi = qi + 3));

				// The score carried forward is reduced by elapsed time; for example, 80 with 12
				// seconds gone sends 68.
				intent.putExtra("Punteggio:", punteggio - seconds);
				intent.putExtra("Qi:", qi);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
				Livello1_23.this.finish();

			}
		});
		// Wrong answers still move on to the next level with qi unchanged; only the time spent
		// lowers the score.
		this.bsbagliato.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isFinishing()) return;
				Livello1_23.this.setProgressBarIndeterminateVisibility(false);

				int seconds = (int) ((SystemClock.elapsedRealtime() - chrono
						.getBase()) / 1000);

				tv2.setText(Integer.toString(qi = qi + 0));

				intent.putExtra("Punteggio:", punteggio - seconds);
				intent.putExtra("Qi:", qi);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);

				Livello1_23.this.finish();

			}
		});
		this.bsbagliato2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isFinishing()) return;
				Livello1_23.this.setProgressBarIndeterminateVisibility(false);

				int seconds = (int) ((SystemClock.elapsedRealtime() - chrono
						.getBase()) / 1000);
				tv2.setText(Integer.toString(qi = qi + 0));

				intent.putExtra("Punteggio:", punteggio - seconds);
				intent.putExtra("Qi:", qi);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
				Livello1_23.this.finish();

			}
		});
		this.bsbagliato3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isFinishing()) return;
				Livello1_23.this.setProgressBarIndeterminateVisibility(false);

				int seconds = (int) ((SystemClock.elapsedRealtime() - chrono
						.getBase()) / 1000);

				tv2.setText(Integer.toString(qi = qi + 0));

				intent.putExtra("Punteggio:", punteggio - seconds);
				intent.putExtra("Qi:", qi);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
				Livello1_23.this.finish();
			}
		});
		this.chrono.start();
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			public void onChronometerTick(Chronometer chronometer)
			{
				// current time of the Chronometer
				int seconds = (int) ((SystemClock.elapsedRealtime() - chrono
						.getBase()) / 1000);
				currentTime = ""+seconds;
				chronometer.setText(currentTime);
				// remember the time of this tick
				elapsedTime = SystemClock.elapsedRealtime();
				// Displays punteggio - seconds while punteggio itself stays fixed. For example, 50
				// at 50 seconds reaches 0 and finishes the screen with no next level started.
				tv.setText(Integer.toString(punteggio - seconds));
				if (punteggio - seconds <= 0) {
					Livello1_23.this.finish();
				}
			
			}
		});
		startAds();
	}

	/**
	 * Adds the banner into linearLayout and loads an ad; adMobView must exist before onDestroy
	 * calls destroy on it.
	 */
	private void startAds() {

		adMobView = new AdView(this, AdSize.BANNER, ADMOB_ID);
		LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayout);
		ll.addView(adMobView);
		adMobRequest = new AdRequest();
		adMobRequest.setTesting(false); // Set this to false for production
										// ready apps
		adMobView.loadAd(adMobRequest);
	}


	@Override
	protected void onDestroy() {
		adMobView.destroy();
		super.onDestroy();
	}
}
