/*
 * Runs one timed level: a countdown starts from the score passed in the launching Intent, the
 * player types an answer, and the forward button sends the reduced score and an updated Qi to
 * Livello1_2. The chronometer tick listener and the button listener each work out whole seconds
 * since the chronometer base, so the on-screen remainder and the value handed on come from the
 * same formula. The back key opens a confirmation dialog that can end the whole process, and an ad
 * banner is added to the layout once the listeners are set.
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

public class Livello1_1 extends Activity implements Serializable {

	private static final long serialVersionUID = 1L;

	Intent intent;
	Intent intent2;
	Intent intent3;
	TextView txt;
	TextView tv;
	TextView tv2;
	TextView testo;
	EditText etliv1_1;
	/**
	 * Starting Qi for the run; this level reads no Qi extra, so it always hands on 58 or 59.
	 */
	int qi=58;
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
	AlertDialog alertDialog;
	
	ImageView screenshotexit;

	Button bgiusto,bsbagliato,bsbagliato2,bsbagliato3;


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of a held back key opens the dialog; returning true consumes
		// it, so the default back handling does not close the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) { 
			showDialog(CONFIRM_DIALOG);
			return true;
		}
		return super.onKeyDown(keyCode, event);    
	}

	static final int CONFIRM_DIALOG = 0;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
		case CONFIRM_DIALOG:
			AlertDialog.Builder builder;
			builder = new AlertDialog.Builder(this);
			builder.setMessage("Chiudere l'applicazione?");
			// Not cancelable, so the back key cannot dismiss it and the user has to pick an
			// answer.
			builder.setCancelable(false);
			builder.setPositiveButton("Si" , new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Kills the app's own process, which ends every activity in it, not just this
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
		setContentView(R.layout.livello1_1);

		

		intent= new Intent(getApplicationContext(),Livello1_2.class); 
		
		
	
		chrono=(Chronometer)findViewById(R.id.chrono1_1);
		tv = (TextView)findViewById(R.id.tv);
		tv2 = (TextView)findViewById(R.id.tv2);
		bavanti = (Button)findViewById(R.id.Bavanti1_1);
		etliv1_1 = (EditText)findViewById(R.id.etliv1_1);

		
		// A missing extra gives -1, so the first tick sees a non-positive remainder and finishes
		// the level at once.
		int punteggio=getIntent().getIntExtra("Punteggio:", -1);
		tv.append("Punteggio:"+punteggio+"\n");
		tv2.append("Qi:"+qi+"\n");
		this.punteggio = punteggio;
		
		bavanti.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
					// Stops a second tap, or a tap after the timer has already called finish, from
					// launching the next level again.
					if (isFinishing()) return;
			
					setProgressBarIndeterminateVisibility(false); 
					
				
					// Seconds since the chronometer base, truncated by integer division, so 12.9 s
					// counts as 12.
					int timeElapsed =(int) ((SystemClock.elapsedRealtime()-chrono.getBase() )/ 1000);
			
					String m = "m";
				
					// Either "m" or "M" adds one: for "m" this branch adds one and the else of the
					// next test adds zero. Any other text, including empty, leaves qi unchanged.
					// The match is exact, so surrounding spaces fail. setText also replaces the
					// "Qi:" label with the bare number.
					if(etliv1_1.getText().toString().equals(m))
					{tv2.setText(Integer.toString(qi=qi+1));
				}
					String M = "M";

					if(etliv1_1.getText().toString().equals(M))
					{tv2.setText(Integer.toString(qi=qi+1));
					}	
					else
					{tv2.setText(Integer.toString(qi = qi+0));
					}
					
				// Passes on the score minus the seconds spent; for example, 120 received with 30 s
				// elapsed sends 90.
				intent.putExtra("Punteggio:", punteggio-timeElapsed);
				intent.putExtra("Qi:", qi);
					startActivity(intent);
					
					// Must come after startActivity so that the slide animation applies to this
					// transition.
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
					finish();
				
			}
		});	


		
		
		chrono.start();
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener(){

			public void onChronometerTick(Chronometer chrono) { 
				// Replaces the chronometer's own text with plain seconds, and replaces the
				// "Punteggio:" line in tv with the bare remaining score.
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

		startAds();
	}


	private void startAds() {
		// Needs a LinearLayout with id linearLayout in the current layout. setTesting(false) asks
		// for non-test ads.
		adMobView = new AdView(this, AdSize.BANNER, ADMOB_ID);
		LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout);
		layout.addView(adMobView);
		adMobRequest = new AdRequest();
		adMobRequest.setTesting(false);
		adMobView.loadAd(adMobRequest);
	}

	@Override
	protected void onDestroy() {
		// adMobView is created only by startAds at the end of onCreate, so this assumes onCreate
		// ran to completion.
		adMobView.destroy();
		super.onDestroy();
	}
}
