/*
 * Runs one timed quiz level with four answer buttons. onCreate reads the running score and qi from
 * the launching Intent and shows them. It then starts a chronometer whose tick listener shows the
 * score minus the elapsed seconds and closes the level once that reaches zero. Pressing bgiusto
 * adds 3 to qi and the three bsbagliato buttons add nothing; every button passes the remaining
 * score and qi on to Livello1_19 and then finishes. The back key opens a confirm dialog that can
 * end the whole process, and a banner ad is attached at the end of onCreate and destroyed in
 * onDestroy.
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

public class Livello1_18 extends Activity implements Serializable{
	private static final String ADMOB_ID="YOUR_ADMOB_ID";
	private static final long serialVersionUID = 1L;
	
	 
	 /**
	  * Created in startAds at the end of onCreate. onDestroy calls destroy on it, so it relies on
	  * onCreate having reached startAds.
	  */
	 private AdView adMobView;
		 // The "business" object that controls the Ad
	private AdRequest adMobRequest; // The collection of params used to request
	// an ad
		 
	
	
	
	int score;
	/**
	 * Running qi total. It is read from the incoming Intent, raised by the answer buttons, and
	 * passed to the next level under the "Qi:" key.
	 */
	int qi;
	/**
	 * Built once in onCreate to target Livello1_19. Each answer button fills its extras just
	 * before starting it.
	 */
	Intent intent;
	Intent intent2;
	Intent intent3;
	Button bavanti;
	EditText etliv1_18;
	Button start;
	TextView txt;
	ImageView screenshotexit;
	TextView testo;
	TextView tv;
	TextView tv2;
	TextView timeLabel;
	/**
	 * Id passed to showDialog and matched in onCreateDialog.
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
	 * Only the first back event (repeat count 0) opens the confirm dialog, so holding the key does
	 * not fire it again. Returning true consumes the event, so the default back handling does not
	 * finish the activity. Other keys go to the default handler.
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
	 * Called by showDialog the first time an id is requested; the activity keeps the returned
	 * dialog and reuses it on later requests. Any id other than CONFIRM_DIALOG gets null.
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

			// Not cancelable, so the back key cannot close the prompt; only Si or No can.
			builder.setCancelable(false);

			builder.setPositiveButton("Si", 

					new DialogInterface.OnClickListener() {

				// Si ends the whole app process, not only this activity.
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
        setContentView(R.layout.livello1_18);
        
      //creo intent
      			intent = new Intent (getApplicationContext(),Livello1_19.class);
      			
      	
        
      			bgiusto = (Button) findViewById(R.id.bgiustoliv1_18);
      			bsbagliato2 = (Button) findViewById(R.id.bsbagliato2liv1_18);
      			bsbagliato = (Button) findViewById(R.id.bsbagliatoliv1_18);
      			bsbagliato3 = (Button) findViewById(R.id.bsbagliato3liv1_18);
      			
      			
      			
      			
      			chrono = (Chronometer)findViewById(R.id.chrono1_18);
      			tv = (TextView)findViewById(R.id.tv);
      			tv2 = (TextView)findViewById(R.id.tv2);
      			Intent intent3 = getIntent();
      			// Both extras default to -1 when missing. With score at -1, the first tick already
      			// yields a value at or below zero and closes the level.
      			int score = intent3.getIntExtra("Punteggio:", -1);
      			qi = intent3.getIntExtra("Qi:", -1);
      			
      			// These labelled texts last only until the first tick or button press, which
      			// replace tv and tv2 with bare numbers.
      			tv.append("Punteggio:"+score + "\n");
      			tv2.append("Qi:"+qi + "\n");
      			
      			this.score=score;
      			this.qi=qi;
        
      			
      			
      	    bgiusto.setOnClickListener(new View.OnClickListener() {

      			@Override
      			public void onClick(View v) {
      				// Ignores the press once finish has been called, whether by the timer or an
      				// earlier press, so the next level is not started twice.
      				if (isFinishing()) return;
      				Livello1_18.this.setProgressBarIndeterminateVisibility(false);
      				// Whole seconds since the chronometer's base, truncated by integer division.
      				// For example, 45.9 s gives 45, so with score 120 the next level receives 75.
      				int finalTime = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);

      				Livello1_18.this.setProgressBarIndeterminateVisibility(false);
      				
      				  	// Adds 3 to the qi field and shows it in tv2 before it is copied into the
      				  	// Intent.
      				  	Livello1_18.this.tv2.setText(Integer.toString(qi=qi+3));
      				
      				intent.putExtra("Punteggio:", score-finalTime);
      				intent.putExtra("Qi:", qi);
      				
      					startActivity(intent);
      					// Follows startActivity directly so the slide animation applies to this
      					// switch.
      					Livello1_18.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
      					
      				finish();
      			}});
      	    
      	  bsbagliato.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick(View v) {
    				if (isFinishing()) return;
    				Livello1_18.this.setProgressBarIndeterminateVisibility(false);
    				int finalTime = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
    				
    					  	// Adds nothing: qi stays as it was, but the level still moves on with
    					  	// the reduced score.
    					  	Livello1_18.this.tv2.setText(Integer.toString(qi=qi+0));
    				
    				intent.putExtra("Punteggio:", score-finalTime);
    				intent.putExtra("Qi:", qi);
    				
    					startActivity(intent);
    					Livello1_18.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    					
    				finish();
    			}});
    	  
    	  bsbagliato2.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick(View v) {
    				if (isFinishing()) return;
    				Livello1_18.this.setProgressBarIndeterminateVisibility(false);
    				int finalTime = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
    				
    									
    					  	Livello1_18.this.tv2.setText(Integer.toString(qi=qi+0));
    				
    				intent.putExtra("Punteggio:", score-finalTime);
    				intent.putExtra("Qi:", qi);
    				
    					startActivity(intent);
    					Livello1_18.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    					
    				finish();
    			}});
    	  
    	  bsbagliato3.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick(View v) {
    				if (isFinishing()) return;
    				Livello1_18.this.setProgressBarIndeterminateVisibility(false);
    				int finalTime = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
    				
    									
    					  	Livello1_18.this.tv2.setText(Integer.toString(qi=qi+0));
    				
    				intent.putExtra("Punteggio:", score-finalTime);
    				intent.putExtra("Qi:", qi);
    				
    					startActivity(intent);
    					Livello1_18.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    					
    				finish();
    			}});
      	    

      			chrono.start();

      			// Recomputes elapsed seconds from the base on each tick instead of counting ticks,
      			// so a late tick does not drift. It replaces the chronometer's own text with plain
      			// seconds and shows the remaining score in tv.
      			chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

      				public void onChronometerTick(Chronometer chrono) {

      					int finalTime = (int) ((SystemClock.elapsedRealtime() - chrono.getBase()) / 1000);
      					
      					currentTime = "" + finalTime;

      					chrono.setText(currentTime);
      					elapsedTime = SystemClock.elapsedRealtime();
      					
      					tv.setText(Integer.toString(score-finalTime));
      					
      					
      					//tempo scaduto: chiudo il livello
      					if ((score-finalTime)<=0){
      					
      					// When the remaining score is zero or less, the level closes without
      					// starting Livello1_19, so nothing is passed on.
      					finish();
      					
      					}
      					
      				}
      			});

      		// Called last, after setContentView, so the linearLayout container exists.
      		startAds();
      				
	}
	/**
	 * Adds a banner AdView to the linearLayout container and loads a non-test request into it.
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
	 * Releases the ad view before the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		adMobView.destroy();
		super.onDestroy();
	}
}
