/*
 * Shows the developer's other apps as a grid of tiles in the dashboard layout, with an ad banner
 * and a header whose left icon returns to the Dashboard. onCreate builds one tile per entry of
 * Database.moreapps_items, so a tile's grid position is also its index into that array.
 * onItemClick reads that index back to build a store link and hands it to openStore, which tries
 * the market: link first and falls back to the web link.
 */
package norlatro.my_first_flashcards;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of the developer's other apps, laid out as the Dashboard's tiles. Each tile opens that
 * app's store page; the last one, "more_apps", opens the developer's page.
 */
public class MoreApps extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Static, so it holds the application context from the most recent onCreate; here it is only
	 * used to load the header font.
	 */
	private static Context context;
	AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		context = getApplicationContext();
		
		Typeface header_face = Typeface.createFromAsset(context.getAssets(), "fonts/Hobo.ttf");
		
		TextView header_name = (TextView)findViewById(R.id.header_name);
		header_name.setText("More Apps");
		header_name.setTypeface(header_face, Typeface.BOLD);
		
		// Runs after setContentView because showAds looks the banner up in the layout; before it,
		// findViewById would give null.
		showAds();
		
		// The dashboard layout's right header icon opens the More menu on Dashboard and has no use
		// on this screen.
		findViewById(R.id.header_rightiv).setVisibility(View.GONE);
		
		ImageView header_homeiv = (ImageView)findViewById(R.id.header_leftiv);
		header_homeiv.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
					// Starts the Dashboard by the action string in Database rather than by class;
					// the manifest resolves it to .Dashboard. This activity is not finished, so it
					// stays on the back stack.
					Intent intent = new Intent(Database.CLASS_DASHBOARDACTIVITY);
					startActivity(intent);
				} 
			});
		
		// Each tile is the drawable named after its item.
		List<Map<String, Integer>> tiles = new ArrayList<Map<String, Integer>>();
		for (String item : Database.moreapps_items) {
			Map<String, Integer> tile = new HashMap<String, Integer>();
			// getIdentifier gives 0 when no drawable has the item's name, and that tile then shows
			// no image.
			tile.put("icon", getResources().getIdentifier(item, "drawable", getPackageName()));
			tiles.add(tile);
		}
		
		GridView gridview = (GridView) findViewById(R.id.dashboard_grid);
		// SimpleAdapter copies each map's "icon" value into the tile's dashboard_icon_img, one
		// tile per map in list order.
		gridview.setAdapter(new SimpleAdapter(this, tiles, R.layout.dashboard_icon, new String[] {"icon"}, new int[] {R.id.dashboard_icon_img}));
		gridview.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (position == Database.moreapps_items.length - 1) {
			openStore("market://search?q=pub:" + Database.DEV_ID, "https://play.google.com/store/apps/developer?id=" + Database.DEV_ID);
		} else {
			String app = "norlatro." + Database.moreapps_items[position];
			openStore("market://details?id=" + app, "http://play.google.com/store/apps/details?id=" + app);
		}
	}
	
	/**
	 * Same market:-then-web fallback as rateThisApp in Dashboard.
	 */
	private void openStore(String marketLink, String webLink) {
		// startActivity throws ActivityNotFoundException when no installed app handles the market:
		// scheme, and the web link is opened instead. If no app handles that link either, the
		// second exception is not caught.
		try {
		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink)));
		} catch (ActivityNotFoundException anfe) {
		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)));
		}
	}
	
	/**
	 * Loads a default, empty AdRequest into the layout's adView.
	 */
	private void showAds() {
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
}
