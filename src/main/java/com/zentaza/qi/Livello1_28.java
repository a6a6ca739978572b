/*
 * Shows one timed question with five checkable buttons and passes the player on to Livello1_29.
 * onCreate copies the "Punteggio:" seconds budget and the "Qi:" score from the incoming Intent
 * into fields that the timer and the buttons read later. On every chronometer tick, the elapsed
 * seconds are subtracted from the budget for display, and the level closes when nothing is left.
 * The advance button scores the choice, with 4 points for the one right combination and 0
 * otherwise, and hands on the time left and the new score. Back asks before ending the app.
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

public class Livello1_28 extends Activity implements Serializable {
	/**
	 * Time budget in seconds as received. It stays fixed, and the time left is always worked out
	 * as this minus the chronometer's elapsed seconds.
	 */
	int punteggio;
	int qi;
	RadioButton bgiusto,bsbagliato2,bsbagliato,bgiusto2,bsbagliato4;
	Intent intent;
	Intent intent2;
	Intent intent3;
	TextView tv;
	TextView tv2;
	TextView testo;
	TextView timeLabel;
	long elapsedTime = 1000;
    String currentTime = "";
    Boolean  resume = false;
    Chronometer chrono;
    Button bavanti;
    Button bannulla;
    Button start;
    EditText etliv1_28;
    ImageView screenshotexit;
    AlertDialog alertDialog;
    TextView txt;
    
	private static final long serialVersionUID = 1L;

	private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";

	private AdView adMobView;
	private AdRequest adMobRequest;
	

	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)  {
	     // Intercepts the initial Back press so it asks for confirmation rather than leaving;
	     // held-key repeats and other keys fall through to the default handler.
	     if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	     showDialog(CONFIRM_DIALOG);
	     return true;
	     } else {
	     return super.onKeyDown(keyCode, event);
	     }
	    }

	static final int CONFIRM_DIALOG = 0;

	   @Override
	   protected Dialog onCreateDialog(int id) {
	    Dialog dialog = null;
	    switch (id) {
	    case CONFIRM_DIALOG:
	     AlertDialog.Builder builder = new AlertDialog.Builder(this);
	     builder.setMessage("Chiudere l'applicazione?");
	     // With cancel disabled, the dialog stays up until Si or No is tapped.
	     builder.setCancelable(false);
	     builder.setPositiveButton("Si", new DialogInterface.OnClickListener() {

	      @Override
	      public void onClick(DialogInterface dialog, int id) {
	    	  // Ends the entire process rather than only this activity, taking the whole quiz run
	    	  // down with it.
	    	  android.os.Process.killProcess(android.os.Process.myPid());
	    		System.exit(0);
	        Livello1_28.this.finish();
	       
	      }
	     });
	     builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

	      @Override
	      public void onClick(DialogInterface dialog, int id) {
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
	   
    @Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.livello1_28);
		
		intent = new Intent(getApplicationContext(), Livello1_29.class);
		
		
bgiusto = (RadioButton) findViewById(R.id.bgiustoliv1_28);
bsbagliato2 = (RadioButton) findViewById(R.id.bsbagliato2liv1_28);
bsbagliato = (RadioButton) findViewById(R.id.bsbagliatoliv1_28);
bgiusto2 = (RadioButton) findViewById(R.id.bgiusto2liv1_28);
bsbagliato4 = (RadioButton) findViewById(R.id.bsbagliato4liv1_28);

bavanti = (Button)findViewById(R.id.bavantiliv1_28);
bannulla = (Button)findViewById(R.id.bannullaliv1_28);
chrono = (Chronometer)findViewById(R.id.chrono1_28);
tv = (TextView)findViewById(R.id.tv);
tv2 = (TextView)findViewById(R.id.tv2);
	
Intent intent3 = getIntent();					
// Both reads fall back to -1 when the extra is absent. A budget of -1 is already at or below zero,
// so the first tick closes the level.
int punteggio = intent3.getIntExtra("Punteggio:", -1);
int qi = intent3.getIntExtra("Qi:", -1);
	       
        // These labelled values are temporary: the first tick overwrites tv with the number alone,
        // and tv2 is rewritten only on an advance press.
        tv.append("Punteggio:" + punteggio + "\n");
        tv2.append("Qi:" + qi + "\n");
        
        // The fields, not the shadowing locals, are what the click and tick listeners read after
        // onCreate has returned, so this copy has to happen here.
        this.punteggio=punteggio;//da bundle
		this.qi=qi;
        

        bavanti.setOnClickListener(new View.OnClickListener() {
    	
        	public void onClick(View v) {
        		// Guards against a double tap, or a tap after a timeout has already begun
        		// finishing, starting Livello1_29 twice.
        		if (isFinishing()) return;
        		// The answer is right only when both of these are checked and none of the other
        		// three buttons.
        		if(bgiusto.isChecked()&&bgiusto2.isChecked()&&!bsbagliato.isChecked()&&!bsbagliato2.isChecked()&&!bsbagliato4.isChecked()){
        			setProgressBarIndeterminateVisibility(false);
            		long seconds = (SystemClock.elapsedRealtime() - chrono.getBase())/1000;
            		setProgressBarIndeterminateVisibility(false);
        				
            		// The only scoring step: with qi = 40, a right answer sends 44 to the next
            		// level.
            		int punti2 = Livello1_28.this.qi +4;
            		tv2.setText(Integer.toString(punti2));
        		
        		
            		Livello1_28.this.qi = punti2;
        		
            		// This sends the time left to the next level, not points. With punteggio = 90
            		// after 20 s, Livello1_29 gets 70 and reads the same keys.
            		intent.putExtra("Punteggio:", Livello1_28.this.punteggio-(int) seconds);
            		intent.putExtra("Qi:",Livello1_28.this.qi);
        		
										
            		// The next level is launched first and this one finished after, so Back from
            		// Livello1_29 skips this level; the animation override must come right after
            		// startActivity.
            		startActivity(intent);
        		
            		// Transizione dolce
            		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            					finish();//e vai al prossimo quesito!
        		}//fine
        		else{ //altrimenti no
        			Livello1_28.this.setProgressBarIndeterminateVisibility(false);
             		long seconds = (SystemClock.elapsedRealtime() - chrono.getBase())/1000;
             				
             		int punti2 = Livello1_28.this.qi +0;
             		tv2.setText(Integer.toString(punti2));
             		
             		Livello1_28.this.qi = punti2;
        
             		intent.putExtra("Punteggio:", Livello1_28.this.punteggio-(int) seconds);
             		intent.putExtra("Qi:", Livello1_28.this.qi);
             		
             		
             					
             		startActivity(intent);
        			// Transizione dolce
        			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
         			finish();
        		}//fine else
        		
        		
        	}
        	
        	
        });
        
        bannulla.setOnClickListener(new View.OnClickListener() {
    		
    		public void onClick(View v)
    		{
    			// Unchecks every option. A RadioButton cannot be unchecked by tapping it again, so
    			// this button is how a choice is undone.
    			bgiusto.setChecked(false);
    			bsbagliato2.setChecked(false);
    			bsbagliato.setChecked(false);
    			bgiusto2.setChecked(false);
    			bsbagliato4.setChecked(false);
   			}
    	});
        
        chrono.start();
    	 //Starts the timer
        chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
           public void onChronometerTick(Chronometer chronometer) {
          //if it is counted down so subtract from total time
           int seconds =(int) ((SystemClock.elapsedRealtime() - chrono.getBase())/1000);
           
                   // Writing this text overrides the chronometer's own minutes:seconds format, so
                   // two minutes in shows 120 instead of 02:00.
                   currentTime = ""+seconds;
                   chronometer.setText(currentTime);
                   elapsedTime = SystemClock.elapsedRealtime();

                   // Displays punteggio minus elapsed seconds, recomputed on every tick.
                   tv.setText(Integer.toString(Livello1_28.this.punteggio-seconds));
                   if (Livello1_28.this.punteggio-seconds<=0)// se vuoi che finisca automaticamente!
                   {
                   	// Closes the level on timeout without launching Livello1_29. A budget of 50
                   	// runs out on the tick where 50 s have passed.
                   	finish();
                   }

           }
          });
        

		startAds();
	}//fine	    
    
    private void startAds() {
		adMobView = new AdView(this, AdSize.BANNER, ADMOB_ID);

		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
		layout.addView(adMobView);

		// add the publicity
		adMobRequest = new AdRequest();
		adMobRequest.setTesting(false);// test mode off

		// load Ad
		adMobView.loadAd(adMobRequest);
	}
	
	
    

	@Override
	protected void onDestroy() {
		// Frees the banner before the activity goes away. It assumes startAds ran, which happens
		// only at the end of onCreate.
		adMobView.destroy();
		super.onDestroy();
	}
}//FINE CORSO ESAME QI
