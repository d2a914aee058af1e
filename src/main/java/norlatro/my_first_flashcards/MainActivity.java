/*
 * Shows one category's flashcards as swipeable pages, speaks each card's word, and can advance the
 * pages on a timer. onCreate loads and optionally shuffles the word list, wires the header icons,
 * then calls showFlashcards, which builds one fragment per word and attaches the pager, page
 * listener, tap detector and autoplay timer. The page listener, the timer task and the tap handler
 * share currentPage and each call playMedia. Settings come from the preferences file that the
 * Settings screen writes. "speaker" is reread on every sound, but shuffle, autoplay and interval
 * are read only when this screen is created.
 */
package norlatro.my_first_flashcards;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends FragmentActivity {
	
	MyPageAdapter pageAdapter;
	SmoothViewPager viewPager;
	private static Context context;
	Typeface face;
	int currentVolume;
	MediaPlayer mMediaPlayer;
	TextView header_name;
	ImageView header_homeiv;
	String speaker;
	String autoplay_prefs;
	String random_prefs;
	String interval_prefs;
	/**
	 * Page the autoplay timer shows on its next tick; the page listener sets it to each selected
	 * page and the timer task then moves it one ahead.
	 */
	int currentPage;
	Animation scale_anim;
	/**
	 * Stays null until pageSwitcher first runs; onPause and onDestroy cancel it.
	 */
	Timer timer = null;
	ArrayList<String> pictureDB;
	/**
	 * Index of the last card, one less than the list size, not the number of cards.
	 */
	int MAX_CARDS;
	AdView adView;
	Database db;
	String categoryClicked;
	/**
	 * Last selected page, kept so onResume can replay that card's sound.
	 */
	int myIndex;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        context=getApplicationContext();        
        face=Typeface.createFromAsset(context.getAssets(), "fonts/Hobo.ttf");
        
        Intent intent = getIntent();
        db=new Database();
        categoryClicked=intent.getStringExtra("category");
        
        // Copies the category's words into a list that later steps shuffle and edit; for example
        // 11 entries give MAX_CARDS = 10.
        pictureDB=new ArrayList<String>(Arrays.asList(db.fullDB.get(categoryClicked)));
        MAX_CARDS=pictureDB.size()-1;
        
        // A key never saved reads as an empty string, so shuffling happens only once Settings has
        // stored "true".
        random_prefs=LoadPreferences("random_prefs");
        
        if ((random_prefs!=null) && (random_prefs.equals("true"))) {
        	long seed = System.nanoTime();
        	// Shuffles the cards before the repeated last entry, which then repeats the new first.
        	Collections.shuffle(pictureDB.subList(0, MAX_CARDS), new Random(seed));
        	pictureDB.set(MAX_CARDS, pictureDB.get(0));
        }
        
        mMediaPlayer=new MediaPlayer();
        scale_anim=AnimationUtils.loadAnimation(context, R.anim.scale);
        showAds();
        
        header_name=(TextView)findViewById(R.id.header_name);
        header_name.setText(categoryClicked);
        header_name.setTypeface(face);
		
        header_homeiv=(ImageView)findViewById(R.id.header_leftiv);
        header_homeiv.setVisibility(View.VISIBLE);
        header_homeiv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Runs the framework's back handling directly, so the home icon acts like the back
				// key.
				MainActivity.super.onBackPressed();	
			}
        });
        
        ImageView settingsIcon=(ImageView)findViewById(R.id.header_rightiv);
        settingsIcon.setImageResource(R.drawable.settings);
        
        settingsIcon.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Opens the Settings screen by its action string.
				Intent i = new Intent("norlatro.my_first_flashcards.Settings");
				startActivity(i);
			}
		});
        
        showFlashcards();
        
    }
    
	private void showAds () {
		adView=(AdView)findViewById(R.id.adView);
		AdRequest adRequest=new AdRequest.Builder().build();			
		adView.loadAd(adRequest);
	}

	/**
	 * Reads the volume of the music stream, the stream playMedia plays on; 0 means muted.
	 */
	private int checkMusicVolume() {
		AudioManager mgrAudio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int musicVolume = mgrAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
		return musicVolume;
	}
    
    /**
     * Resets the page counters and rebuilds the pager from pictureDB as it is now, so it must run
     * after the list is loaded and, when shuffling, after the shuffle.
     */
    public void showFlashcards () {
    	currentPage = 0;
		myIndex=0;

    	autoplay_prefs=LoadPreferences("autoplay");
        interval_prefs=LoadPreferences("interval");
        
		List<Fragment> fragments = getFragments();
    	pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
    	
		viewPager = (SmoothViewPager)findViewById(R.id.main_viewpager);
		// Keeps two pages on each side alive, so nearby cards are not rebuilt while swiping.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pageAdapter);
		PageListener pageListener = new PageListener();
		viewPager.setOnPageChangeListener(pageListener);
		final GestureDetector tapGestureDetector = new GestureDetector(this, new TapGestureListener());
		
		viewPager.setOnTouchListener(new View.OnTouchListener() {
					
					public boolean onTouch(View v, MotionEvent event) {
						tapGestureDetector.onTouchEvent(event);					
						// Returning false lets the pager still handle the touch as a swipe; the
						// detector only watches for taps.
						return false;
					}
		});
		
		if ((autoplay_prefs!=null) && (autoplay_prefs.equals("true"))){
			pageSwitcher(Integer.parseInt(interval_prefs));
		}
		
		// Speaks the first card; onResume, which follows onCreate, restarts the same sound because
		// myIndex is still 0.
		playMedia(0);
		
    }
    
	/**
	 * Builds one fragment per entry in list order; the label is the word and the picture name is
	 * the same word, with the prefix for Food, e.g. "Apple" becomes "food_Apple", which the
	 * fragment then lowercases.
	 */
	private List<Fragment> getFragments(){
    	
		List<Fragment> fList = new ArrayList<Fragment>();
		
    	for (int i = 0; i < pictureDB.size(); i++) {
    		String picture_text=pictureDB.get(i);
    		String picture=pictureDB.get(i);
    		
    		// Food pictures use a "food_" prefix in their drawable names
    		if (categoryClicked.equals("Food")) {
    			picture="food_"+picture_text;
    			
    		} 
   		
    		
    		
    		fList.add(MainActivity_Fragment.newInstance(picture, picture_text));
    	}
    	return fList;
    }
    
    private void playMedia(int position) {
    	
    	// Read on every call, so turning sound on or off in Settings applies to the next card.
    	speaker=LoadPreferences("speaker");
    	if ((speaker!=null) && (speaker.equals("true"))) {
    		
	        // A muted stream only triggers a reminder toast; the sound is still started.
	        if (checkMusicVolume()==0) {
	        	Toast.makeText(getApplicationContext(), "Please turn the Volume Up", Toast.LENGTH_LONG).show();
	        }       
	        
	        try {
	           
	            // Raw sound resources are named "<category>_<word>" without spaces or commas
	            String play_track=pictureDB.get(position);
	            play_track=categoryClicked+"_"+play_track;
	            // For example, category "Food" and word "Ice Cream" give "food_icecream".
	            play_track=play_track.replace(" ", "").replace(",", "").toLowerCase();
	            
	            Log.v("PlayTrack", play_track);
	            
	            // Stops the previous card's sound and frees its player before a new one is
	            // created.
	            stopPlaying();
	            
	            int resID=getResources().getIdentifier(play_track, "raw", getPackageName());
	            // create prepares the player, so start can follow directly; if no raw resource
	            // matches, the failure lands in the catch below and the card stays silent.
	            mMediaPlayer=MediaPlayer.create(this, resID);
	            
	            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	            
	            
	            mMediaPlayer.setLooping(false);
	            mMediaPlayer.start();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
    	}
    }
    
    /**
     * Nulls the field after releasing, so a second call does nothing.
     */
    private void stopPlaying() {
    	if (mMediaPlayer != null) {
    		mMediaPlayer.stop();
    		mMediaPlayer.release();
    		mMediaPlayer = null;
    	}
    }
    
     public void onResume(){ 
      // Replays the last selected card's sound, which onPause stopped.
      playMedia(myIndex);
      if (adView != null) {adView.resume();}
      
 		Log.v("Checking here", "Coming here");            
        super.onResume();  
    } 
     public void onPause(){ 
    	 
         stopPlaying();
         if (adView != null) {adView.pause();}
         // Stops autoplay while hidden; onWindowFocusChanged starts a new timer when focus
         // returns.
         if (timer!=null) {
        	 timer.cancel();
         }
         
 		
         super.onPause();  
     } 
     public void onDestroy() {
    	 stopPlaying();
         if (adView != null) {adView.destroy();}
         if (timer !=null) {
        	 timer.cancel();
         }
         
         super.onDestroy();
     } 
    
    
    /**
     * Uses a new Timer because a cancelled one cannot be scheduled again; the first tick runs at
     * once and then every seconds × 1000 ms, e.g. 5 gives 5000 ms.
     */
    public void pageSwitcher(int seconds) {
		if (timer!=null) {
	       	 timer.cancel();
		}        
		
        timer=new Timer();
        timer.scheduleAtFixedRate(new RemindTask(), 0, seconds * 1000);
	}
    
    public void onWindowFocusChanged(boolean hasFocus) {
    	 
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, including the first after onCreate, so it replaces the timer
        // that showFlashcards started.
        if (hasFocus) {
        	if ((autoplay_prefs!=null)&&(autoplay_prefs.equals("true"))){
        		// Step back so the restarted timer shows the current card again first
        		currentPage=currentPage-1;
        		pageSwitcher(Integer.parseInt(interval_prefs));
        	}        
        }
        
    }
	

    
    /**
     * Saves one string with commit, which writes before returning, to the same file the Settings
     * screen uses.
     */
    public void SavePreferences(String key, String value){
    	SharedPreferences sharedPreferences=getSharedPreferences("Norlatro_FirstFlashcards", MainActivity.MODE_PRIVATE);
    	SharedPreferences.Editor editor=sharedPreferences.edit();
    	editor.putString(key, value);
    	editor.commit();
    }
    /**
     * Returns "" for a key never saved, which the "true" checks treat as off.
     */
    public String LoadPreferences(String key) {
    	SharedPreferences sharedPreferences=getSharedPreferences("Norlatro_FirstFlashcards", MainActivity.MODE_PRIVATE);
    	return sharedPreferences.getString(key, "");
        
    }
    
	/**
	 * Serves the prebuilt fragments by position; the page count is the list size.
	 */
	private class MyPageAdapter extends FragmentPagerAdapter {
		
		private List<Fragment> fragments;
        
		public MyPageAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);			
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return this.fragments.get(position);
		}

		@Override
		public int getCount() {
			return this.fragments.size();
		}
	}

	private class PageListener extends ViewPager.SimpleOnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			
			// Both counters follow the selected page, whether it came from a swipe or from the
			// timer.
			myIndex = position;
			currentPage = position;
			
			playMedia(position);
			// On the last card, rebuild the pager so the cards start over
			if (currentPage == MAX_CARDS) {
				// A new adapter returns the pager to position 0, and currentPage is reset to
				// match; with MAX_CARDS = 10, a tick that shows page 10 leaves currentPage at 0,
				// and the task then advances it to 1.
				currentPage = 0;
				List<Fragment> fragments = getFragments();
		    	pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);	
				viewPager = (SmoothViewPager)findViewById(R.id.main_viewpager);	
				viewPager.setAdapter(pageAdapter);
			}
	
			
		}

	}
	
	class RemindTask extends TimerTask {


        public void run() {

            // Timer ticks run on a background thread, so the page change is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                public void run() {                	
	                    // Wraps to the first page only once currentPage passes the list size;
	                    // normally the rebuild in onPageSelected has already reset it.
	                    if (currentPage > pictureDB.size()) {
	                    	
	                    	viewPager.setCurrentItem(currentPage=0);    	                    	
	                    }
	                    else {

		                	// Shows the pending page, then points currentPage at the one after it.
		                	viewPager.setCurrentItem(currentPage);
		                	
		                	currentPage+=1;
	
	                    	
	                    }
                }
            });

      }
  }
	 private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {   
		  	
		 @Override
		 public boolean onSingleTapConfirmed (MotionEvent e){
			 
			// Taps act only when autoplay is not "true", including when it was never saved: they
			// play the scale animation and replay the current card's sound, and the tap is left
			// unconsumed.
			if ((autoplay_prefs!=null) && (!autoplay_prefs.equals("true"))) {
				viewPager.startAnimation(scale_anim);
				 playMedia(currentPage);
			}
			 return false;
		 }
	 }

}
