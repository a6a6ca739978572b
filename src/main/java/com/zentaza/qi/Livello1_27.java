/*
 * Runs one timed quiz question with five checkable buttons, then moves the player on to
 * Livello1_28. onCreate reads a seconds budget and a score from the "Punteggio:" and "Qi:" extras
 * into the punteggio and qi fields, which the tick handler and the advance button share. Each
 * chronometer tick shows the budget minus elapsed seconds and closes the activity once that
 * reaches zero. Advance adds 4 to the score only for the right combination, then forwards the
 * remaining seconds and the score under the same keys. Back opens a dialog that can end the app.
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

public class Livello1_27 extends Activity implements Serializable {
	/**
	 * Seconds budget from the "Punteggio:" extra. It is never changed here; the tick handler and
	 * the advance button each subtract the elapsed seconds from it when they need the time left.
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
    EditText etliv1_27;
    ImageView screenshotexit;
    AlertDialog alertDialog;
    TextView txt;
    
	private static final long serialVersionUID = 1L;

	private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";

	private AdView adMobView;
	private AdRequest adMobRequest;
	

	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)  {
	     // Consumes only the first Back press (repeat count 0) and opens the confirm dialog
	     // instead of leaving the level; all other key events keep their default handling.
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
	     // Not cancelable, so Back or a touch outside cannot close it; the player has to pick Si
	     // or No.
	     builder.setCancelable(false);
	     builder.setPositiveButton("Si", new DialogInterface.OnClickListener() {

	      @Override
	      public void onClick(DialogInterface dialog, int id) {
	    	  // Kills the whole app process, not just this level, so every level and the running
	    	  // score go with it.
	    	  android.os.Process.killProcess(android.os.Process.myPid());
	    		System.exit(0);
	        Livello1_27.this.finish();
	       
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
		setContentView(R.layout.livello1_27);
		
		intent = new Intent(getApplicationContext(), Livello1_28.class);
		
		
bgiusto = (RadioButton) findViewById(R.id.bgiustoliv1_27);
bsbagliato2 = (RadioButton) findViewById(R.id.bsbagliato2liv1_27);
bsbagliato = (RadioButton) findViewById(R.id.bsbagliatoliv1_27);
bgiusto2 = (RadioButton) findViewById(R.id.bgiusto2liv1_27);
bsbagliato4 = (RadioButton) findViewById(R.id.bsbagliato4liv1_27);

bavanti = (Button)findViewById(R.id.bavantiliv1_27);
bannulla = (Button)findViewById(R.id.bannullaliv1_27);
chrono = (Chronometer)findViewById(R.id.chrono1_27);

tv = (TextView)findViewById(R.id.tv);
tv2 = (TextView)findViewById(R.id.tv2);
	
Intent intent3 = getIntent();					
// A missing extra yields -1. With punteggio = -1, the first tick computes -1 minus the elapsed
// seconds, which is below zero, so the level closes at once.
int punteggio = intent3.getIntExtra("Punteggio:", -1);
int qi = intent3.getIntExtra("Qi:", -1);
	       
        // The labels last only until the first tick replaces tv's text with the bare seconds left;
        // tv2 keeps its label until an advance press overwrites it.
        tv.append("Punteggio:" + punteggio + "\n");
        tv2.append("Qi:" + qi + "\n");
        
        // The locals above shadow the fields. Copying them here is what lets the listeners, which
        // run after onCreate returns, see the received values.
        this.punteggio=punteggio;//da bundle
		this.qi=qi;
        

        bavanti.setOnClickListener(new View.OnClickListener() {
    	
        	public void onClick(View v) {
        		// Keeps a second tap, or a tap after the timer has already closed the level, from
        		// starting Livello1_28 again.
        		if (isFinishing()) return;
        		// Both of these must be checked, and none of the other three.
        		if(bgiusto.isChecked()&&bgiusto2.isChecked()&&!bsbagliato.isChecked()&&!bsbagliato2.isChecked()&&!bsbagliato4.isChecked()){
        			Livello1_27.this.setProgressBarIndeterminateVisibility(false);
            	// Whole seconds since the chronometer base.
            	// Integer division drops the rest, so 2999 ms counts as 2.
            	long seconds = (SystemClock.elapsedRealtime() - chrono.getBase())/1000;
        		setProgressBarIndeterminateVisibility(false);
        		// A right answer is worth 4: with qi = 100 the next level receives 104.
        		int punti2 = Livello1_27.this.qi +4;
        		tv2.setText(Integer.toString(punti2));
        		
        		
        		Livello1_27.this.qi = punti2;
        		
        		// This passes on the time left, not a point count. With punteggio = 120 and 35 s
        		// gone, Livello1_28 receives 85. It reads these same two keys.
        		intent.putExtra("Punteggio:", Livello1_27.this.punteggio-(int) seconds);
        		intent.putExtra("Qi:",Livello1_27.this.qi);
        		
										
        		// Starting the next level before finishing this one means Back in Livello1_28 does
        		// not return here. The slide animation call sits in between because it has to
        		// follow startActivity.
        		startActivity(intent);
        		
        		// Transizione dolce
        		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        					finish();//e vai al prossimo quesito!
        		}//fine
        		else{ //altrimenti no
        			Livello1_27.this.setProgressBarIndeterminateVisibility(false);
        			long seconds = (SystemClock.elapsedRealtime() - chrono.getBase())/1000;
             		int punti2 = Livello1_27.this.qi +0;
             		tv2.setText(Integer.toString(punti2));
             		
             		Livello1_27.this.qi = punti2;
  
             		intent.putExtra("Punteggio:", Livello1_27.this.punteggio-(int) seconds);
             		
             		
             		intent.putExtra("Qi:", Livello1_27.this.qi);
             		
             		
             					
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
    			// Clears all five choices so the player can start over. Tapping a checked
    			// RadioButton does not uncheck it, so this is the only way here to undo a pick.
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
           
                   // Setting the text here replaces the chronometer's own mm:ss display with a
                   // plain count, so 75 s shows as 75 rather than 01:15.
                   currentTime = ""+seconds;
                   chronometer.setText(currentTime);
                   elapsedTime = SystemClock.elapsedRealtime();

                   // Shows the seconds left: punteggio minus elapsed seconds, counted the same way
                   // as on advance.
                   tv.setText(Integer.toString(Livello1_27.this.punteggio-seconds));
                   if (Livello1_27.this.punteggio-seconds<=0)// se vuoi che finisca automaticamente!
                   {
                   	// A timeout ends the level without starting Livello1_28, so nothing is
                   	// forwarded. With punteggio = 30, this happens on the tick where 30 s have
                   	// passed.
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
		// Releases the banner before teardown. adMobView is set only at the end of onCreate, so
		// this step relies on onCreate having completed.
		adMobView.destroy();
		super.onDestroy();
	}
}//FINE CORSO ESAME QI
