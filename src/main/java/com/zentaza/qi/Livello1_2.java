/*
 * Runs one timed quiz level answered by typing. onCreate reads score and qi from the launching
 * Intent, shows them, and starts a chronometer whose tick listener shows the score minus the
 * elapsed seconds and closes the level at zero. Pressing bavanti compares the typed text with a
 * fixed answer, adds 1 to qi on a match, and forwards the remaining score and qi to Livello1_3.
 * Back opens a confirm dialog that can end the process, and a banner ad is added at the end of
 * onCreate and destroyed in onDestroy.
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

public class Livello1_2 extends Activity implements Serializable{
	private static final String ADMOB_ID="YOUR_ADMOB_ID";
	private static final String MY_AD_UNIT_ID = "YOUR_ADMOB_ID";
	private static final long serialVersionUID = 1L;
	
	 
	 /**
	  * Assigned in startAds at the end of onCreate and destroyed in onDestroy.
	  */
	 private AdView adMobView;
		 // The "business" object that controls the Ad
	private AdRequest adMobRequest; // The collection of params used to request
	// an ad
		 
	
	
	
	int score;
	int qi;
	/**
	 * Targets Livello1_3. bavanti puts the score and qi extras on it just before starting it.
	 */
	Intent intent;
	Intent intent2;
	Intent intent3;
	Button bavanti;
	EditText etliv1_2;
	Button start;
	TextView txt;
	ImageView screenshotexit;
	TextView testo;
	TextView tv;
	TextView tv2;
	TextView timeLabel;
	static final int CONFIRM_DIALOG = 0;
	AlertDialog alertDialog;
	Chronometer chrono;
	long elapsedTime = 1000;
	String currentTime = "";
	Button bgiusto;
	Button bsbagliato;
	Button bsbagliato2;
	Button bsbagliato3;
	
	
	Boolean resume = false;
	
	/**
	 * Only the first back event opens the confirm dialog. Returning true keeps the default back
	 * handling from finishing the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
	        showDialog(CONFIRM_DIALOG);
	        return true;
	    }
	    else {
	        return super.onKeyDown(keyCode, event);
	    }
	}
	
	/**
	 * Built once for CONFIRM_DIALOG and reused by showDialog afterwards. Other ids return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		//chiedo se voglio chiudere l'applicazione

		AlertDialog.Builder builder = null;

		AlertDialog alert = null;

		switch (id) {

		case CONFIRM_DIALOG:

			builder = new AlertDialog.Builder(this);

			builder.setMessage("Chiudere l'applicazione?");

			builder.setCancelable(false);

			builder.setPositiveButton("Si", 

					new DialogInterface.OnClickListener() {

				// Si ends the whole app process rather than just this screen.
				public void onClick(DialogInterface dialog, int id) {

					//chiudo l'applicazione

					android.os.Process.killProcess(android.os.Process.myPid());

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

			alert = builder.create();

			break;

		}

		return alert;

	}

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livello1_2);
        
      //creo intent
      			intent = new Intent (getApplicationContext(),Livello1_3.class);
      			
      			
        
      			chrono = (Chronometer)findViewById(R.id.chrono1_2);
      			tv = (TextView)findViewById(R.id.tv);
      			tv2 = (TextView)findViewById(R.id.tv2);
      			bavanti = (Button) findViewById(R.id.Bavanti1_2);
				etliv1_2 = (EditText) findViewById(R.id.etliv1_2);
      			Intent intent3 = getIntent();
      			// Missing extras read as -1. With score -1, the first tick finishes the level.
      			int score = intent3.getIntExtra("Punteggio:", -1);
      			qi = intent3.getIntExtra("Qi:", -1);
      			
      			tv.append("Punteggio:"+score + "\n");
      			tv2.append("Qi:"+qi + "\n");
      			
      			this.score=score;
      			this.qi=qi;
        
      			
      	    			
      	  bavanti.setOnClickListener(new View.OnClickListener() {

      			@Override
      			public void onClick(View v) {
      				// Ignores presses after finish has run, so Livello1_3 starts at most once.
      				if (isFinishing()) return;
      				Livello1_2.this.setProgressBarIndeterminateVisibility(false);
      				// Whole seconds since the chronometer base. For example, score 100 after 12.4
      				// s forwards 88.
      				int finalTime = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
      				String Solutione = "15";

      				// Exact string match with no trimming or number parsing, so extra spaces or a
      				// leading zero count as wrong and add nothing.
      				if (etliv1_2.getText().toString().equals(Solutione)) {
      				  	Livello1_2.this.tv2.setText(Integer.toString(qi=qi+1));
      					}
      					else {
      					  	Livello1_2.this.tv2.setText(Integer.toString(qi=qi+0));
      						}
      				
      				
      				intent.putExtra("Punteggio:", score-finalTime);
      				intent.putExtra("Qi:", qi);
      				
      					startActivity(intent);
      					// Directly after startActivity so the slide animation applies to this
      					// transition.
      					Livello1_2.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
      					
      				finish();
      			}});
      	    

      			chrono.start();

      			chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

      				// Recomputes elapsed seconds from the base each tick, shows them as the
      				// chronometer text, and shows the remaining score in tv.
      				public void onChronometerTick(Chronometer chrono) {

      					int finalTime = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
      					
      					currentTime = "" + finalTime;

      					chrono.setText(currentTime);
      					elapsedTime = SystemClock.elapsedRealtime();
      					
      					tv.setText(Integer.toString(score-finalTime));
      					
      					
      					//tempo scaduto: chiudo il livello
      					if ((score-finalTime)<=0){
      					
      					// Closes the level without starting Livello1_3 once the remaining score is
      					// zero or less.
      					finish();
      					
      					}
      					
      				}
      			});

      		startAds();
	
				
      				
	}
	
	/**
	 * Adds a banner AdView to the linearLayout container and loads a non-test request.
	 */
	private void startAds() {
        this.adMobView = new AdView(this, AdSize.BANNER, ADMOB_ID);
        // add the Ad to the layout, and load it with a request
        final LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
        layout.addView(this.adMobView);
        this.adMobRequest = new AdRequest();
        // test mode off
        this.adMobRequest.setTesting(false);
        this.adMobView.loadAd(this.adMobRequest);
 }
	
	

	/**
	 * Destroys the ad view before the activity itself is torn down.
	 */
	@Override
	protected void onDestroy() {
		adMobView.destroy();
		super.onDestroy();
	}
}
