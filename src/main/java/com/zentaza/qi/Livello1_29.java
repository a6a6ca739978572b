/*
 * Presents one timed question with five checkable buttons and forwards the player to Livello1_30.
 * The seconds budget and score arrive as the "Punteggio:" and "Qi:" extras and are stored in
 * fields shared by the chronometer tick handler and the advance button. Each tick displays the
 * budget less the elapsed seconds and closes the level when that drops to zero. Advance adds 4 to
 * the score only for the right combination, then sends the seconds left and the score under the
 * same keys. A Back press asks whether to end the app.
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

public class Livello1_29 extends Activity implements Serializable {
	/**
	 * The received seconds budget, never modified. The time left is derived from it by subtracting
	 * the elapsed seconds, both on each tick and on advance.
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
    EditText etliv1_29;
    ImageView screenshotexit;
    AlertDialog alertDialog;
    TextView txt;
    
	private static final long serialVersionUID = 1L;

	private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";

	private AdView adMobView;
	private AdRequest adMobRequest;
	

	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)  {
	     // Takes over the first Back press to show the confirm dialog; repeats and other keys go
	     // to the default handling.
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
	     // Cancel is off, so neither Back nor an outside touch dismisses the dialog without an
	     // answer.
	     builder.setCancelable(false);
	     builder.setPositiveButton("Si", new DialogInterface.OnClickListener() {

	      @Override
	      public void onClick(DialogInterface dialog, int id) {
	    	  // Stops the app's process outright, ending the whole quiz rather than just this
	    	  // question.
	    	  android.os.Process.killProcess(android.os.Process.myPid());
	    		System.exit(0);
	        Livello1_29.this.finish();
	       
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
		setContentView(R.layout.livello1_29);
		
		intent = new Intent(getApplicationContext(), Livello1_30.class);
		
		
bgiusto = (RadioButton) findViewById(R.id.bgiustoliv1_29);
bsbagliato2 = (RadioButton) findViewById(R.id.bsbagliato2liv1_29);
bsbagliato = (RadioButton) findViewById(R.id.bsbagliatoliv1_29);
bgiusto2 = (RadioButton) findViewById(R.id.bgiusto2liv1_29);
bsbagliato4 = (RadioButton) findViewById(R.id.bsbagliato4liv1_29);

bavanti = (Button)findViewById(R.id.bavantiliv1_29);
bannulla = (Button)findViewById(R.id.bannullaliv1_29);
chrono = (Chronometer)findViewById(R.id.chrono1_29);
tv = (TextView)findViewById(R.id.tv);
tv2 = (TextView)findViewById(R.id.tv2);
	
Intent intent3 = getIntent();					
// An absent extra reads as -1. With that as the budget, the first tick sees a value at or below
// zero and closes the level straight away.
int punteggio = intent3.getIntExtra("Punteggio:", -1);
int qi = intent3.getIntExtra("Qi:", -1);
	       
        // The "Punteggio:" label is lost on the first tick, when tv is set to the bare seconds
        // left; the "Qi:" label stays until advance rewrites tv2.
        tv.append("Punteggio:" + punteggio + "\n");
        tv2.append("Qi:" + qi + "\n");
        
        // The locals shadow the fields. The listeners run after onCreate and read only the fields,
        // so the values must be copied here.
        this.punteggio=punteggio;//da bundle
		this.qi=qi;
        

        bavanti.setOnClickListener(new View.OnClickListener() {
    	
        	public void onClick(View v) {
        		// Prevents launching Livello1_30 twice from quick taps, or after the timer has
        		// already started closing this level.
        		if (isFinishing()) return;
        		// Both of these must be checked for the answer, and none of the remaining three
        		// buttons.
        		if(bgiusto.isChecked()&&bgiusto2.isChecked()&&!bsbagliato.isChecked()&&!bsbagliato2.isChecked()&&!bsbagliato4.isChecked()){
        			setProgressBarIndeterminateVisibility(false);
            		long seconds = (SystemClock.elapsedRealtime() - chrono.getBase())/1000;
           		setProgressBarIndeterminateVisibility(false);
        				
            		// A right answer adds 4: a qi of 72 becomes 76 for the next level.
            		int punti2 = Livello1_29.this.qi +4;
            		tv2.setText(Integer.toString(punti2));
        		
        		
            		Livello1_29.this.qi = punti2;
        		
            		// Forwards the time still left rather than a score: punteggio = 60 with 15 s
            		// used sends 45. The keys match the ones this class reads.
            		intent.putExtra("Punteggio:", Livello1_29.this.punteggio-(int) seconds);
            		intent.putExtra("Qi:",Livello1_29.this.qi);
        		
										
            		// Launching the next level before finishing this one keeps this level out of
            		// Back from Livello1_30; the slide override belongs right after startActivity.
            		startActivity(intent);
        		
            		// Transizione dolce
            		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            					finish();//e vai al prossimo quesito!
        		}//fine
        		else{ //altrimenti no
        			Livello1_29.this.setProgressBarIndeterminateVisibility(false);
             		long seconds = (SystemClock.elapsedRealtime() - chrono.getBase())/1000;
             				
             		int punti2 = Livello1_29.this.qi +0;
             		tv2.setText(Integer.toString(punti2));
             		
             		Livello1_29.this.qi = punti2;
        
             		intent.putExtra("Punteggio:", Livello1_29.this.punteggio-(int) seconds);
             		intent.putExtra("Qi:", Livello1_29.this.qi);
             		
             		
             					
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
    			// Resets all five options. A checked RadioButton stays checked when tapped again,
    			// so this is how a pick gets cleared.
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
           
                   // This text replaces the chronometer's usual mm:ss output with a plain second
                   // count, so 90 s shows as 90 rather than 01:30.
                   currentTime = ""+seconds;
                   chronometer.setText(currentTime);
                   elapsedTime = SystemClock.elapsedRealtime();

                   // Shows time left as punteggio minus elapsed seconds, refreshed each tick.
                   tv.setText(Integer.toString(Livello1_29.this.punteggio-seconds));
                   if (Livello1_29.this.punteggio-seconds<=0)// se vuoi che finisca automaticamente!
                   {
                   	// On timeout the level simply finishes and Livello1_30 is never started. With
                   	// a budget of 45, that is the tick where 45 s have passed.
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
		// Destroys the banner before the activity ends. adMobView exists only once onCreate has
		// reached startAds, its final step.
		adMobView.destroy();
		super.onDestroy();
	}
}//FINE CORSO ESAME QI
