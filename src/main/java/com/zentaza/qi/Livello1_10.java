/*
 * Runs a multiple-choice timed level: it receives a score and a Qi value from the previous level,
 * counts the score down by one per elapsed second, and on any of four button taps sends the
 * reduced score and the possibly raised Qi to Livello1_11. One button adds two to Qi and the other
 * three add nothing, but every tap moves on and finishes this level. If the remaining score
 * reaches zero, the tick listener finishes the level without starting the next one. The back key
 * opens a confirmation dialog that can kill the process, and an ad banner is attached to the
 * layout at the end of onCreate.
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

public class Livello1_10 extends Activity implements Serializable {

	private static final long serialVersionUID = 1L;

	Intent intent;
	Intent intent2;
	Intent intent3;
	TextView txt;
	TextView tv;
	TextView tv2;
	TextView testo;
	EditText etliv1_10;
	int qi;
	TextView timeLabel;
	Button start;
	Chronometer chrono;
	long elapsedTime=1000L;
	String currentTime = "";
	int punteggio;
	Boolean resume = false;
	private AdView adMobView;
	private AdRequest adMobRequest;
	private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID"; 
	Button bavanti;
	Button bgiusto,bsbagliato,bsbagliato2,bsbagliato3;

	AlertDialog alertDialog;
	
	ImageView screenshotexit;



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first down event of the back key; returning true keeps the default back
		// handling from finishing the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) { 
			showDialog(CONFIRM_DIALOG);
			return true;
		}
		return super.onKeyDown(keyCode, event);    
	}

	static final int CONFIRM_DIALOG = 0;

	/**
	 * Built once per id by showDialog and reused afterwards; unknown ids return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
		case CONFIRM_DIALOG:
			AlertDialog.Builder builder;
			builder = new AlertDialog.Builder(this);
			builder.setMessage("Chiudere l'applicazione?");
			// Not cancelable, so the back key cannot dismiss the dialog and the user must choose.
			builder.setCancelable(false);
			builder.setPositiveButton("Si" , new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Ends the app's own process, taking every activity in it down, not only this
					// level.
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
					finish();
				}
			});
			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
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
		setContentView(R.layout.livello1_10);

		

		// Built once and shared by all four listeners. Each listener overwrites the same two
		// extras before starting the activity.
		intent= new Intent(getApplicationContext(),Livello1_11.class); 
		
		// Exactly one of the four buttons raises qi. All four ids must exist in the livello1_10
		// layout, or the setOnClickListener calls below fail on null.
		bgiusto = (Button)findViewById(R.id.bgiustoliv1_10);
		bsbagliato2 = (Button)findViewById(R.id.bsbagliato2liv1_10);
		bsbagliato = (Button)findViewById(R.id.bsbagliatoliv1_10);
		bsbagliato3 = (Button)findViewById(R.id.bsbagliato3liv1_10);



	
		chrono=(Chronometer)findViewById(R.id.chrono1_10);
		tv = (TextView)findViewById(R.id.tv);
		tv2 = (TextView)findViewById(R.id.tv2);

		// The -1 defaults mean a missing score ends the level on the first tick, and a missing Qi
		// starts the count at -1, so a correct answer would pass on 1.
		int punteggio=getIntent().getIntExtra("Punteggio:", -1);
		int qi = getIntent().getIntExtra("Qi:", -1);
		tv.append("Punteggio:"+punteggio+"\n");
		tv2.append("Qi:"+qi+"\n");
		this.punteggio = punteggio;
		// These locals shadow the fields. The listeners write Livello1_10.this.qi because a
		// captured local cannot be assigned, and the field is what gets passed on.
		this.qi= qi;

		bgiusto.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
					// Prevents a repeated tap, or a tap after the timer has finished the level,
					// from starting Livello1_11 a second time.
					if (isFinishing()) return;
			

					setProgressBarIndeterminateVisibility(false);
					// Whole seconds since the chronometer base; integer division drops the
					// fraction, so 7.8 s counts as 7.
					int timeElapsed =(int) ((SystemClock.elapsedRealtime()-chrono.getBase() )/1000); 
					
					setProgressBarIndeterminateVisibility(false);
					
					// A correct answer adds two, e.g. 60 becomes 62, and that value is both shown
					// and sent on. setText replaces the "Qi:" label with the bare number.
					tv2.setText(Integer.toString(Livello1_10.this.qi=Livello1_10.this.qi+2));
					
					
					// The remaining score at the moment of the tap; for example, 95 received with
					// 20 s elapsed sends 75.
					intent.putExtra("Punteggio:", punteggio-timeElapsed);
					intent.putExtra("Qi:", Livello1_10.this.qi);
					startActivity(intent);
					// Placed after startActivity so that this transition uses the slide animation.
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
					finish();
				
			}
		});	


		bsbagliato.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
					if (isFinishing()) return;
			

					setProgressBarIndeterminateVisibility(false);
					int timeElapsed =(int) ((SystemClock.elapsedRealtime()-chrono.getBase() )/1000); 
					// A wrong answer adds zero but still moves on with the reduced score, so it
					// costs only the time already spent.
					tv2.setText(Integer.toString(Livello1_10.this.qi = Livello1_10.this.qi+0));
					intent.putExtra("Punteggio:", punteggio-timeElapsed);
					intent.putExtra("Qi:", Livello1_10.this.qi);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
					finish();
				
			}
		});	


		bsbagliato2.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
					if (isFinishing()) return;
				

					setProgressBarIndeterminateVisibility(false);
					int timeElapsed =(int) ((SystemClock.elapsedRealtime()-chrono.getBase() )/1000);
					// Same path as the other wrong answer: qi is unchanged, the time-reduced score
					// is passed on, and the level finishes.
					tv2.setText(Integer.toString(Livello1_10.this.qi = Livello1_10.this.qi+0));
					intent.putExtra("Punteggio:", punteggio-timeElapsed);
					intent.putExtra("Qi:", Livello1_10.this.qi);
					startActivity(intent);	
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
					finish();
				
			}
		});	



		bsbagliato3.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
					if (isFinishing()) return;
				

					setProgressBarIndeterminateVisibility(false);
					int timeElapsed =(int) ((SystemClock.elapsedRealtime()-chrono.getBase() )/1000);
					// Third wrong choice, handled exactly like the other two.
					tv2.setText(Integer.toString(Livello1_10.this.qi = Livello1_10.this.qi+0));
					intent.putExtra("Punteggio:", punteggio-timeElapsed);
					intent.putExtra("Qi:", Livello1_10.this.qi);
					startActivity(intent);	
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
					finish();
				}
		});	

		
		
		chrono.start();
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener(){

			public void onChronometerTick(Chronometer chrono) { 
				// Uses the same formula as the buttons. It replaces the chronometer text with
				// plain seconds and replaces the "Punteggio:" line in tv with the remaining score.
				int timeElapsed =(int)((SystemClock.elapsedRealtime()- chrono.getBase())/1000); 
				currentTime =  "" + timeElapsed; 
				chrono.setText (currentTime); 
				elapsedTime = SystemClock.elapsedRealtime(); 
				tv.setText(Integer.toString(punteggio-timeElapsed));
				// time is up: leave the level
				if((punteggio-timeElapsed)<=0)
				finish();

			} 

		});

		// Runs last, after every listener is attached; onDestroy depends on the adMobView this
		// creates.
		startAds();
	}


	private void startAds() {
		// Requires a LinearLayout with id linearLayout in the layout. setTesting(false) requests
		// non-test ads.
		adMobView = new AdView(this, AdSize.BANNER, ADMOB_ID);
		LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout);
		layout.addView(adMobView);
		adMobRequest = new AdRequest();
		adMobRequest.setTesting(false);
		adMobView.loadAd(adMobRequest);
	}

	@Override
	protected void onDestroy() {
		// adMobView is only set by startAds, so this assumes onCreate completed.
		adMobView.destroy();
		super.onDestroy();
	}
}
