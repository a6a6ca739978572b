/*
 * One timed quiz level in a chain of activities. The score and the count of correct answers arrive
 * as intent extras, are shown, and a chronometer then lowers the shown score by one for each
 * second spent. When Avanti is pressed, the typed text is compared with a fixed answer, the count
 * rises by one on a match, and both values go to Livello1_7 before this level finishes. A
 * countdown that reaches zero finishes the level instead, and Back opens a quit confirmation.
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

public class Livello1_6 extends Activity implements Serializable{
	
	private static final String ADMOB_ID = "YOUR_ADMOB_ID";
	private static final long serialVersionUID = 1L;
	private AdView adMobView;
	private AdRequest adMobRequest;
	
	AlertDialog alertDialog;
	ImageView screenshotexit;
    int punteggio;
    /**
     * Correct answers so far, as received; raised by one when this level's answer matches.
     */
    int qi;
    //Dichiarazione vari Button
    Button bgiusto,bsbagliato,bsbagliato2,bsbagliato3,bavanti,start;
	TextView testo,tv,tv2,txt,timeLabel;
	//Chronometer
	Chronometer chrono;
	long elapsedTime=1000;
	String currentTime="";
	EditText etliv1_6;
	Boolean resume=false;
	//Code per dialogbox
    static final int CONFIRM_DIALOG=0;
	//Intent
	Intent intent;
	Intent intent2;
	Intent intent3;
	
	//Qui invece viene invocata la dialog box al tasto back del telefono
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Handles only the first Back event of a press, and consumes it so the level is not
	        // closed.
	        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) ) {
	                showDialog(CONFIRM_DIALOG);
	                return true;
	        }
	        return super.onKeyDown(keyCode, event);
		}

	  //Faccio apparire la Dialog Box
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Managed dialog: created here on the first showDialog call, then reused; ids other than
		// CONFIRM_DIALOG give null.
		switch (id){
	        case CONFIRM_DIALOG:
	                AlertDialog.Builder builder = new AlertDialog.Builder(this);
	                builder.setMessage("Chiudere l'applicazione?")
	                        .setCancelable(false)
	                        .setPositiveButton("Si", new DialogInterface.OnClickListener(){
	                                public void onClick(
	                                                DialogInterface dialog, int id) {
	                                	// Si ends the whole app process; No only dismisses the
	                                	// dialog.
	                                	android.os.Process.killProcess(android.os.Process.myPid());
	                                	System.exit(0);
	                                    finish();
	                                }

	                    })
	                    .setNegativeButton("No",new DialogInterface.OnClickListener(){
	                        public void onClick(DialogInterface dialog, int id){
	                          dialog.dismiss();
	                        }
	                });
	                dialog=builder.create();
	             break;
	        default:
	                dialog=null;
	        }
	            return dialog;
	        }
	
	
	
	
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.livello1_6);
	
    intent=new Intent(getApplicationContext(),Livello1_7.class);
	
    chrono=(Chronometer)findViewById(R.id.chrono1_6);
    tv=(TextView)findViewById(R.id.tv);
    tv2=(TextView)findViewById(R.id.tv2);
    bavanti=(Button)findViewById(R.id.Bavanti1_6);
    etliv1_6=(EditText)findViewById(R.id.etliv1_6);
    Intent intent3 = getIntent();
    // -1 when the extra is absent, which makes the remaining score non-positive from the first
    // tick.
    int punteggio=intent3.getIntExtra("Punteggio:", -1);
    int qi=intent3.getIntExtra("Qi:", -1);
    // append keeps the layout's existing text; the first tick then replaces it with the bare
    // remaining score.
    tv.append("Punteggio:"+punteggio+"\n");
    tv2.append("Qi:"+qi+"\n");
    this.punteggio=punteggio;
    
    this.qi=qi;
    
   
    bavanti.setOnClickListener(new View.OnClickListener(){
      	public void onClick(View v){
       		// Stops a double tap, or a tap after the timer closed the level, from launching
       		// Livello1_7 twice.
       		if (isFinishing()) return;
       		setProgressBarIndeterminateVisibility(false);
       		// Truncated seconds since the chronometer's base, the same figure each tick uses.
       		int seconds= (int)((SystemClock.elapsedRealtime() - chrono.getBase())/1000);
       		String rispostaGiusta="4";
         	//Se risposta giusta
       		if (etliv1_6.getText().toString().equals(rispostaGiusta))
				{
        	// Stores qi + 1 and shows just the number in tv2, dropping its label.
        	tv2.setText(Integer.toString(Livello1_6.this.qi=Livello1_6.this.qi + 1));
				}
       		
       		else
       		{
       			//Se non giusta
       			tv2.setText(Integer.toString(Livello1_6.this.qi=Livello1_6.this.qi+0));
       		}
       		
       		// With punteggio 90 and 20 seconds spent, the next level starts from 70.
       		intent.putExtra("Punteggio:", punteggio-seconds);
       		
       		intent.putExtra("Qi:", Livello1_6.this.qi);
    		
       		startActivity(intent);
       		// Effetto di transizione tra activities della App
       		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    		// This level is finished, so it is not left running beneath the next one.
    		finish();
    		
    	
    	}
   });

   chrono.start();
   
    chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
    	
    	public void onChronometerTick(Chronometer chrono) {
            int seconds= (int)((SystemClock.elapsedRealtime() - chrono.getBase())/1000);
            currentTime=""+seconds;
            chrono.setText(currentTime);
            elapsedTime=SystemClock.elapsedRealtime();
            // Live remaining score: with punteggio 90, after 25 seconds the label reads 65.
            tv.setText(Integer.toString(punteggio-seconds));
           
            // Tempo esaurito: chiude il livello
            if (punteggio-seconds <= 0) {
            // Countdown at or below zero: the level closes and Livello1_7 is never started.
            finish();
           
            }
     	}
    });
   
   
   
    // Start ad request
	startAds();
		 
}


	private void startAds() {
		// Create the adView
        adMobView = new AdView(this, AdSize.BANNER, ADMOB_ID);
        
        // Lookup the LinearLayout that hosts the banner
        LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout);

        // Add the adView to it
        layout.addView(adMobView);
        // Initiate a generic request to load it with an ad
        adMobRequest = new AdRequest();
        
        // false requests live ads, not test ads.
        adMobRequest.setTesting(false);       
        
        adMobView.loadAd(adMobRequest);
	}

	@Override
	protected void onDestroy() {
		// Frees the ad view created in startAds before the activity is destroyed.
		adMobView.destroy();
		super.onDestroy();
	}
}
