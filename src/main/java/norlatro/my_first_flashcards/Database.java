/*
 * Holds the app's fixed word lists and the names used to reach its screens and store listing. Each
 * instance builds fullDB, a map from category name to that category's word array, in its
 * constructor, so the map is ready as soon as new Database() returns. The string constants are
 * static and need no instance.
 */
package norlatro.my_first_flashcards;

import java.util.HashMap;

public class Database {
	/**
	 * These ten names are both the dashboard labels and keys in fullDB, so a name read from here
	 * can be looked up there unchanged.
	 */
	String[] dashboard_items = {"Alphabets", "Numbers", "Colors", "Shapes", "Fruits", "Vegetables", "Food", "Body Parts", "Clothes", "Vehicles"};
	/**
	 * Each category array ends with its first word repeated: alphabets has 26 words, one per
	 * letter from Apple to Zipper, then Apple again, for 27 entries.
	 */
	String[] alphabets = {"Apple", "Ball", "Cake", "Doll", "Eggs", "Fish", "Grapes", "Hat", "Ice cream", "Juice", "Kettle", "Leaf", "Milk", "Nest", "Octopus", "Pancakes", "Queen", "Rainbow", "Sandwich",
			"Teddy Bear","Umbrella", "Violin", "Watch", "Xylophone", "Yatch", "Zipper", "Apple"};
	String[] numbers = {"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", 
			"Nineteen", "Twenty", "One"};
	String[] colors = {"Beige", "Black", "Blue", "Brown", "Dark Green", "Green", "Grey", "Indigo",  "Lavender", "Navy Blue",  "Dark Orange", "Pink", "Red", "White", "Yellow", "Beige" };
	String[] shapes = {"Arrow", "Circle", "Crescent", "Cross", "Diamond", "Heart", "Hexagon", "Oval", "Pentagon",  "Rectangle", "Square", "Star", "Triangle", "Arrow"};
	String[] fruits = {"Apple", "Apricot", "Avocado", "Banana", "Cherries", "Grapes", "Guava", "Kiwi", "Lemon", "Litchi", "Mango", "Orange", "Peach", "Pear", "Pineapple", "Plum", "Pomegranate", 
			"Raspberry", "Strawberry", "Watermelon", "Apple"};
	String[] vegetables = {"Artichoke", "Beetroot", "Bell Pepper", "Broccoli", "Cabbage", "Carrot", "Cauliflower", "Corn", "Cucumber", "Egg Plant", "Garlic", "Green Peas", "Lettuce", "Okra", 
			"Onion", "Parsnip", "Potato", "Pumpkin", "Radish", "Tomato", "Artichoke"};
	String[] food = {"Apple Pie", "Burger", "Butter", "Cake", "Candy", "Cheese", "Chocolate", "Coffee", "Cookies", "Cupcake", "Donut", "Fries", "Fruits", "Fruit Salad", 
			"Ice cream", "Jelly", "Juice", "Milkshake", "Muffin", "Pancake", "Pasta", "Pizza",  "Pudding", "Rice", "Salad", "Sandwich", "Vegetables", "Apple Pie"};
	String[] bodyparts = {"Ankle", "Arm", "Back", "Chest", "Chin", "Ears", "Elbow", "Eyebrow", "Eyes", "Face", "Feet", "Fingers",  "Hair", "Hand", "Head", "Hip", "Knee", "Lips",  
			"Mouth",  "Neck", "Nose", "Shoulder", "Teeth", "Tongue", "Ankle"};
	String[] clothes = {"Bathing Suit", "Belt", "Blouse", "Boots", "Business Suit", "Cap", "Coat", "Dress", "Frock", "Gloves", "Jacket", "Mittens", "Pajamas", "Pant", "Saree", "Scarf", "Shirt", 
			"Shorts", "Skirt", "Socks", "Sweater", "Sweat Shirt", "Tie", "T Shirt", "Bathing Suit"};
	String[] vehicles = {"Aeroplane", "Ambulance", "Bicycle", "Bulldozer", "Bus", "Car", "Crane", "Earth Mover", "Engine", "Excavator", "Fire Truck", "Helicopter","Hot Air Balloon", "Motor Bike", 
			"Parachute", "Police Car", "Race Car", "School Bus", "Ship", "Submarine", "Tractor", "Train", "Tram", "Truck", "Aeroplane"};
	/**
	 * memory holds the 26 lowercase letters with no repeated last entry, and its key, Memory, is
	 * not one of dashboard_items.
	 */
	String[] memory = {"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};

	/**
	 * Static, unlike the word lists, so it can be read without building a Database.
	 */
	static String[] moreapps_items = {"nurseryrhymes", "nurseryrhymes2", "animalsabc", "animalsounds", "picturebook", "more_apps"};
	HashMap<String, String[]> fullDB = new HashMap<String,String[]>();

	/**
	 * APP_NAME is the package name, and the store URIs in About and Dashboard append it as the id
	 * parameter.
	 */
	public static final String APP_NAME = "norlatro.my_first_flashcards";
	public static final String DEV_ID = "ExampleDeveloper";
	
	/**
	 * Fully qualified class names: Dashboard resolves them with Class.forName and About uses one
	 * as an intent action, so they must track the package and class names exactly.
	 */
	public static final String CLASS_MAINACTIVITY = "norlatro.my_first_flashcards.MainActivity";
	public static final String CLASS_DASHBOARDACTIVITY = "norlatro.my_first_flashcards.Dashboard";
	public static final String CLASS_SETTINGSACTIVITY = "norlatro.my_first_flashcards.Settings";
	public static final String CLASS_ABOUTACTIVITY = "norlatro.my_first_flashcards.About";
	public static final String CLASS_MOREAPPSACTIVITY = "norlatro.my_first_flashcards.MoreApps";
	
	/**
	 * Fills fullDB with eleven entries. put stores the array references, so the map and the fields
	 * share the same array objects.
	 */
	Database() {
		fullDB.put("Alphabets", alphabets);
		fullDB.put("Numbers", numbers);
		fullDB.put("Colors", colors);
		fullDB.put("Shapes", shapes);
		fullDB.put("Fruits", fruits);
		fullDB.put("Vegetables", vegetables);
		fullDB.put("Food", food);
		fullDB.put("Body Parts", bodyparts);
		fullDB.put("Clothes", clothes);
		fullDB.put("Vehicles", vehicles);
		fullDB.put("Memory", memory);
	}
	
}
