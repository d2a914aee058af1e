/*
 * Lets the user set sound, shuffle, autoplay and the autoplay interval, stored as strings in the
 * preferences file the flashcard screen reads. onCreate sets fonts and ads, then sets each
 * checkbox from its saved value and attaches a listener that saves "true" or "false" on every
 * change. Checking autoplay also shows the interval spinner and its label through setAutoInterval;
 * unchecking it hides both. The home icon opens the dashboard and the right header icon is hidden.
 */
package norlatro.my_first_flashcards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Settings extends Activity {
	
	private static Context context;
	AdView adView;
	ImageView aboutApp;
	Spinner voice_spinner;
	Spinner interval_spinner;
	TextView apintervaltv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		context=getApplicationContext();	
		Typeface face=Typeface.createFromAsset(context.getAssets(), "fonts/Hobo.ttf");		
		Typeface face1=Typeface.createFromAsset(context.getAssets(), "fonts/Gabriela-Regular.ttf");
		
		TextView soundtv=(TextView)findViewById(R.id.soundtv);
		soundtv.setTypeface(face1, Typeface.BOLD);
		
		TextView randomtv=(TextView)findViewById(R.id.randomtv);
		randomtv.setTypeface(face1, Typeface.BOLD);

		
		TextView autoplaytv=(TextView)findViewById(R.id.autoplaytv);
		autoplaytv.setTypeface(face1, Typeface.BOLD);
		
		showAds();
		
		apintervaltv=(TextView)findViewById(R.id.apintervaltv);
		apintervaltv.setTypeface(face1, Typeface.BOLD);
		
		ImageView header_backiv=(ImageView)findViewById(R.id.header_leftiv);
		// The left header icon, a back button on the flashcard screen, becomes a home button here.
		header_backiv.setImageResource(R.drawable.home);
		
		header_backiv.setVisibility(View.VISIBLE);
		header_backiv.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent("norlatro.my_first_flashcards.Dashboard");              
				startActivity(i);				
			}
		});
	
				
		CheckBox soundcheckbox=(CheckBox)findViewById(R.id.soundcheckbox);
		
		// A key never saved reads as "", so the box starts unchecked.
		String speaker=LoadPreferences("speaker");
		if ((speaker!=null) && (speaker.equals("true"))) {
			soundcheckbox.setChecked(true);
		} else {
			soundcheckbox.setChecked(false);
		}
		
		// Saved on each toggle; the flashcard screen rereads "speaker" before every sound, so this
		// applies to the next card.
		soundcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					SavePreferences("speaker", "true");
				} else {
					SavePreferences("speaker", "false");
				}
				
			}
		});
		
		CheckBox randomcheckbox=(CheckBox)findViewById(R.id.randomcheckbox);
		
		String random_prefs=LoadPreferences("random_prefs");
		if ((random_prefs!=null) && (random_prefs.equals("true"))) {
			randomcheckbox.setChecked(true);
		} else {
			randomcheckbox.setChecked(false);
		}		
		
		randomcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Shuffle is applied only when the flashcard screen is created, so a change
					// affects the next category opened.
					SavePreferences("random_prefs", "true");
				} else SavePreferences("random_prefs", "false");	
			}
		});
		
		CheckBox autoplayCheckbox=(CheckBox)findViewById(R.id.autoplaycheckbox);	
		interval_spinner=(Spinner)findViewById(R.id.interval_spinner);
		
		String autoplay=LoadPreferences("autoplay");
		
		// With autoplay on, the interval controls are shown and set from the saved interval;
		// otherwise both stay hidden.
		if ((autoplay!=null) && (autoplay.equals("true"))) {
			autoplayCheckbox.setChecked(true);
			setAutoInterval();
		} else {
			autoplayCheckbox.setChecked(false);
			interval_spinner.setVisibility(View.GONE);
			apintervaltv.setVisibility(View.GONE);
		}
		
		autoplayCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The flashcard screen reads autoplay and interval only when it builds its pager.
				if (isChecked) {
					SavePreferences("autoplay", "true");
					setAutoInterval ();
				} else {
					SavePreferences("autoplay", "false");
					interval_spinner.setVisibility(View.GONE);
					apintervaltv.setVisibility(View.GONE);
				}
				
			}
		});	
		
		
		
		
		TextView header_name=(TextView)findViewById(R.id.header_name);
		header_name.setText("Settings");
		header_name.setTypeface(face, Typeface.BOLD);
		
		aboutApp=(ImageView)findViewById(R.id.header_rightiv);
		aboutApp.setVisibility(View.GONE);
		
		
	}
	
	// Spinner positions 0..6 map to autoplay intervals of 3..9 seconds
	public void setAutoInterval () {
		// Runs at startup and on every check of autoplay, so each call resets the spinner from the
		// saved value and attaches a new listener.
		interval_spinner.setVisibility(View.VISIBLE);
		apintervaltv.setVisibility(View.VISIBLE);
		String interval=LoadPreferences("interval");
		
		// A missing or unlisted value selects nothing and leaves the spinner on its current
		// position; for example "6" selects position 3.
		if ((interval!=null) && (interval.equals("3"))) {
			interval_spinner.setSelection(0);		
		} else if ((interval!=null) && (interval.equals("4"))) {
			interval_spinner.setSelection(1);		
		} else if ((interval!=null) && (interval.equals("5"))) {
			interval_spinner.setSelection(2);
		} else if ((interval!=null) && (interval.equals("6"))) {
			interval_spinner.setSelection(3);
		} else if ((interval!=null) && (interval.equals("7"))) {
			interval_spinner.setSelection(4);
		} else if ((interval!=null) && (interval.equals("8"))) {
			interval_spinner.setSelection(5);
		} else if ((interval!=null) && (interval.equals("9"))) {
			interval_spinner.setSelection(6);
		}
		
		// Saves the choice as a numeric string, since the flashcard screen converts it with
		// Integer.parseInt; for example position 4 saves "7".
		interval_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) { 
				 
				if (position==0) {
					SavePreferences("interval", "3");
				} else if (position==1) {
					SavePreferences("interval", "4");
				} else if (position==2) {
					SavePreferences("interval", "5");
				} else if (position==3) {
					SavePreferences("interval", "6");
				} else if (position==4) {
					SavePreferences("interval", "7");
				} else if (position==5) {
					SavePreferences("interval", "8");
				} else if (position==6) {
					SavePreferences("interval", "9");
				} 

			} 
			// Nothing is saved here, so the last stored interval stays.
			public void onNothingSelected(AdapterView<?> parentView) { 
			}
		});   
	}

   
    /**
     * Uses the same file name and mode as the flashcard screen's helpers, which lets that screen
     * read these values; commit writes before returning.
     */
    public void SavePreferences(String key, String value){
    	SharedPreferences sharedPreferences=getSharedPreferences("Norlatro_FirstFlashcards", MODE_PRIVATE);
    	SharedPreferences.Editor editor=sharedPreferences.edit();
    	editor.putString(key, value);
    	editor.commit();
    }
    
    /**
     * Returns "" for a key never saved.
     */
    public String LoadPreferences(String key) {
    	SharedPreferences sharedPreferences=getSharedPreferences("Norlatro_FirstFlashcards", MODE_PRIVATE);
    	return sharedPreferences.getString(key, "");
        
    }
    
    /**
     * Loads a banner into the layout's ad view with a default request.
     */
    private void showAds () {
		adView=(AdView)findViewById(R.id.adView);
		AdRequest adRequest=new AdRequest.Builder().build();			
		adView.loadAd(adRequest);
	}
}
