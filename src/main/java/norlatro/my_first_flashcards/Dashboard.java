/*
 * Runs the home screen: a grid of twelve icon tiles, and a header menu that leads to the other
 * screens. The grid's adapter draws one tile per ICONS entry, and tile clicks come back to
 * onItemClick, where the position picks the action. Positions 0 to 9 open the flashcard screen
 * with a category name, 10 opens the store listing and 11 opens the more-apps screen. The header's
 * right icon opens a list dialog, and its choices use activity classes resolved by name in
 * onCreate.
 */
package norlatro.my_first_flashcards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Dashboard extends Activity implements AdapterView.OnItemClickListener{
	private static Context context;
	AdView adView;
	/**
	 * A new Database is built here just to read the category names, whose order must match the
	 * first ten ICONS so that a tile position is also an index into this array.
	 */
	String[] items_arr = new Database().dashboard_items;
	Typeface face;
	TextView header_name;
	ImageView header_homeiv;
	/**
	 * Tile order is grid order: positions 0 to 9 are categories, 10 is Rate and 11 is MoreApps,
	 * and onItemClick checks those last two by number.
	 */
	final static LauncherIcon[] ICONS = {
		new LauncherIcon(R.drawable.alphabets, "Alphabets"),
		new LauncherIcon(R.drawable.numbers, "Numbers"),
		new LauncherIcon(R.drawable.colors, "Colors"),
		new LauncherIcon(R.drawable.shapes, "Shapes"),
		new LauncherIcon(R.drawable.fruits, "Fruits"),
		new LauncherIcon(R.drawable.vegetables, "Vegetables"),
		new LauncherIcon(R.drawable.food, "Food"),
		new LauncherIcon(R.drawable.pob, "Body Parts"),
		new LauncherIcon(R.drawable.clothes, "Clothes"),
		new LauncherIcon(R.drawable.vehicles, "Vehicles"),
		new LauncherIcon(R.drawable.rate, "Rate"),
		new LauncherIcon(R.drawable.more_dash, "MoreApps")
	};
	private Context contextForDialog = null;
	Class<?> settingsClass = null;
	Class<?> aboutClass = null;
	Class<?> moreAppsClass = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		context = getApplicationContext();		
		contextForDialog = this;
		
		face = Typeface.createFromAsset(context.getAssets(), "fonts/Hobo.ttf");
		
		showAds();
		
		header_name = (TextView)findViewById(R.id.header_name);
		header_name.setText("Kids Flashcards");
		header_name.setTypeface(face, Typeface.BOLD);

		header_homeiv = (ImageView)findViewById(R.id.header_leftiv);
		header_homeiv.setVisibility(View.GONE);
		
		ImageView moreIcon = (ImageView)findViewById(R.id.header_rightiv);
		moreIcon.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
					moreActions();
				} 
			});
		
		GridView gridview = (GridView) findViewById(R.id.dashboard_grid);
		gridview.setAdapter(new ImageAdapter(this));
		gridview.setOnItemClickListener(this);
		
		// All three lookups share one try block, so if one name fails to resolve, the fields after
		// it stay null as well.
		try {
			settingsClass = Class.forName(Database.CLASS_SETTINGSACTIVITY);
			aboutClass = Class.forName(Database.CLASS_ABOUTACTIVITY);
			moreAppsClass = Class.forName(Database.CLASS_MOREAPPSACTIVITY);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			Class<?> ourClass;
			String categoryClicked="";
			
			Log.v("Position is", ((Integer)position).toString());
			// The last two tiles are "Rate" and "MoreApps"; the rest are categories
			if(position == 10) {
				rateThisApp();
			}
			else {
				try {
					String activityName = Database.CLASS_MAINACTIVITY;
					if(position == 11) {
						activityName = Database.CLASS_MOREAPPSACTIVITY;
					}
					else {
						// Example: tapping Fruits gives position 4, so categoryClicked is
						// items_arr[4], "Fruits", and MainActivity starts with the extra
						// category="Fruits"; position 11 instead starts MoreApps with an empty
						// category string.
						categoryClicked = items_arr[position];
					}

					ourClass = Class.forName(activityName);
					Intent myIntent = new Intent(this, ourClass);
					myIntent.putExtra("category",categoryClicked);
					startActivity(myIntent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		
	
	@SuppressLint("NewApi")
	public void moreActions() {
		AlertDialog.Builder builder = null;
		// The builder constructor that takes a theme exists only from Honeycomb on, so older
		// devices use the plain constructor; the version check guards the newer call, which is why
		// the lint warning is suppressed.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			builder = new AlertDialog.Builder(this);
		} else {
			builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		}
		
		builder.setTitle("More");
		final CharSequence[] choiceList = { "Settings", "Rate This App", "About", "More Apps" };
		builder.setItems(choiceList, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The cases follow the order of choiceList, so reordering that array means
				// renumbering these cases too.
				switch(which) {
				case 0 : moveToNewActivity(settingsClass);
								break;
				case 1 : rateThisApp();
								break;
				case 2 : moveToNewActivity(aboutClass);
								break;
				case 3 : moveToNewActivity(moreAppsClass);
								break;
				}
			}
			
		});
		final AlertDialog alert = builder.create();
		alert.show();
		
	}

	public void moveToNewActivity(Class<?> newClass) {
		Intent myIntent = new Intent(this, newClass);
		startActivity(myIntent);
	}
	
	/**
	 * Tries the market: URI first and falls back to the web listing when no activity can handle
	 * that scheme.
	 */
	public void rateThisApp() {
		try {
		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Database.APP_NAME)));
		} catch (ActivityNotFoundException anfe) {
		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + Database.APP_NAME)));
		}
	}
	
	/**
	 * Called from onCreate after setContentView, since it looks up the ad view in the inflated
	 * layout.
	 */
	private void showAds() {
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
   /* adapter class */
    static class ImageAdapter extends BaseAdapter {
        private Context mContext;

        public ImageAdapter(Context c) {
            mContext = c;
        }

        /**
         * Returns one tile per ICONS entry, twelve in all, so grid positions run from 0 to 11.
         */
        public int getCount() {
            return ICONS.length;
        }

        static class ViewHolder {
            public ImageView icon;
            public TextView text;
        }

        /**
         * getItem returns null and getItemId returns 0, so a tile is identified only by the
         * position passed to onItemClick.
         */
        @Override
        public LauncherIcon getItem(int position) {
        	return null;
        }

        @Override
        public long getItemId(int position) {
        	return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles convertView when the grid supplies one. A new tile is inflated and its
            // ImageView cached in a ViewHolder stored as the view's tag, while a reused tile gets
            // its holder back from the tag. Either way, only the image resource is set for the new
            // position.
            View v = convertView;
            ViewHolder holder;
            
            if (v == null) {
                LayoutInflater vi;
                vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.dashboard_icon, null);
                holder = new ViewHolder();

                holder.icon = (ImageView) v.findViewById(R.id.dashboard_icon_img);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            holder.icon.setImageResource(ICONS[position].imgId);

            return v;
        }
    }
    
    /**
     * Pairs a drawable resource id with a tile label, both fixed at construction.
     */
    static class LauncherIcon {
    	final int imgId;
    	final String text;

    	public LauncherIcon(int imgId, String text) {
    		this.imgId = imgId;
    		this.text = text;
    	}

    }
}
