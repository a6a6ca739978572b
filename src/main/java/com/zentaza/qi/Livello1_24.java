/*
 * Runs one timed quiz question, and each of its four buttons moves the player on to Livello1_25.
 * onCreate reads the running score and IQ tally from the launching intent and shows them. It then
 * starts a chronometer whose ticks count the score down by whole elapsed seconds, and the screen
 * closes once the count reaches zero. Each answer handler forwards the counted-down score and the
 * IQ tally, raised by 3 only for bgiusto, then finishes. The back key opens an exit confirmation,
 * and a banner ad lives from onCreate to onDestroy.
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

public class Livello1_24 extends Activity implements Serializable {
	private static final long serialVersionUID = 1L;
	
	// Advertising
	private AdView adMobView;
	private AdRequest adMobRequest;
	private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";
	
	AlertDialog alertDialog;
	/**
	 * Dialog id that onKeyDown requests through showDialog and that onCreateDialog builds the exit
	 * prompt for.
	 */
	static final int CONFIRM_DIALOG = 0;
	 
	Chronometer chrono;
	Intent intent;
	Intent intent2;
	Intent intent3;
	EditText etliv1_24;
	Button bavanti;
	Button start;
	Button bgiusto;
	Button bsbagliato;
	Button bsbagliato2;
	Button bsbagliato3;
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
	 * Only the first event of a back press (repeat count 0) opens the exit dialog and is reported
	 * as handled; held-key repeats and all other keys get the default Activity handling.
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
	  			adb = new AlertDialog.Builder(Livello1_24.this);
	  			adb.setMessage("Chiudere l'applicazione?");
	  			// With cancel disabled, neither back nor an outside tap closes the prompt, so the
	  			// player must answer Si or No.
	  			adb.setCancelable(false);
	  			adb.setPositiveButton("Si", new DialogInterface.OnClickListener() {
	  				public void onClick(DialogInterface dialog, int i) {
	  					android.os.Process.killProcess(android.os.Process.myPid());
	        			System.exit(0);
	        			Livello1_24.this.finish();
	  				}
	  			});
	  			adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
	  				public void onClick(DialogInterface dialog, int i) {
	  					dialog.dismiss();
	  				}
	  			});
	  			ad = adb.create();
	  	}
	  	// Stays null for any id other than CONFIRM_DIALOG.
	  	return ad;
	}
	
	@Override
	public void onCreate(final Bundle state) {
		super.onCreate(state);
		this.setContentView(R.layout.livello1_24);
		
		// One intent is reused by all four answer handlers, and each fills in the score and IQ
		// extras just before starting the next level.
		intent = new Intent(getApplicationContext(), Livello1_25.class);
		bgiusto = (Button) findViewById(R.id.bgiustoliv1_24);
		bsbagliato2 = (Button) findViewById(R.id.bsbagliato2liv1_24);
		bsbagliato = (Button) findViewById(R.id.bsbagliatoliv1_24);
		bsbagliato3 = (Button) findViewById(R.id.bsbagliato3liv1_24);
		chrono = (Chronometer) findViewById(R.id.chrono1_24);
		tv = (TextView) findViewById(R.id.tv);
		tv2 = (TextView) findViewById(R.id.tv2);
		
		// Recupero l'intent
        Intent intent3 = this.getIntent();
        
        // A missing extra reads as -1, and with a score of -1 the first tick finds -1 - 0 <= 0 and
        // closes the screen at once.
        int punteggio = intent3.getIntExtra("Punteggio:", -1);
        int qi = intent3.getIntExtra("Qi:", -1);
		
		// These are appended to the text the layout gives the views; tv is overwritten with a bare
		// number at the first tick, and tv2 when an answer is chosen.
		tv.append("Punteggio:" + punteggio + "\n");
		tv2.append("Qi:" + qi + "\n");
		
		// Copied to fields because the listeners add to the qi field. The score below is read from
		// the captured local punteggio, which never changes.
		this.punteggio = punteggio;
		this.qi = qi;
		
		// Bottone GIUSTO
		bgiusto.setOnClickListener(new View.OnClickListener() {
	 		public void onClick(View v) {
	 			// Once the activity is finishing, from an earlier tap or from the timer running
	 			// out, further taps are ignored so the next level is not started twice or from a
	 			// timed-out screen.
	 			if (isFinishing()) return;
	 			Livello1_24.this.setProgressBarIndeterminateVisibility(false);
	 			// This counts whole seconds since the chronometer base, truncated: 17.8 s elapsed
	 			// gives 17, so a score of 120 is forwarded as 103.
	 			int seconds = (int) ((SystemClock.elapsedRealtime() - 
	 					chrono.getBase()) / 1000);
	 			Livello1_24.this.setProgressBarIndeterminateVisibility(false);
	 			// The assignment inside setText updates the qi field first, so the extra below
	 			// sends the new value: 50 becomes 53.
	 			tv2.setText(Integer.toString(Livello1_24.this.qi = Livello1_24.this.qi + 3));
	 			intent.putExtra("Punteggio:", punteggio - seconds);
	 			intent.putExtra("Qi:", Livello1_24.this.qi);
	 			startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	 			finish();
	 		}
		});
		
		// Bottone SBagliato
		bsbagliato.setOnClickListener(new View.OnClickListener() {
	 		public void onClick(View v) {
	 			if (isFinishing()) return;
	 			Livello1_24.this.setProgressBarIndeterminateVisibility(false);
	 			int seconds = (int) ((SystemClock.elapsedRealtime() - 
	 					chrono.getBase()) / 1000);
	 			// A wrong answer still advances and still charges the elapsed time; only the IQ
	 			// tally is left as it was.
	 			tv2.setText(Integer.toString(Livello1_24.this.qi = Livello1_24.this.qi + 0));
	 			intent.putExtra("Punteggio:", punteggio - seconds);
	 			intent.putExtra("Qi:", Livello1_24.this.qi);
	 			startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	 			finish();
	 		}
		});
		
		// Bottone SBagliato2
		bsbagliato2.setOnClickListener(new View.OnClickListener() {
	 		public void onClick(View v) {
	 			if (isFinishing()) return;
	 			Livello1_24.this.setProgressBarIndeterminateVisibility(false);
	 			int seconds = (int) ((SystemClock.elapsedRealtime() - 
	 					chrono.getBase()) / 1000);
	 			tv2.setText(Integer.toString(Livello1_24.this.qi = Livello1_24.this.qi + 0));
	 			intent.putExtra("Punteggio:", punteggio - seconds);
	 			intent.putExtra("Qi:", Livello1_24.this.qi);
	 			startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	 			finish();
	 		}
		});
		
		// Bottone SBagliato3
		bsbagliato3.setOnClickListener(new View.OnClickListener() {
	 		public void onClick(View v) {
	 			if (isFinishing()) return;
	 			Livello1_24.this.setProgressBarIndeterminateVisibility(false);
	 			int seconds = (int) ((SystemClock.elapsedRealtime() - 
	 					chrono.getBase()) / 1000);
	 			tv2.setText(Integer.toString(Livello1_24.this.qi = Livello1_24.this.qi + 0));
	 			intent.putExtra("Punteggio:", punteggio - seconds);
	 			intent.putExtra("Qi:", Livello1_24.this.qi);
	 			startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	 			finish();
	 		}
		});
		 
		// The base is not set here, so seconds count from the base the Chronometer already holds
		// when started.
		chrono.start();
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			public void onChronometerTick(Chronometer chrono) {
				int seconds = (int) ((SystemClock.elapsedRealtime() - 
						chrono.getBase()) / 1000);
				currentTime = "" + seconds;
				chrono.setText(currentTime);
				elapsedTime = SystemClock.elapsedRealtime();
				tv.setText(Integer.toString(punteggio - seconds));
				// At zero or below, the level closes without starting Livello1_25 or sending any
				// score.
				if (punteggio - seconds <= 0) {
					Livello1_24.this.finish();
				}
			}
		});
		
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
		// This relies on startAds having run in onCreate, the only place adMobView is assigned.
		adMobView.destroy();
		super.onDestroy();
	}
}
