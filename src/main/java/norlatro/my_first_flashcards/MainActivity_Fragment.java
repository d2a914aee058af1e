/*
 * Displays one flashcard: a word label in a custom font over a picture found by its drawable name.
 * newInstance stores both strings in the fragment's arguments. onAttach caches the application
 * context and the label font. onCreateView, which runs after onAttach, reads the arguments and
 * builds the view.
 */
package norlatro.my_first_flashcards;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

public class MainActivity_Fragment extends Fragment {
	
	private static Context context;
	ViewAnimator viewAnimator;
	Typeface face_textView;
	String picture;
	String picture_text;
	
	
/**
 * Passing the strings as arguments lets the framework recreate the fragment with the same card.
 */
public static final MainActivity_Fragment newInstance(String picture, String picture_text) {
		
		MainActivity_Fragment f = new MainActivity_Fragment();
		Bundle bdl = new Bundle();
		bdl.putString("picture", picture);
		bdl.putString("picture_text", picture_text);
		f.setArguments(bdl);
		return f;
	}
	
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		context=activity.getApplicationContext();
		face_textView = Typeface.createFromAsset(context.getAssets(), "fonts/Gabriela-Regular.ttf");
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		picture=getArguments().getString("picture");
		picture_text=getArguments().getString("picture_text");
		View v = inflater.inflate(R.layout.flashcards_fragment, container, false);
		
		TextView picture_tv = (TextView)v.findViewById(R.id.picture_tv);
		picture_tv.setText(picture_text);
		picture_tv.setTypeface(face_textView);
		// Turns the name into a drawable name, e.g. "food_Ice Cream" becomes "food_icecream".
		picture=picture.replace(" ", "");
		picture=picture.toLowerCase();
		Log.v("picture",picture);
					
		ImageView picture_img = (ImageView)v.findViewById(R.id.picture_iv);
		
		// Looks up the drawable by name in the app's package, decodes it to a bitmap and sets it
		// on the image view.
		int picture_resID = getResources().getIdentifier(picture, "drawable", context.getPackageName());	
		Bitmap icon = BitmapFactory.decodeResource(getResources(), picture_resID);
	
		picture_img.setImageBitmap(icon);
		
		return v;  
    }
}
