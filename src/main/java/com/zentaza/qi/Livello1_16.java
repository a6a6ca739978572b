/*
 * Runs one timed quiz level. It reads the running score and qi from the launching intent, shows
 * both, and starts a chronometer whose ticks display the score minus the whole seconds elapsed,
 * closing the level once that reaches zero. Each of the four answer buttons forwards the
 * time-reduced score and the qi to Livello1_17 and then finishes; only the correct button raises
 * qi, by 3. The back key opens an exit confirmation, and a banner ad is attached in onCreate and
 * destroyed in onDestroy.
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

public class Livello1_16 extends Activity implements Serializable
{
static final int CONFIRM_DIALOG = 0;
AlertDialog alertDialog;
TextView testo;
/**
 * Score carried in from the previous level; it is never decreased, since the remaining value is
 * always derived as score minus elapsed seconds.
 */
int score;
int qi;
TextView timeLabel, tv, tv2, txt;
EditText etliv1_16;
Chronometer chrono;
long elapsedTime = 1000;
String currentTime = "";
Button bavanti, bgiusto, bsbagliato, bsbagliato2, bsbagliato3, start;
ImageView screenshotexit;
Intent intent, intent2, intent3;
Boolean resume = false;
private AdView adMobView;
private AdRequest adMobRequest;
private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";
private static final long serialVersionUID = 1L;

/**
 * A repeat count of 0 means a held back key opens the dialog only once; returning true consumes
 * the press so the activity is not popped.
 */
public boolean onKeyDown(int keyCode, KeyEvent event) {
if (keyCode == KeyEvent.KEYCODE_BACK &&
event.getRepeatCount() == 0) {
showDialog(CONFIRM_DIALOG);
return true;
}

return super.onKeyDown(keyCode, event);
}

/**
 * Managed-dialog callback: showDialog builds the dialog here for its id, and any id other than
 * CONFIRM_DIALOG yields null.
 */
