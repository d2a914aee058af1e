/*
 * Shows the About screen: it applies asset fonts to the header and text, loads a banner ad and
 * wires three taps. The left header icon goes back to the dashboard, the rate button opens the
 * app's store listing, and the share button sends a plain-text recommendation through the system
 * chooser. All the wiring happens once in onCreate, after setContentView, because every
 * findViewById call needs that layout to be in place.
 */
package norlatro.my_first_flashcards;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class About extends Activity {
	private static Context context;
	AdView adView;
	Button rateApp, shareApp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		context = getApplicationContext();
		
		// Both typefaces are read from the app's assets, so these paths must match files bundled
		// under assets/fonts.
		Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/Gabriela-Regular.ttf");
		Typeface header_face = Typeface.createFromAsset(context.getAssets(), "fonts/Hobo.ttf");

		TextView header_name = (TextView)findViewById(R.id.header_name);
		header_name.setText("About");
		header_name.setTypeface(header_face, Typeface.BOLD);
		
		showAds();
		
		// The shared header's right icon is hidden on this screen, and its left icon is reused
		// below as the way back.
		ImageView header_homeiv = (ImageView)findViewById(R.id.header_rightiv);
		header_homeiv.setVisibility(View.GONE);
		
		header_homeiv = (ImageView)findViewById(R.id.header_leftiv);
		header_homeiv.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
					// The class name string is passed as an intent action, not as an explicit
					// component, so this resolves only if some activity declares that action in
					// its intent filter.
					Intent intent = new Intent(Database.CLASS_DASHBOARDACTIVITY);
					startActivity(intent);
				} 
			});
		
		TextView about_apphead = (TextView)findViewById(R.id.about_apphead);
		about_apphead.setTypeface(face,Typeface.BOLD);
		
		TextView about_appcnt = (TextView)findViewById(R.id.about_appcnt);
		about_appcnt.setTypeface(face,Typeface.BOLD);
		
		String cnt = "This app is specially designed for curious little kids that can handle gadgets. " +
				"Spread across 6 categories the colorful flashcards will help the child learn " +
				"the basic words of the everyday world around us";
		about_appcnt.setText(cnt);
		
		// Rate This App Button
		rateApp = (Button)findViewById(R.id.ratethisapp);
		rateApp.setBackgroundColor(Color.parseColor("#66cc66"));
		rateApp.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Opens the listing through the market: scheme first; if no installed activity
				// handles that scheme, the ActivityNotFoundException branch opens the same listing
				// as a web page.
				try {
				    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Database.APP_NAME)));
				} catch (ActivityNotFoundException anfe) {
				    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + Database.APP_NAME)));
				}
			}
		});
		
		// Share This App Button
		shareApp = (Button)findViewById(R.id.sharethisapp);
		shareApp.setBackgroundColor(Color.parseColor("#66cc66"));
		shareApp.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// An implicit ACTION_SEND of type text/plain carries the store link in its body,
				// and createChooser lets the user pick the receiving app on each share.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				String msg = "Hi, " + 
					"\n\nI found this wonderful app for kids in Google Play Store. https://play.google.com/store/apps/details?id=" + 
						Database.APP_NAME + 
					" \nThe flashcards introduce your kid to his/her first words. I strongly recommend you to try it out!!";
				sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Flashcards app for kids!!");
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, "Share..."));
			}
		});
		
	}
	
	/**
	 * Must run after setContentView, because it finds the ad view in the inflated layout; it sends
	 * a default request built with no extra options.
	 */
	private void showAds() {
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
}
