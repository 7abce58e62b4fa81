package com.cytavo.name;

import android.app.Activity;
import android.os.Bundle;

import com.wiyun.engine.nodes.Director;

/**
 * Hosts the battle: hands itself to the Director and runs a GameScene for the names and sexes
 * that MenuActivity sent under its keys.
 */
public class Skeleton extends Activity {
	public static Skeleton instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the GameScene below is built, so instance already points at this activity
		// while the scene is made and run.
		instance = this;
		// The Director gets this context before the scene is created and run.
		Director.getInstance().attachContext(this);
		Bundle extras = getIntent().getExtras();
		// Throws if the intent carries no extras. A missing sex key reads as false (female), and a
		// missing name key reads as null.
		Director.getInstance().runWithScene(new GameScene(extras.getString(MenuActivity.FIRST_NAME),
				extras.getString(MenuActivity.SECOND_NAME), extras.getBoolean(MenuActivity.FIRST_MALE),
				extras.getBoolean(MenuActivity.SECOND_MALE)));
	}

	@Override
	protected void onDestroy() {
		// Ends the Director's scene before the activity itself goes.
		Director.getInstance().end();
		super.onDestroy();
	}
}