protected Dialog onCreateDialog(int id) {
Dialog dialog;

switch (id) {
case CONFIRM_DIALOG:
AlertDialog.Builder builder = new AlertDialog.Builder(this);

builder.setMessage("Chiudere l'applicazione?");

// Back presses and outside taps cannot dismiss it, so only the two buttons close it.
builder.setCancelable(false);

builder.setPositiveButton("Si",
new DialogInterface.OnClickListener() {
public void onClick(DialogInterface dialog, int id) {
android.os.Process.killProcess(android.os.Process.myPid() );
System.exit(0);
Livello1_16.this.finish();
}
});

builder.setNegativeButton("No",
new DialogInterface.OnClickListener() {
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
public void onCreate(Bundle savedInstanceState)
{
super.onCreate(savedInstanceState);
setContentView(R.layout.livello1_16);

// Built once and shared by all four answer handlers.
intent = new Intent(getApplicationContext(),Livello1_17.class);

bgiusto = (Button)findViewById(R.id.bgiustoliv1_16);
bsbagliato2 = (Button)findViewById(R.id.bsbagliato2liv1_16);
bsbagliato = (Button)findViewById(R.id.bsbagliatoliv1_16);
bsbagliato3 = (Button)findViewById(R.id.bsbagliato3liv1_16);
chrono = (Chronometer) findViewById(R.id.chrono1_16);
tv = (TextView) findViewById(R.id.tv);
tv2 = (TextView) findViewById(R.id.tv2);

Intent intent3 = getIntent();
// Both extras default to -1 when absent; a score of -1 closes the level on the first tick, since
// -1 - 0 <= 0.
int punteggio = intent3.getIntExtra("Punteggio:", -1);
int qiIniziale = intent3.getIntExtra("Qi:", -1);

tv.append("Punteggio:" + punteggio + "\n");
tv2.append("Qi:" + qiIniziale + "\n");
this.score = punteggio;
this.qi = qiIniziale;

bgiusto.setOnClickListener(new View.OnClickListener()
{

public void onClick(View v)
{
// Ignores a second click after finish() has begun, which would otherwise launch the next level
// twice.
if (isFinishing()) return;
Livello1_16.this.setProgressBarIndeterminateVisibility(false);

// Same truncating formula as the tick handler: with 12.9 s elapsed this is 12, so a score of 60
// forwards 48.
final int secondsPassed = (int)( (SystemClock.elapsedRealtime() - chrono.getBase() )/ 1000 );
Livello1_16.this.setProgressBarIndeterminateVisibility(false);
// The assignment inside the call updates the field: a qi of 100 becomes 103 and is shown before
// being forwarded.
tv2.setText(Integer.toString(qi=qi+3));
intent.putExtra("Punteggio:", score-secondsPassed);
intent.putExtra("Qi:", qi);
startActivity(intent);

// Must follow startActivity directly for the horizontal slide to replace the default transition.
overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left); //per lo slide orizzontale animato

finish();
}
});

bsbagliato.setOnClickListener(new View.OnClickListener()
{
public void onClick(View v)
{
if (isFinishing()) return;
Livello1_16.this.setProgressBarIndeterminateVisibility(false);

final int secondsPassed = (int)( (SystemClock.elapsedRealtime() - chrono.getBase() )/ 1000 );
// Wrong answer: qi is forwarded unchanged, and only the elapsed time is deducted from the score.
tv2.setText(Integer.toString(qi=qi+0));
intent.putExtra("Punteggio:", score-secondsPassed);
intent.putExtra("Qi:", qi);
startActivity(intent);

overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left); //per lo slide orizzontale animato

finish();
}
});
bsbagliato2.setOnClickListener(new View.OnClickListener()
{
public void onClick(View v)
{
if (isFinishing()) return;
Livello1_16.this.setProgressBarIndeterminateVisibility(false);

final int secondsPassed = (int)( (SystemClock.elapsedRealtime() - chrono.getBase() )/ 1000 );
tv2.setText(Integer.toString(qi=qi+0));
intent.putExtra("Punteggio:", score-secondsPassed);
intent.putExtra("Qi:", qi);
startActivity(intent);

overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left); //per lo slide orizzontale animato

finish();
}
});
bsbagliato3.setOnClickListener(new View.OnClickListener()
{
public void onClick(View v)
{
if (isFinishing()) return;
Livello1_16.this.setProgressBarIndeterminateVisibility(false);

final int secondsPassed = (int)( (SystemClock.elapsedRealtime() - chrono.getBase() )/ 1000 );
tv2.setText(Integer.toString(qi=qi+0));
intent.putExtra("Punteggio:", score-secondsPassed);
intent.putExtra("Qi:", qi);
startActivity(intent);

overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left); //per lo slide orizzontale animato

finish();
}
});

// gestione cronometro: il punteggio scende ogni secondo, a zero il livello si chiude
chrono.start();
// Chronometer sets its base when the view is created, so elapsed time counts from layout inflation
// in onCreate.
chrono.setOnChronometerTickListener(
new Chronometer.OnChronometerTickListener()
{

public void onChronometerTick(Chronometer chronometer)
{
final int secondsPassed = (int)( (SystemClock.elapsedRealtime() - chrono.getBase() )/ 1000 );
currentTime = (secondsPassed) + "";
chronometer.setText(currentTime);
elapsedTime = SystemClock.elapsedRealtime();
// This overwrites the text appended at startup with the bare remaining score.
tv.setText(Integer.toString(score-secondsPassed));
if(score-secondsPassed <= 0){

finish();

}
}
}
);

startAds();
}


/**
 * Adds a banner to the linearLayout container and requests an ad; setTesting(false) asks for live
 * ads rather than test ads.
 */
private void startAds()
{
this.adMobView = new AdView(this, AdSize.BANNER, ADMOB_ID);

final LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout);
layout.addView(this.adMobView);
this.adMobRequest = new AdRequest();
this.adMobRequest.setTesting(false);

this.adMobView.loadAd(this.adMobRequest);
}

	@Override
	protected void onDestroy() {
		adMobView.destroy();
		super.onDestroy();
	}
}
