/*
 * Collects two fighter names and their sexes, then starts the Skeleton activity with them. Start
 * is refused with a toast when either name is empty or both names are equal. Otherwise the names
 * and flags go into an Intent bundle under the public key constants. The sex flags come from one
 * shared radio listener and stay true until a female option is checked.
 */
package com.cytavo.name;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

public class MenuActivity extends Activity {
	/**
	 * Public bundle keys; any reader of the extras must use these same strings.
	 */
	public static String FIRST_NAME = "first_name", SECOND_NAME = "second_name";
	public static String FIRST_MALE = "first_male", SECOND_MALE = "second_male";
	EditText firstNameText, secondNameText;
	/**
	 * Defaults match the male option, so a radio group the user never touches still sends true.
	 */
	boolean firstIsMale = true, secondIsMale = true;
	private GameAd _gameAd = new GameAd();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity);
    	firstNameText = findViewById(R.id.first_name);
    	secondNameText = findViewById(R.id.second_name);
        RadioGroup firstRadioGroup = findViewById(R.id.first_sex);
        RadioGroup secondRadioGroup = findViewById(R.id.second_sex);
        firstRadioGroup.setOnCheckedChangeListener(checkListener);
        secondRadioGroup.setOnCheckedChangeListener(checkListener);
    	findViewById(R.id.start_battle).setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			// The empty check runs first, so two empty names report the empty-name error and
    			// not the same-name error. The comparison is exact and case-sensitive.
    			if (firstNameText.getText().toString().equals("") || 
    					secondNameText.getText().toString().equals("")) {
    				Toast.makeText(MenuActivity.this, 
    						getResources().getString(R.string.error_empty_name), Toast.LENGTH_SHORT).show();
    			} else if (firstNameText.getText().toString().equals(secondNameText.getText().toString())) {
    				Toast.makeText(MenuActivity.this, 
    						getResources().getString(R.string.error_same_name), Toast.LENGTH_SHORT).show();
    			} else {
			        Bundle bundle = new Bundle();
			        bundle.putString(FIRST_NAME, firstNameText.getText().toString());
			        bundle.putString(SECOND_NAME, secondNameText.getText().toString());
			        bundle.putBoolean(FIRST_MALE, firstIsMale);
			        bundle.putBoolean(SECOND_MALE, secondIsMale);
			    	// The bundle carries both names and flags to Skeleton; this activity stays on
			    	// the back stack.
			    	Intent intent = new Intent(MenuActivity.this, Skeleton.class);
			    	intent.putExtras(bundle);
			    	startActivity(intent);
    			}
    		}
        });
    	_gameAd.Advertise(this);
    }
    
    /**
     * One listener serves both groups; the checked button id alone tells which flag to set, and
     * ids outside the four cases are ignored.
     */
    private RadioGroup.OnCheckedChangeListener checkListener = new RadioGroup.OnCheckedChangeListener() {
	    @Override
	    public void onCheckedChanged(RadioGroup group, int checkedId) {
	        switch(checkedId) {
		        case R.id.first_male:  firstIsMale = true; break;
		        case R.id.first_female:  firstIsMale = false; break;
		        case R.id.second_male: secondIsMale = true; break;
		        case R.id.second_female:  secondIsMale = false; break;
	        }
	    }
	};
}
