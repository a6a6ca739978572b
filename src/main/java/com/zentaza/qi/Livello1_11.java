/*
 * Runs a multiple-choice timed level: it takes the score and Qi passed in by the previous level,
 * lowers the displayed score by one per elapsed second, and on any of four button taps forwards
 * the reduced score and the possibly raised Qi to Livello1_12. One button adds two to Qi while the
 * other three leave it alone, and every tap finishes this level. If the remaining score drops to
 * zero first, the tick listener finishes the level without starting the next one. The back key
 * shows a confirmation dialog that can kill the process, and a banner ad is added after setup.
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

public class Livello1_11 extends Activity implements Serializable {

	private static final long serialVersionUID = 1L;

	Intent intent;
	Intent intent2;
	Intent intent3;
	TextView txt;
	TextView tv;
	TextView tv2;
	TextView testo;
	EditText etliv1_11;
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
		// Only the first down event of a back press opens the dialog; returning true stops the
		// default back behaviour from closing the level.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) { 
			showDialog(CONFIRM_DIALOG);
			return true;
		}
		return super.onKeyDown(keyCode, event);    
	}

	static final int CONFIRM_DIALOG = 0;

	/**
	 * showDialog calls this once per id and keeps the dialog for later calls; any id but
	 * CONFIRM_DIALOG yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
		case CONFIRM_DIALOG:
			AlertDialog.Builder builder;
			builder = new AlertDialog.Builder(this);
			builder.setMessage("Chiudere l'applicazione?");
			// Not cancelable, so back cannot dismiss it; the user must press one of the buttons.
			builder.setCancelable(false);
			builder.setPositiveButton("Si" , new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Kills the app's own process, so every activity in it ends, not just this
					// one.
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
		setContentView(R.layout.livello1_11);

		

		// One Intent reused by all four listeners, which write the same extras into it before
		// launching.
		intent= new Intent(getApplicationContext(),Livello1_12.class); 

		// All four ids must exist in the livello1_11 layout, or the listener setup below fails on
		// null.
		bgiusto = (Button)findViewById(R.id.bgiustoliv1_11);
		bsbagliato2 = (Button)findViewById(R.id.bsbagliato2liv1_11);
		bsbagliato = (Button)findViewById(R.id.bsbagliatoliv1_11);
		bsbagliato3 = (Button)findViewById(R.id.bsbagliato3liv1_11);

		chrono=(Chronometer)findViewById(R.id.chrono1_11);
		tv = (TextView)findViewById(R.id.tv);
		tv2 = (TextView)findViewById(R.id.tv2);

		// With the -1 defaults, a missing score finishes the level on the first tick, and a
		// missing Qi starts from -1, so a correct answer forwards 1.
		int punteggio=getIntent().getIntExtra("Punteggio:", -1);
		int qi = getIntent().getIntExtra("Qi:", -1);
		tv.append("Punteggio:"+punteggio+"\n");
		tv2.append("Qi:"+qi+"\n");
		this.punteggio = punteggio;
		// These locals shadow the fields of the same name. The listeners update
		// Livello1_11.this.qi because the captured local cannot be assigned.
		this.qi= qi;


		bgiusto.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
					// Ignores taps once finish has been called, whether by an earlier tap or by
					// the timer, so Livello1_12 is not started twice.
					if (isFinishing()) return;

					setProgressBarIndeterminateVisibility(false);
					// Whole seconds since the chronometer base; the integer division truncates, so
					// 4.6 s becomes 4.
					int timeElapsed =(int) ((SystemClock.elapsedRealtime()-chrono.getBase() )/1000); 

					setProgressBarIndeterminateVisibility(false);

					// The correct answer adds two, e.g. 71 becomes 73, and the new value is shown
					// and forwarded. setText drops the "Qi:" label.
					tv2.setText(Integer.toString(Livello1_11.this.qi=Livello1_11.this.qi+2));


					// The score left at the moment of the tap; for example, 80 received with 15 s
					// elapsed forwards 65.
					intent.putExtra("Punteggio:", punteggio-timeElapsed);
					intent.putExtra("Qi:", Livello1_11.this.qi);
					startActivity(intent);
					// Comes after startActivity so that the slide animation applies to this
					// switch.
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
					finish();

			}
		});	


		bsbagliato.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
					if (isFinishing()) return;

					setProgressBarIndeterminateVisibility(false);
					int timeElapsed =(int) ((SystemClock.elapsedRealtime()-chrono.getBase() )/1000);
					// A wrong answer keeps qi as it was but still advances with the time-reduced
					// score.
					tv2.setText(Integer.toString(Livello1_11.this.qi = Livello1_11.this.qi+0));
					intent.putExtra("Punteggio:", punteggio-timeElapsed);
					intent.putExtra("Qi:", Livello1_11.this.qi);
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
					// Handled exactly like the first wrong answer.
					tv2.setText(Integer.toString(Livello1_11.this.qi = Livello1_11.this.qi+0));
					intent.putExtra("Punteggio:", punteggio-timeElapsed);
					intent.putExtra("Qi:", Livello1_11.this.qi);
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
					// Third wrong choice: no qi change, reduced score forwarded, level finished.
					tv2.setText(Integer.toString(Livello1_11.this.qi = Livello1_11.this.qi+0));
					intent.putExtra("Punteggio:", punteggio-timeElapsed);
					intent.putExtra("Qi:", Livello1_11.this.qi);
					startActivity(intent);	
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
					finish();
				}
		});	



		chrono.start();
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener(){

			public void onChronometerTick(Chronometer chrono) { 
				// Same seconds formula as the buttons. It overwrites the chronometer text with
				// plain seconds and the "Punteggio:" line in tv with the remaining score.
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

		// Called after all listeners are attached; it creates the adMobView that onDestroy
		// releases.
		startAds();
	}


	private void startAds() {
		// Needs a LinearLayout with id linearLayout in the layout. setTesting(false) asks for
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
		// Relies on startAds having run at the end of onCreate, since adMobView is set nowhere
		// else.
		adMobView.destroy();
		super.onDestroy();
	}
}
