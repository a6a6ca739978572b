/*
 * Runs one timed quiz question with four answer buttons in the level chain before Livello1_10.
 * onCreate reads the running score and qi from the launching intent, shows them, and starts a
 * chronometer. Each tick counts the score down by the whole seconds elapsed and closes the screen
 * once it reaches zero. Any answer sends the time-reduced score on to the next level, and the
 * correct one adds 2 to qi. The back key asks before ending the whole app, and a banner ad is
 * added after the layout is set.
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

public class Livello1_9 extends Activity implements Serializable{
	
	/**
	 * The ad request and view are built in startAds and released in onDestroy, so onDestroy relies
	 * on startAds having run in onCreate.
	 */
	private AdRequest adMobRequest;
	private AdView adMobView;
	private static final String ADMOB_ID = 
			"YOUR_ADMOB_ID";

	
	private static final long serialVersionUID = 1L;
	AlertDialog alertDialog;
	Intent intent;
	Intent intent2;
	static final int  CONFIRM_DIALOG = 0;
	Button start;
	TextView txt;
	TextView timeLabel;
	TextView testo;
	ImageView screenshotexit;
	long elapsedTime = 1000;
	String currentTime = "";
	Chronometer chrono;
	Boolean resume = false;
	TextView tv;
	TextView tv2;
	Button bsbagliato;
	Button bsbagliato2;
	Button bsbagliato3;
	Button bgiusto;
	Button bavanti;
	Intent intent3;
	EditText etliv1_9;
	
    /**
     * Score carried between levels, copied from the intent in onCreate; the answer handlers
     * subtract elapsed seconds from it.
     */
    int punteggio;
	/**
	 * Running qi, copied from the intent and then changed in place by the answer handlers before
	 * being forwarded.
	 */
	int qi;
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so holding the key does not queue more requests;
        // returning true stops the default back action from closing the level.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showDialog(CONFIRM_DIALOG);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        // With the legacy showDialog API this is built once per id and then reused; ids other than
        // CONFIRM_DIALOG get null.
        Dialog dialog;
        AlertDialog.Builder builder;
        switch(id) {
        case CONFIRM_DIALOG:
            builder = new AlertDialog.Builder(this);
            builder.setMessage("Chiudere l'applicazione?");
            // The user must pick Si or No; back or an outside touch cannot dismiss the prompt.
            builder.setCancelable(false);
            builder.setPositiveButton("Si", new
                DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    	// Ends the whole process rather than going back to earlier level screens
                    	// still in the task.
                    	android.os.Process.killProcess(android.os.Process.myPid()); 
    					System.exit(0);
                        Livello1_9.this.finish();
                     }
            });
            builder.setNegativeButton("No", new
                DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int id){
                         dialog.dismiss();
                    }
            });
            dialog = builder.create();
            break;
        default:
            dialog = null;
            break;
            }
        return dialog;
    }

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.livello1_9);
    
    
	// Built once and reused by all four answer handlers, which only add extras before starting it.
	intent = new Intent(getApplicationContext(), Livello1_10.class);
    
	bgiusto=(Button) findViewById (R.id.bgiustoliv1_9);
	bsbagliato2=(Button) findViewById (R.id.bsbagliato2liv1_9);
	bsbagliato=(Button) findViewById (R.id.bsbagliatoliv1_9);
	bsbagliato3=(Button) findViewById (R.id.bsbagliato3liv1_9);
	chrono = (Chronometer) findViewById (R.id.chrono1_9);
	tv = (TextView) findViewById(R.id.tv);
	tv2 = (TextView) findViewById(R.id.tv2);
	
    Intent intent3 = getIntent();
	// The keys include the trailing colon and must match the sender's keys exactly, as the
	// handlers below use when forwarding. A missing extra gives -1 for both values.
	int punteggio = intent3.getIntExtra("Punteggio:", -1);
	int qi = intent3.getIntExtra("Qi:", -1);
	
	// Appended rather than set, so any layout text stays before the value; the tick listener later
	// overwrites tv with just the remaining number.
	tv.append("Punteggio:" + punteggio + "\n");
	tv2.append("Qi:" + qi + "\n");
	
	this.punteggio = punteggio;
	this.qi = qi;
	
     
    bgiusto.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	// Skips the answer if time already ran out or another button already finished the
        	// screen, so the next level is not started twice.
        	if (isFinishing()) return;
                    	
        	Livello1_9.this.setProgressBarIndeterminateVisibility(false);
    		// Seconds since the chronometer base, truncated: 37 900 ms gives 37.
    		long time = SystemClock.elapsedRealtime() - chrono.getBase();
            int seconds = (int) (time / 1000);
            Livello1_9.this.setProgressBarIndeterminateVisibility(false);
            
            // The assignment inside the argument both raises the stored qi and shows it; for
            // example, 10 becomes 12 on screen and in the extra.
            tv2.setText(Integer.toString(Livello1_9.this.qi = Livello1_9.this.qi + 2));
            
     	
           // Uses the score from the intent, not the ticking display. With a score of 100 after 37
           // s, Livello1_10 receives 63.
           intent.putExtra("Punteggio:", punteggio - seconds);
            
            intent.putExtra("Qi:", Livello1_9.this.qi);
            startActivity(intent);
            // Must follow startActivity directly for the slide animation to replace the default
            // transition.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            finish();
            	
        }});
    
    bsbagliato.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	if (isFinishing()) return;
                    	
        	Livello1_9.this.setProgressBarIndeterminateVisibility(false);
    		long time = SystemClock.elapsedRealtime() - chrono.getBase();
            int seconds = (int) (time / 1000);
           
            // A wrong answer leaves qi unchanged, so the only cost of answering wrong is the time
            // taken.
            tv2.setText(Integer.toString(Livello1_9.this.qi = Livello1_9.this.qi + 0));
            
     	
           intent.putExtra("Punteggio:", punteggio - seconds);
            
            intent.putExtra("Qi:", Livello1_9.this.qi);
             startActivity(intent);
             overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
             finish();
            
            	
        }});
    
    bsbagliato2.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	if (isFinishing()) return;
                    	
        	Livello1_9.this.setProgressBarIndeterminateVisibility(false);
    		long time = SystemClock.elapsedRealtime() - chrono.getBase();
            int seconds = (int) (time / 1000);
           
            tv2.setText(Integer.toString(Livello1_9.this.qi = Livello1_9.this.qi + 0));
            
     	
           intent.putExtra("Punteggio:", punteggio - seconds);
            
            intent.putExtra("Qi:", Livello1_9.this.qi);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
             finish();
            
            	
        }});
    
    bsbagliato3.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	if (isFinishing()) return;
                    	
        	Livello1_9.this.setProgressBarIndeterminateVisibility(false);
    		long time = SystemClock.elapsedRealtime() - chrono.getBase();
            int seconds = (int) (time / 1000);
           
            tv2.setText(Integer.toString(Livello1_9.this.qi = Livello1_9.this.qi + 0));
            
     	
         intent.putExtra("Punteggio:", punteggio - seconds);
            
            intent.putExtra("Qi:", Livello1_9.this.qi);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            finish();
            	
        }});
    

	 // The tick listener is attached right after start and fires about once a second from then on.
	 chrono.start();
       chrono.setOnChronometerTickListener(
               new Chronometer.OnChronometerTickListener() {
               @Override
               public void onChronometerTick(Chronometer cArg) {            			
                    
           			
                    	// Same elapsed-seconds calculation as the answer handlers, so the
                    	// displayed countdown matches the score they forward.
                    	long time = SystemClock.elapsedRealtime() - chrono.getBase();
                        int seconds = (int) (time / 1000);
                        
                        currentTime = "" + seconds;
                        // Replaces the chronometer's own time format with plain whole seconds.
                        cArg.setText(currentTime);
                        elapsedTime = SystemClock.elapsedRealtime();
                        
                        tv.setText(Integer.toString(punteggio-seconds));
                     
                        // Time is up: the score has run out
                        if(punteggio-seconds<=0){
                        	
                        	// Closes the level without starting Livello1_10 or passing any extras
                        	// on.
                        	finish();
                        
                        }
                         
               }
       });
       
       startAds();      
      
}
    
    
    
    private void startAds() {
		// Create the AdView and set the ad unit ID and ad size.
		adMobView = new AdView(this, AdSize.BANNER, ADMOB_ID);
		// Requires setContentView to have run, because the banner is added to the layout's
		// linearLayout container.
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
		layout.addView(adMobView);

		// Initiate a generic request to load it with an ad
		adMobRequest = new AdRequest();
		// Asks for live ads rather than test ads.
		adMobRequest.setTesting(false);
		adMobView.loadAd(adMobRequest);
	}   

	@Override
	protected void onDestroy() {
		adMobView.destroy();
		super.onDestroy();
	}
}
