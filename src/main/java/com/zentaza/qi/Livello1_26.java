/*
 * Poses a multi-answer quiz question with five radio options and moves on to Livello1_27 when
 * avanti is tapped, whatever was selected. The score and IQ tally arrive as intent extras. A
 * chronometer tick counts the score down by whole elapsed seconds and closes the screen at zero.
 * Avanti adds 4 to the IQ tally only for one exact combination and forwards it with the
 * counted-down score, while annulla just clears the options. Back asks before ending the process,
 * and a banner ad is shown for the activity's lifetime.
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

public class Livello1_26 extends Activity implements Serializable {
	private static final long serialVersionUID = 1L;
	
	// Advertising
	private AdView adMobView;
	private AdRequest adMobRequest;
	private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";
	
	AlertDialog alertDialog;
	static final int CONFIRM_DIALOG = 0;
	 
	Chronometer chrono;
	Intent intent;
	Intent intent2;
	Intent intent3;
	EditText etliv1_26;
	Button bavanti;
	Button bannulla;
	Button start;
	RadioButton bgiusto;
	RadioButton bgiusto2;
	RadioButton bsbagliato;
	RadioButton bsbagliato2;
	RadioButton bsbagliato4;
	TextView timeLabel;
	TextView testo;
	TextView txt;
	ImageView screenshotexit;
	TextView tv;
	TextView tv2;
	
	long elapsedTime = 1L*1000;
	String currentTime = "";
	Boolean resume = false;
	int punteggio;
	int qi;
	
	/**
	 * A first back press (repeat count 0) shows the exit prompt and consumes the event; anything
	 * else gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evento) {
		boolean eventoGestito = false;
	    if ((keyCode == KeyEvent.KEYCODE_BACK)
	        && (evento.getRepeatCount() == 0)) {
	      showDialog(CONFIRM_DIALOG);
	      eventoGestito = true;
	    } else {
	      eventoGestito = super.onKeyDown(keyCode, evento);
	    }
	  	return eventoGestito;
	}
	
	// Creazione Dialogo Uscita
	@Override
	protected Dialog onCreateDialog(int id) {
	  	AlertDialog.Builder		  adb = null;
	  	AlertDialog				  ad = null;
	  	switch (id) {
	  		case CONFIRM_DIALOG:
	  			adb = new AlertDialog.Builder(Livello1_26.this);
	  			adb.setMessage("Chiudere l'applicazione?");
	  			adb.setCancelable(false);
	  			adb.setPositiveButton("Si", new DialogInterface.OnClickListener() {
	  				public void onClick(DialogInterface dialog, int i) {
	  					android.os.Process.killProcess(android.os.Process.myPid());
	        			System.exit(0);
	        			Livello1_26.this.finish();
	  				}
	  			});
	  			adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
	  				public void onClick(DialogInterface dialog, int i) {
	  					dialog.dismiss();
	  				}
	  			});
	  			ad = adb.create();
	  	}
	  	return ad;
	}
	
	@Override
	public void onCreate(final Bundle state) {
		super.onCreate(state);
		this.setContentView(R.layout.livello1_26);
		
		// This is the single intent that the avanti handler fills and starts, in both of its
		// branches.
		intent = new Intent(getApplicationContext(), Livello1_27.class);
		bgiusto = (RadioButton) findViewById(R.id.bgiustoliv1_26);
		bsbagliato2 = (RadioButton) findViewById(R.id.bsbagliato2liv1_26);
		bsbagliato = (RadioButton) findViewById(R.id.bsbagliatoliv1_26);
		bgiusto2 = (RadioButton) findViewById(R.id.bgiusto2liv1_26);
		bsbagliato4 = (RadioButton) findViewById(R.id.bsbagliato4liv1_26);
		bavanti = (Button) findViewById(R.id.bavantiliv1_26);
		bannulla = (Button) findViewById(R.id.bannullaliv1_26);
		chrono = (Chronometer) findViewById(R.id.chrono1_26);
		tv = (TextView) findViewById(R.id.tv);
		tv2 = (TextView) findViewById(R.id.tv2);
		
		// Recupero l'intent
        Intent intent3 = this.getIntent();
        
        // Missing extras read as -1, and a score of -1 is already at or below zero, so the first
        // tick closes the screen.
        int punteggio = intent3.getIntExtra("Punteggio:", -1);
        int qi = intent3.getIntExtra("Qi:", -1);
		
		tv.append("Punteggio:" + punteggio + "\n");
		tv2.append("Qi:" + qi + "\n");
		
		// The listeners add to the qi field but read the captured local punteggio, which never
		// changes.
		this.punteggio = punteggio;
		this.qi = qi;
		
		// Bottone AVANTI
		bavanti.setOnClickListener(new View.OnClickListener() {
	 		public void onClick(View v) {
	 			// This stops a second avanti tap, or one after the timer has closed the screen,
	 			// from launching Livello1_27 again.
	 			if (isFinishing()) return;
	 			
	 			// Both correct options must be checked, and no wrong one, for the +4.
	 			if (bgiusto.isChecked() && bgiusto2.isChecked() && !bsbagliato.isChecked() && !bsbagliato2.isChecked() && !bsbagliato4.isChecked()) {
	 			Livello1_26.this.setProgressBarIndeterminateVisibility(false);
	 			// These are the same truncated seconds as in the tick: 9.6 s elapsed counts as 9,
	 			// so a score of 80 is sent as 71.
	 			int seconds = (int) ((SystemClock.elapsedRealtime() - 
	 					chrono.getBase()) / 1000);
	 			Livello1_26.this.setProgressBarIndeterminateVisibility(false);
	 			// The field is raised by 4 inside the setText call, so the extra below carries the
	 			// new value: 60 goes to 64.
	 			tv2.setText(Integer.toString(Livello1_26.this.qi = Livello1_26.this.qi + 4));
	 			intent.putExtra("Punteggio:", punteggio - seconds);
	 			intent.putExtra("Qi:", Livello1_26.this.qi);
	 			startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	 			finish();
	 			}
	 			else {
		 			Livello1_26.this.setProgressBarIndeterminateVisibility(false);
		 			int seconds = (int) ((SystemClock.elapsedRealtime() - 
		 					chrono.getBase()) / 1000);
		 			tv2.setText(Integer.toString(Livello1_26.this.qi = Livello1_26.this.qi + 0));
		 			intent.putExtra("Punteggio:", punteggio - seconds);
		 			intent.putExtra("Qi:", Livello1_26.this.qi);
		 			startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		 			finish();
	 			}
	 		}
		});
		
		// Bottone ANNULLA
		bannulla.setOnClickListener(new View.OnClickListener() {
	 		public void onClick(View v) {
	 			// All five options are unchecked so the player can choose again; neither the score
	 			// nor the timer is touched.
	 			bgiusto.setChecked(false);
				bsbagliato2.setChecked(false);
				bsbagliato.setChecked(false);
				bgiusto2.setChecked(false);
				bsbagliato4.setChecked(false);
	 		}
		});
		
		// Counting runs from the chronometer's existing base, which this activity never resets.
		chrono.start();
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			public void onChronometerTick(Chronometer chrono) {
				int seconds = (int) ((SystemClock.elapsedRealtime() - 
						chrono.getBase()) / 1000);
				currentTime = "" + seconds;
				chrono.setText(currentTime);
				elapsedTime = SystemClock.elapsedRealtime();
				tv.setText(Integer.toString(punteggio - seconds));
				// At zero or below, the screen closes without advancing or passing the score on.
				if (punteggio - seconds <= 0) {
					Livello1_26.this.finish();
				}
			}
		});
		// This comes after the views are looked up because startAds needs linearLayout from the
		// inflated layout.
		startAds();
	}
	
	private void startAds() {
	    adMobView = new AdView(this, AdSize.BANNER, ADMOB_ID);
	    LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
	    layout.addView(adMobView);
	    adMobRequest = new AdRequest();
	    adMobRequest.setTesting(false);
	    adMobView.loadAd(adMobRequest);
	  }
	

	@Override
	protected void onDestroy() {
		// adMobView is set only by startAds, which is called from onCreate.
		adMobView.destroy();
		super.onDestroy();
	}
}
