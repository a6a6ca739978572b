/*
 * Final screen that shows the score and qi received from the last level. The share icon sends the
 * qi as plain text through an ACTION_SEND intent and closes the screen. The save button opens
 * Salva with the qi value and closes this screen. The back key shows the same close-the-app
 * confirmation as the levels.
 */
package com.zentaza.qi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

public class Perso extends Activity implements Serializable{
	
	private static final long serialVersionUID = 1L;
	AlertDialog alertDialog;
	Intent intent;
	Intent intent2;
	Intent livbonus1;
	static final int  CONFIRM_DIALOG = 0;
	Button start;
	TextView txt;
	TextView timeLabel;
	TextView testo;
	ImageView screenshotexit;
	long elapsedTime = 0;
	String currentTime = "";
	Chronometer chrono;
	Boolean resume = false;
	TextView tv;
	TextView tv2;
	Button bsbagliato;
	Button bsbagliato2;
	Button bgiusto;
	Animation anime;
	Animation anime2;
	Animation anime3;
	TranslateAnimation translate;
	ScaleAnimation scale;
	Button salva;
	ImageView share;
	ImageView spartito;
	ImageView nota;
	
    int punteggio;
	int qi;
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event opens the confirmation; returning true keeps the default back
        // action from closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showDialog(CONFIRM_DIALOG);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        AlertDialog.Builder builder;
        switch(id) {
        case CONFIRM_DIALOG:
            builder = new AlertDialog.Builder(this);
            builder.setMessage("Chiudere l'applicazione?");
            builder.setCancelable(false);
            builder.setPositiveButton("Si", new
                DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    	// Ends the whole process rather than returning to earlier screens in the
                    	// task.
                    	android.os.Process.killProcess(android.os.Process.myPid()); 
    					System.exit(0);
                        Perso.this.finish();
                     }
            });
            builder.setNegativeButton("No", new
                DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int id){
                         dialog.dismiss();
                    }
            });
            dialog = builder.create();
            break;
        default:
            dialog = null;
            break;
            }
        return dialog;
    }

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.end);
    
    // Target of the save button; only the qi extra is added before starting it.
    intent = new Intent(getApplicationContext(), Salva.class);
	
    salva = (Button) findViewById(R.id.salva);
    tv = (TextView) findViewById(R.id.tvend);
	tv2 = (TextView) findViewById(R.id.testolivend);
	share= (ImageView) findViewById(R.id.share);
	chrono = (Chronometer) findViewById (R.id.chronoend);
	
    Intent intent3 = getIntent();
	// Same colon-suffixed keys the level screens send; a missing extra shows and carries -1.
	int punteggio = intent3.getIntExtra("Punteggio:", -1);
	int qi = intent3.getIntExtra("Qi:", -1);
	
	tv.append("Punteggio:" + punteggio + "\n");
	tv2.append("Qi:" + qi + "\n");
	
	this.punteggio = punteggio;
	this.qi = qi;
	
	
	share.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
                      
            // Used as the share subject.
            String msg = "Qi, applicazione gratuita per Android";
            // Only the Qi value is shared.
            Intent condividi = new Intent(Intent.ACTION_SEND);
            condividi.setType("text/plain");
            condividi.putExtra(Intent.EXTRA_SUBJECT, msg);
            // Uses the qi read in onCreate, so the shared text is always the value shown on
            // arrival.
            String msg2 = "Il tuo Qi è:" +qi + "\n";
            condividi.putExtra(Intent.EXTRA_TEXT, msg2);
            startActivity(condividi);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            // The end screen closes as soon as the share target is launched, so returning from it
            // does not come back here.
            finish();
 
        }});
	
	
	salva.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
                    	
 
            // Overwrites the appended text with the bare qi number just before leaving.
            tv2.setText(Integer.toString(qi));
            
     	
           // The qi value is stored under the "Punteggio:" key, so Salva must read that key to get
           // it.
           intent.putExtra("Punteggio:", qi);
          
            startActivity(intent);
            finish();
            
            	
        }});

}
}
