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

/**
 * One quiz level: shows the score and Qi carried in from the previous level, checks a typed
 * answer, then passes both on to Livello1_4.
 */
public class Livello1_3 extends Activity implements Serializable {
	/**
	 * The score also works as a time budget in seconds. The chronometer counts it down, and the
	 * next level receives what is left.
	 */
	int punteggio;
    int qi;
	Button bavanti;
	EditText etliv1_3;

	ImageView screenshotexit;

	AlertDialog alertDialog;

	static final int CONFIRM_DIALOG = 0;
	//for intent
	Intent intent,intent2,intent3;
	//for textview
	TextView testo,timeLabel;
	//for chronometer
	Chronometer chrono;
	// Score and IQ display
	TextView tv,  tv2, txt;
	// Initially set the elapsed time to one second
	long elapsedTime = 1000;
	// To see what the end user sees
	String currentTime = "";
	Boolean resume = false;
	// For Button
	Button start,bsbagliato,bsbagliato2,bsbagliato3,bgiusto;

	private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";
	// ADVIEW PER PUBBLICITA
	private AdRequest adMobRequest;
	private AdView adMobView;
	//per serializable
	private static final long serialVersionUID = 1L;

	 //method and function to exit the activity via hardware button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press opens the dialog, so auto-repeats from holding back are ignored.
		// Returning true stops the default back action from closing the level.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showDialog(CONFIRM_DIALOG);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	 //confirmation dialog shown when leaving via hardware button
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog confirmDialog;
		switch (id) {
		case CONFIRM_DIALOG:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Chiudere l'applicazione?");
			// The dialog is not cancelable, so it closes only through Si or No.
			builder.setCancelable(false);
			builder.setPositiveButton("Si", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {	
					//kill the whole process to exit the application
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);		
					Livello1_3.this.finish();

				}
			});
			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			confirmDialog = builder.create();			
			break;
		default:
			confirmDialog = null;
		}
		return confirmDialog;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.livello1_3);
		intent = new Intent(getApplicationContext(),Livello1_4.class);
		chrono = (Chronometer) findViewById(R.id.chrono1_3);
		tv = (TextView) findViewById(R.id.tv);
		tv2 = (TextView) findViewById(R.id.tv2);
		bavanti = (Button) findViewById(R.id.Bavanti1_3);
		etliv1_3 = (EditText) findViewById(R.id.etliv1_3);

		//for display extra values
		Intent intent3 = getIntent();
		// Both extras default to -1 when missing. With a score of -1, the first tick ends the
		// level at once.
		int punteggio = intent3.getIntExtra("Punteggio:", -1);
		int qi = intent3.getIntExtra("Qi:", -1);
		tv.append("Punteggio:" + punteggio + "\n");
		tv2.append("Qi:" + qi + "\n");
		this.punteggio = punteggio;
		this.qi = qi;

		bavanti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFinishing()) return;
				setProgressBarIndeterminateVisibility(false);
				@SuppressWarnings("static-access")
				int time = (int)((SystemClock.elapsedRealtime()-chrono.getBase() ) /1000);
				String stringa = "8";
				// This is an exact string match, so " 8" or "08" is not accepted.
				if(etliv1_3.getText().toString().equals(stringa)){
					// The field is qualified with the outer instance because the local qi in
					// onCreate shadows it. A correct answer adds one.
					tv2.setText(Integer.toString(Livello1_3.this.qi=Livello1_3.this.qi+1));
				}else
					tv2.setText(Integer.toString(Livello1_3.this.qi=Livello1_3.this.qi+0));
				// This passes on the remaining budget: a score of 120 after 45 s gives 75.
				intent.putExtra("Punteggio:",punteggio-time);
				intent.putExtra("Qi:",Livello1_3.this.qi);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				// Finishing removes this level from the back stack, so back cannot return to an
				// answered question.
				finish();
			}
		});

		//Start Chronometer
		chrono.start();

		// Here I set up a listener for the tick event
		chrono.setOnChronometerTickListener(
				new Chronometer.OnChronometerTickListener() {
					@Override
					public void onChronometerTick(Chronometer arg0) {
						// Each time this method is called, 
						// change the time it elapsed:
						@SuppressWarnings("static-access")
						int time = (int)((SystemClock.elapsedRealtime()-chrono.getBase() ) /1000);
						// Update the text view
						currentTime = "" + time;
						arg0.setText(currentTime);
						// Keep track of the current value of time.
						elapsedTime = SystemClock.elapsedRealtime();

						tv.setText(Integer.toString(punteggio-time));
						// When the budget is spent, the level closes without starting the next
						// one.
						if(punteggio-time <= 0){
							finish();
						}
					}
				}
				);    
		startAds();
	}
	private void startAds() {
		adMobView = new AdView(this, AdSize.BANNER, ADMOB_ID);
		// The layout must contain a LinearLayout with id linearLayout. The banner is appended as
		// its last child.
		LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout);
		layout.addView(adMobView);
		adMobRequest = new AdRequest();

		adMobRequest.setTesting(false);
		adMobView.loadAd(adMobRequest);
	}

	@Override
	protected void onDestroy() {
		adMobView.destroy();
		super.onDestroy();
	}
}
