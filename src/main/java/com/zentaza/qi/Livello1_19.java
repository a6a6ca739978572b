/*
 * Runs one timed quiz level with four answer buttons. onCreate reads the running score and qi from
 * the launching Intent and displays them. It then starts a chronometer whose tick listener shows
 * the score minus the elapsed seconds and closes the level when that reaches zero. bgiusto adds 3
 * to qi and the three bsbagliato buttons add nothing; each button sends the remaining score and qi
 * to Livello1_20 and then finishes. Back opens a confirm dialog that can end the process, and a
 * banner ad is added at the end of onCreate and destroyed in onDestroy.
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

public class Livello1_19 extends Activity implements Serializable{
	private static final String ADMOB_ID="YOUR_ADMOB_ID";
	private static final long serialVersionUID = 1L;
	
	 
	 /**
	  * Set in startAds, the last step of onCreate. onDestroy calls destroy on it, so it must have
	  * been created there.
	  */
	 private AdView adMobView;
		 // The "business" object that controls the Ad
	private AdRequest adMobRequest; // The collection of params used to request
	// an ad
		 
	
	
	
	int score;
	/**
	 * Running qi total. It is read from the incoming Intent, increased by bgiusto, and forwarded
	 * under the "Qi:" key.
	 */
	int qi;
	/**
	 * Targets Livello1_20. Every answer button puts the score and qi extras on it right before
	 * starting it.
	 */
	Intent intent;
	Intent intent2;
	Intent intent3;
	Button bavanti;
	EditText etliv1_19;
	Button start;
	TextView txt;
	ImageView screenshotexit;
	TextView testo;
	TextView tv;
	TextView tv2;
	TextView timeLabel;
	/**
	 * Id shared by showDialog in onKeyDown and the switch in onCreateDialog.
	 */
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
	 * Reacts only to the first back event (repeat count 0) and returns true, so the activity is
	 * not closed by default back handling. Other keys fall through to the default handler.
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
	 * The activity calls this once per id and reuses the dialog on later showDialog calls. Ids
	 * other than CONFIRM_DIALOG return null.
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

			// With cancel disabled, the back key cannot dismiss the prompt; the user must pick Si
			// or No.
			builder.setCancelable(false);

			builder.setPositiveButton("Si", 

					new DialogInterface.OnClickListener() {

				// Si kills the app's own process, ending the whole app at once.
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
        setContentView(R.layout.livello1_19);
        
      //creo intent
      			intent = new Intent (getApplicationContext(),Livello1_20.class);
      			
      	
        
      			bgiusto = (Button) findViewById(R.id.bgiustoliv1_19);
      			bsbagliato2 = (Button) findViewById(R.id.bsbagliato2liv1_19);
      			bsbagliato = (Button) findViewById(R.id.bsbagliatoliv1_19);
      			bsbagliato3 = (Button) findViewById(R.id.bsbagliato3liv1_19);
      			
      			
      			
      			
      			chrono = (Chronometer)findViewById(R.id.chrono1_19);
      			tv = (TextView)findViewById(R.id.tv);
      			tv2 = (TextView)findViewById(R.id.tv2);
      			Intent intent3 = getIntent();
      			// Missing extras read as -1. A score of -1 makes the first tick show a
      			// non-positive remainder and finish the level.
      			int score = intent3.getIntExtra("Punteggio:", -1);
      			qi = intent3.getIntExtra("Qi:", -1);
      			
      			// Appended labels stay only until the first tick rewrites tv and a button press
      			// rewrites tv2 with plain numbers.
      			tv.append("Punteggio:"+score + "\n");
      			tv2.append("Qi:"+qi + "\n");
      			
      			this.score=score;
      			this.qi=qi;
        
      			
      			
      	    bgiusto.setOnClickListener(new View.OnClickListener() {

      			@Override
      			public void onClick(View v) {
      				// Once finish has run, whether from the timer or a previous press, further
      				// presses are ignored, so Livello1_20 is launched at most once from here.
      				if (isFinishing()) return;
      				Livello1_19.this.setProgressBarIndeterminateVisibility(false);
      				// Integer division truncates to whole seconds since the chronometer base. For
      				// example, score 90 after 30.7 s gives 30, and 60 is forwarded.
      				int finalTime = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);

      				Livello1_19.this.setProgressBarIndeterminateVisibility(false);
      				
      				  	// Raises the qi field by 3 and shows the new value before it goes into the
      				  	// Intent.
      				  	Livello1_19.this.tv2.setText(Integer.toString(qi=qi+3));
      				
      				intent.putExtra("Punteggio:", score-finalTime);
      				intent.putExtra("Qi:", qi);
      				
      					startActivity(intent);
      					// Placed right after startActivity so the slide-in and slide-out
      					// animations replace the default transition.
      					Livello1_19.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
      					
      				finish();
      			}});
      	    
      	  bsbagliato.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick(View v) {
    				if (isFinishing()) return;
    				Livello1_19.this.setProgressBarIndeterminateVisibility(false);
    				int finalTime = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
    				
    					  	// Leaves qi unchanged but still advances with the time-reduced score.
    					  	Livello1_19.this.tv2.setText(Integer.toString(qi=qi+0));
    				
    				intent.putExtra("Punteggio:", score-finalTime);
    				intent.putExtra("Qi:", qi);
    				
    					startActivity(intent);
    					Livello1_19.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    					
    				finish();
    			}});
    	  
    	  bsbagliato2.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick(View v) {
    				if (isFinishing()) return;
    				Livello1_19.this.setProgressBarIndeterminateVisibility(false);
    				int finalTime = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
    				
    									
    					  	Livello1_19.this.tv2.setText(Integer.toString(qi=qi+0));
    				
    				intent.putExtra("Punteggio:", score-finalTime);
    				intent.putExtra("Qi:", qi);
    				
    					startActivity(intent);
    					Livello1_19.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    					
    				finish();
    			}});
    	  
    	  bsbagliato3.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick(View v) {
    				if (isFinishing()) return;
    				Livello1_19.this.setProgressBarIndeterminateVisibility(false);
    				int finalTime = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
    				
    									
    					  	Livello1_19.this.tv2.setText(Integer.toString(qi=qi+0));
    				
    				intent.putExtra("Punteggio:", score-finalTime);
    				intent.putExtra("Qi:", qi);
    				
    					startActivity(intent);
    					Livello1_19.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    					
    				finish();
    			}});
      	    

      			chrono.start();

      			// Each tick derives the elapsed seconds from the base, not from a tick count. It
      			// writes them as the chronometer text and shows the remaining score in tv.
      			chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

      				public void onChronometerTick(Chronometer chrono) {

      					int finalTime = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
      					
      					currentTime = "" + finalTime;

      					chrono.setText(currentTime);
      					elapsedTime = SystemClock.elapsedRealtime();
      					
      					tv.setText(Integer.toString(score-finalTime));
      					
      					
      					//tempo scaduto: chiudo il livello
      					if ((score-finalTime)<=0){
      					
      					// A remaining score of zero or less closes the level without starting
      					// Livello1_20.
      					finish();
      					
      					}
      					
      				}
      			});

      		// Runs after setContentView, so the linearLayout container is present for the banner.
      		startAds();
      				
	}
	/**
	 * Builds a banner AdView, adds it to the linearLayout container, and loads a request with
	 * testing off.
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
	 * Destroys the ad view before the base class tears the activity down.
	 */
	@Override
	protected void onDestroy() {
		adMobView.destroy();
		super.onDestroy();
	}
}
