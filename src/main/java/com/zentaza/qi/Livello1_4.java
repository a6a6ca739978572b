/*
 * Runs a timed free-text question whose answer is compared to the string 6, then hands the score
 * and qi to Livello1_5. The score from the launching intent drops by one point per elapsed second
 * on each chronometer tick, and a score that reaches zero closes the screen. The forward button
 * adds 1 to qi for a matching answer and passes the reduced score on. Both listeners share the
 * fields set in onCreate, and back asks for confirmation before ending the app.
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

public class Livello1_4 extends Activity implements Serializable {
	private static final long serialVersionUID = 1L;
	TextView timeLabel;
	long elapsedTime = 1000;
	String currentTime = "";
	Chronometer chrono;
	Button bavanti, bgiusto, bsbagliato, bsbagliato2, bsbagliato3;
	TextView txt;
	Button start;
	ImageView screenshotexit;
	TextView testo;
	EditText etliv1_4;
	Intent intent, intent2, intent3;
	/**
	 * Set once from the intent; the tick listener reads them and the forward button updates qi.
	 */
	int punteggio, qi;
	TextView tv, tv2;
	Boolean resume = false;
	AlertDialog alertDialog; 
	/**
	 * Id used by both showDialog and onCreateDialog.
	 */
	static final int CONFIRM_DIALOG = 0;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  
	{ 
		boolean result;
		// Only the first back event opens the dialog; key repeats and other keys use the default
		// handling.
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
	 * The activity calls this once per id and reuses the result; ids other than CONFIRM_DIALOG
	 * give null.
	 */
	protected Dialog onCreateDialog(int id) {  
		Dialog returnDialog = null;  
		switch(id) {  
		case CONFIRM_DIALOG:   
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancelable, so the user must choose Si or No.
			builder.setMessage("Chiudere l'applicazione?")
			.setCancelable(false)
			.setPositiveButton("Si", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Si terminates the whole process.
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
					Livello1_4.this.finish();     			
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
		setContentView(R.layout.livello1_4);

		intent = new Intent(getApplicationContext(), Livello1_5.class);

		chrono = (Chronometer) findViewById(R.id.chrono1_4);
		tv = (TextView) findViewById(R.id.tv);
		tv2 = (TextView) findViewById(R.id.tv2);
		bavanti = (Button) findViewById(R.id.Bavanti1_4);
		etliv1_4 = (EditText) findViewById(R.id.etliv1_4);

		Intent intent3 = getIntent();
		// -1 when the extra is absent, and the countdown then starts from -1.
		int punteggio = intent3.getIntExtra("Punteggio:", -1);
		int qi = intent3.getIntExtra("Qi:", -1);

		tv.append("Punteggio:" + punteggio + "\n");
		tv2.append("Qi:" + qi + "\n");

		// The listeners read the fields, so the intent values are stored here.
		this.punteggio=punteggio;
		this.qi=qi;

		bavanti.setOnClickListener (new View.OnClickListener () {
			public void onClick(View v) {
				// Prevents a repeat tap, or a tap after the timer has closed the screen, from
				// starting Livello1_5 twice.
				if (isFinishing()) return;
				Livello1_4.this.setProgressBarIndeterminateVisibility(false);
				// Whole seconds, truncated; e.g. 20.4 s gives 20, so a score of 150 is passed on
				// as 130.
				int seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
				String result="6";
				// Exact string match: 6 counts, but 06, 6.0 or 6 with surrounding spaces do not.
				if(etliv1_4.getText().toString().equals(result)){
					// The field is raised before it is shown and sent, so qi 10 becomes 11 in
					// both.
					tv2.setText(Integer.toString(Livello1_4.this.qi+=1));
				}
				else {
					tv2.setText(Integer.toString(Livello1_4.this.qi+=0));
				}
				intent.putExtra("Punteggio:", Livello1_4.this.punteggio-seconds);
				intent.putExtra("Qi:", Livello1_4.this.qi);
				startActivity(intent);      
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				// Removes this screen from the back stack once the next one is started.
				Livello1_4.this.finish();

			}
		});

		// start() keeps the existing base, so seconds are measured from it.
		chrono.start();
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			public void onChronometerTick(Chronometer arg0) {
				int seconds = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);

				currentTime = "" + seconds;

				arg0.setText(currentTime);
				elapsedTime = SystemClock.elapsedRealtime();
				tv.setText(Integer.toString(Livello1_4.this.punteggio-seconds));
				// Example: a score of 25 hits 0 after 25 seconds and the screen closes without
				// reaching Livello1_5.
				if ((Livello1_4.this.punteggio-seconds)<=0){
					Livello1_4.this.finish();
				}
			}
		});

		startAds();
	}

	private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";
	private AdView adMobView;
	private AdRequest adMobRequest;
	/**
	 * Adds a banner to linearLayout and loads it with testing off; adMobView is kept for
	 * onDestroy.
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
		// Releases the ad view before the activity's teardown.
		adMobView.destroy();
		super.onDestroy();
	}
}
