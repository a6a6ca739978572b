package com.zentaza.qi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Start screen. Inizia opens Livello1_1 with the time budget for the whole quiz.
 */
public class Main extends Activity {

	Intent intent;
	Button start;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		intent = new Intent(getApplicationContext(), Livello1_1.class);
		start = (Button) findViewById(R.id.start);

		start.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Ten minutes for the 33 questions. Livello1_1 sets Qi itself.
				intent.putExtra("Punteggio:", 600);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				finish();
			}
		});
	}
}
