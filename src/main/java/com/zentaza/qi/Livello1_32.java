/*
 * Runs one timed multiple-choice question in a chain of screens. It reads the running score and qi
 * from the launching intent, counts the score down once per chronometer tick, and on the forward
 * button passes the reduced score and updated qi to Livello1_33. The tick listener and the forward
 * listener share the punteggio and qi fields set in onCreate, and both measure elapsed seconds
 * from the same chronometer base. Letting the score reach zero finishes the screen without
 * starting the next one. Back opens a confirmation dialog, and a banner ad lives in the layout
 * until the activity is destroyed.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.Serializable;

public class Livello1_32 extends Activity implements Serializable {
	private static final long serialVersionUID = 1L;
	TextView timeLabel;
	long elapsedTime = 1000;
	String currentTime = "";
	Chronometer chrono;
	Button bavanti, bannulla;
	RadioButton bgiusto, bgiusto2, bsbagliato, bsbagliato2, bsbagliato3;
	TextView txt;
	Button start;
	ImageView screenshotexit;
	TextView testo;
	EditText etliv1_32;
	Intent intent, intent2, intent3;
	/**
	 * Score and qi carried between screens; set once in onCreate from the intent, then read and
	 * updated by the listeners.
	 */
	int punteggio, qi;
	TextView tv, tv2;
	Boolean resume = false;
	AlertDialog alertDialog; 
	/**
	 * Dialog id passed to showDialog and matched again in onCreateDialog.
	 */
	static final int CONFIRM_DIALOG = 0;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  
	{ 
		boolean result;
		// Only the first back event opens the dialog; auto-repeats while the key is held, and all
		// other keys, get the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

			showDialog(CONFIRM_DIALOG);
			result = true; //consumo l'evento
			
		}
		else {
		    result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
	
	/**
	 * Called by showDialog the first time an id is requested; the activity keeps and reuses the
	 * result. Any id other than CONFIRM_DIALOG yields null.
	 */
	protected Dialog onCreateDialog(int id) {  
		Dialog returnDialog = null;  
		switch(id) {  
		case CONFIRM_DIALOG:   
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancelable, so back or an outside touch cannot dismiss it; the user must pick Si
			// or No.
			builder.setMessage("Chiudere l'applicazione?")
			.setCancelable(false)
			.setPositiveButton("Si", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Si ends the whole process, not just this screen.
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
					Livello1_32.this.finish();     			
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			returnDialog = builder.create();

			break;
		}  

		return returnDialog;  
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.livello1_32);

		// Built once here so the forward listener only has to fill in its extras.
		intent = new Intent(getApplicationContext(), Livello1_33.class);

		bgiusto = (RadioButton) findViewById(R.id.bgiustoliv1_32);
		bsbagliato2 = (RadioButton) findViewById(R.id.bsbagliato2liv1_32);
		bsbagliato = (RadioButton) findViewById(R.id.bsbagliatoliv1_32);
		bsbagliato3 = (RadioButton) findViewById(R.id.bsbagliato3liv1_32);
		bavanti = (Button) findViewById(R.id.bavantiliv1_32);
		bannulla = (Button) findViewById(R.id.bannullaliv1_32);
		chrono = (Chronometer) findViewById(R.id.chrono1_32);
		tv = (TextView) findViewById(R.id.tv);
		tv2 = (TextView) findViewById(R.id.tv2);

		Intent intent3 = getIntent();
		// Falls back to -1 when the launcher put no extra, and the countdown then starts from -1.
		int punteggio = intent3.getIntExtra("Punteggio:", -1);
		int qi = intent3.getIntExtra("Qi:", -1);

		tv.append("Punteggio:" + punteggio + "\n");
		tv2.append("Qi:" + qi + "\n");

		// Copied into fields because the listeners below read the fields, not these locals.
		this.punteggio=punteggio;
		this.qi=qi;

		bavanti.setOnClickListener (new View.OnClickListener () {
			public void onClick(View v) {
				// Stops a second tap, or a tap after the timer already finished the screen, from
				// launching the next screen again.
				if (isFinishing()) return;
				// The answer counts only when the correct button is the sole one checked.
				if (bgiusto.isChecked() && !bsbagliato.isChecked() && !bsbagliato2.isChecked() && !bsbagliato3.isChecked()) {
					Livello1_32.this.setProgressBarIndeterminateVisibility(false);
					// Whole seconds since the chronometer base, truncated; e.g. 12.9 s gives 12,
					// so a score of 100 is passed on as 88.
					int seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
					Livello1_32.this.setProgressBarIndeterminateVisibility(false);
					// The += writes the field before it is shown and put in the intent, so a qi of
					// 30 becomes 36 in both places.
					tv2.setText(Integer.toString(Livello1_32.this.qi+=6));
					intent.putExtra("Punteggio:", Livello1_32.this.punteggio-seconds);
					intent.putExtra("Qi:", Livello1_32.this.qi);
					startActivity(intent);      
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
					// Finishing removes this question from the back stack, so the next screen
					// cannot return to it.
					Livello1_32.this.finish();
				} else {
					Livello1_32.this.setProgressBarIndeterminateVisibility(false);
					int seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
					tv2.setText(Integer.toString(Livello1_32.this.qi+=0));
					intent.putExtra("Punteggio:", Livello1_32.this.punteggio-seconds);
					intent.putExtra("Qi:", Livello1_32.this.qi);
					startActivity(intent);      
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
					Livello1_32.this.finish();
				}
			}
		});

		// Unchecks all four choices so the user can pick again.
		bannulla.setOnClickListener (new View.OnClickListener () {
			public void onClick(View v) {
				bgiusto.setChecked(false);
				bsbagliato2.setChecked(false);
				bsbagliato.setChecked(false);
				bsbagliato3.setChecked(false);  
			}
		});

		// start() does not reset the base, so seconds count from the base the chronometer already
		// had.
		chrono.start();
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			public void onChronometerTick(Chronometer arg0) {
				// Same formula as the forward button, so the score on screen matches the one
				// passed on.
				int seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);

				currentTime = "" + seconds;

				arg0.setText(currentTime);
				elapsedTime = SystemClock.elapsedRealtime();
				tv.setText(Integer.toString(Livello1_32.this.punteggio-seconds));
				// Example: a score of 60 reaches 0 after 60 seconds and the screen closes without
				// launching Livello1_33 or passing a score on.
				if ((Livello1_32.this.punteggio-seconds)<=0){
					Livello1_32.this.finish();
				}
			}
		});

		startAds();
	}

	private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";
	private AdView adMobView;
	private AdRequest adMobRequest;
	/**
	 * Adds a banner to the linearLayout view and loads it with testing off; adMobView is kept so
	 * onDestroy can release it.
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
		// Releases the ad view before the activity's own teardown.
		adMobView.destroy();
		super.onDestroy();
	}
}
