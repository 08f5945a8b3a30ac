/*
 * Runs the search screen: five invisible buttons over a body image start searches, and a grid
 * shows the results. showSearchProgress stores a new dialog in searchProgressDialog.
 * showSearchResults dismisses that dialog, fills the grid from
 * GardaTiaActivity.videoListParser.videos and hides the buttons, so both the dialog and the
 * shared parser must exist first. The visibility of bodyImage doubles as the screen state (visible
 * means buttons, gone means results), and onKeyDown uses it to decide what back does. A first-run
 * tip sequence, a help dialog, the options menu and a connectivity check on resume complete the
 * screen.
 */
package com.gardatia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

public class SearchActivity extends Activity {
    
	
	/**
	 * Replaced on each showSearchProgress call, so only the latest dialog can still be dismissed.
	 */
	ProgressDialog searchProgressDialog;
	
	// Search buttons
	Button firstSearchButton;
	Button secondSearchButton;
	Button thirdSearchButton;
	Button fourthSearchButton;
	Button fifthSearchButton;
	
    static Boolean hasSearched = false;
	
	// Result display
	GridView searchResultsGrid;
	/**
	 * Its visibility is the screen-state flag that onKeyDown reads.
	 */
	ImageView bodyImage;
	
	com.google.android.apps.analytics.i tracker;
	
	// Show search buttons
	private void showSearchButtons(){
		// Reverses showSearchResults: the grid goes away and the buttons and body image return,
		// which onKeyDown then reads as the button screen.
		searchResultsGrid.setVisibility(View.GONE);
		firstSearchButton.setVisibility(View.VISIBLE);
		secondSearchButton.setVisibility(View.VISIBLE);
		thirdSearchButton.setVisibility(View.VISIBLE);
		fourthSearchButton.setVisibility(View.VISIBLE);
		fifthSearchButton.setVisibility(View.VISIBLE);
		bodyImage.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Must run before showSearchResults, which dismisses the dialog stored here.
	 */
	public final void showSearchProgress(){
		// Show progress dialog
    	
    	searchProgressDialog = new ProgressDialog(this);
    	searchProgressDialog.setMessage("Searching. Please wait...");
    	searchProgressDialog.setIndeterminate(true);
        searchProgressDialog.show();
    	
	}
	
	public final void showSearchHelp(String htmlDialogText){
		// The text goes through Html.fromHtml, so basic tags show as formatting; the only button,
		// the negative one, is handled by SearchDialogDismissListener.
		new AlertDialog.Builder(this)
        .setTitle("How to search?")
        .setIcon(null)
        .setMessage(Html.fromHtml(htmlDialogText))
        .setNegativeButton("Got it!", new SearchDialogDismissListener(this))
        .show();
	}
	
	public final void showSearchResults(){
		// Assumes showSearchProgress created the dialog and GardaTiaActivity.videoListParser is
		// set; the results are whatever its videos list holds at call time.
		searchProgressDialog.dismiss();
		searchProgressDialog.cancel();
		
    	// This is the same SearchVideoList view that onCreate stored in searchResultsGrid.
    	GridView searchList = (GridView) findViewById(R.id.SearchVideoList);
        VideoListAdapter searchAdapter = new VideoListAdapter(SearchActivity.this, GardaTiaActivity.videoListParser.videos);
        // Clearing the adapter and listener before setting new ones drops the bindings left by a
        // previous search.
        searchList.setAdapter(null);
        searchList.setAdapter(searchAdapter);
        searchList.setOnItemClickListener(null);
        searchList.setOnItemClickListener(new SearchResultClickListener(SearchActivity.this));
        
    	searchResultsGrid.setVisibility(View.VISIBLE);
    	firstSearchButton.setVisibility(View.GONE);
		secondSearchButton.setVisibility(View.GONE);
		thirdSearchButton.setVisibility(View.GONE);
		fourthSearchButton.setVisibility(View.GONE);
		fifthSearchButton.setVisibility(View.GONE);
		// Hiding bodyImage marks the results state for onKeyDown.
		bodyImage.setVisibility(View.GONE);
	}
    
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {        
    	
        super.onCreate(savedInstanceState);
        
        tracker = com.google.android.apps.analytics.i.a();
		tracker.a("UA-XXXXXXXX-X", this);
		tracker.a("/Search_screen");
        
      	// Must come before the findViewById calls, which look up views in this layout.
      	setContentView(R.layout.search);
        
        // Search buttons
		firstSearchButton = (Button)findViewById(R.id.searchButton1);
		secondSearchButton = (Button)findViewById(R.id.searchButton2);
		thirdSearchButton = (Button)findViewById(R.id.searchButton3);
		fourthSearchButton = (Button)findViewById(R.id.searchButton4);
		fifthSearchButton = (Button)findViewById(R.id.searchButton5);
		
		// Zero background alpha, plus a text color whose alpha byte is 00, makes the buttons
		// invisible while they still take clicks.
		firstSearchButton.getBackground().setAlpha(0);
		secondSearchButton.getBackground().setAlpha(0);
		thirdSearchButton.getBackground().setAlpha(0);
		fourthSearchButton.getBackground().setAlpha(0);
		fifthSearchButton.getBackground().setAlpha(0);
		
		firstSearchButton.setTextColor(Color.parseColor("#00ff0000"));
		secondSearchButton.setTextColor(Color.parseColor("#00ff0000"));
		thirdSearchButton.setTextColor(Color.parseColor("#00ff0000"));
		fourthSearchButton.setTextColor(Color.parseColor("#00ff0000"));
		fifthSearchButton.setTextColor(Color.parseColor("#00ff0000"));
		
		final ImageButton quick1 = (ImageButton) findViewById(R.id.quick1);
		final ImageButton quick2 = (ImageButton) findViewById(R.id.quick2);
		final ImageButton quick3 = (ImageButton) findViewById(R.id.quick3);
		
		ImageButton helpButton = (ImageButton) findViewById(R.id.helpbutton);
		
		firstSearchButton.setOnClickListener(new BodypartClickListener(SearchActivity.this));
		secondSearchButton.setOnClickListener(new AbsButtonClickListener(SearchActivity.this));		
		thirdSearchButton.setOnClickListener(new BackButtonClickListener(SearchActivity.this));
		fourthSearchButton.setOnClickListener(new ButtButtonClickListener(SearchActivity.this));
		fifthSearchButton.setOnClickListener(new LegsButtonClickListener(SearchActivity.this));
		
		// Uses the same preferences file 0 as GardaTiaActivity but a different key, so each
		// screen shows its own tip once.
		SharedPreferences quickTipPrefs = getSharedPreferences("0", MODE_PRIVATE);
		String quickTipFlag = quickTipPrefs.getString("np_quicktip", "0");
		if(quickTipFlag.equals("0")){
			SharedPreferences.Editor quickPrefsEditor = quickTipPrefs.edit();
			quickPrefsEditor.putString("np_quicktip","1");
			quickPrefsEditor.commit();			
			
			quick1.setVisibility(View.VISIBLE);
		}
		
		helpButton.setOnClickListener(new SearchHelpClickListener(SearchActivity.this));
		
		// Chained like the video-list tips: each listener gets the clicked button and, for the
		// first two, the next one in the sequence.
		quick1.setOnClickListener(new ImageToggleClickListener(SearchActivity.this, quick1, quick2));
		quick2.setOnClickListener(new ImageToggleClickListenerAlt(SearchActivity.this, quick2, quick3));
		quick3.setOnClickListener(new ImageHideClickListener(SearchActivity.this, quick3));
		
		// showSearchButtons, showSearchResults and onKeyDown all rely on these two fields being
		// set here.
		searchResultsGrid = (GridView) findViewById(R.id.SearchVideoList);
		bodyImage = (ImageView) findViewById(R.id.body);
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	//Defines what happens when the menu key is pressed
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.menu, menu);
    	return true;
  	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Back on the button screen goes to super. From the results, super is skipped, so the
		// default back handling does not start for that press.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			// From the results, back returns to the search buttons
			if(bodyImage.getVisibility() == View.VISIBLE){
				consumed = super.onKeyDown(keyCode, event);
			} else {
				showSearchButtons();
				consumed = false;
			}
		}else{
			// Search also returns to the buttons and then hands the key to super.
			if (keyCode == KeyEvent.KEYCODE_SEARCH) {
				showSearchButtons();
			}
			consumed = super.onKeyDown(keyCode, event);
		}
		
		// Pass other keypresses to the system
        return consumed; 
	}
    
    // Handle menu item selections
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item reports true, including ids the switch does not list.
		switch (item.getItemId()) {
            case R.id.cmenu_sendfeedback:
            	
            	// If no app handles message/rfc822, the chooser launch throws
            	// ActivityNotFoundException, which is caught below with a toast.
            	Intent feedbackEmail = new Intent(Intent.ACTION_SEND);
            	feedbackEmail.setType("message/rfc822");
            	feedbackEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
            	feedbackEmail.putExtra(Intent.EXTRA_SUBJECT, "Feedback for VideoStudio android app");
            	feedbackEmail.putExtra(Intent.EXTRA_TEXT, "");
            	try { 
            		startActivity(Intent.createChooser(feedbackEmail, "Send mail..."));
            	} catch (ActivityNotFoundException ex) { 
            		tracker.a("Error", "Search/onOptionsItemSelected", "ActivityNotFoundException");
            		Toast.makeText(SearchActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show(); 
            	}
            	
            	break;
            case R.id.cmenu_credits:
            	CreditsDialogs.create(this).show();
            	break;
            case R.id.cmenu_bugreport:
            	
            	Intent bugrepEmail = new Intent(Intent.ACTION_SEND);
            	bugrepEmail.setType("message/rfc822");
            	bugrepEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@app.example"});
            	bugrepEmail.putExtra(Intent.EXTRA_SUBJECT, "Bugreport for VideoStudio android app");
            	bugrepEmail.putExtra(Intent.EXTRA_TEXT, "Description of the bug and how to replicate:");
            	try { 
            		startActivity(Intent.createChooser(bugrepEmail, "Send mail...")); 
            	} catch (ActivityNotFoundException ex) { 
            		tracker.a("Error", "SearchActivity/onOptionsItemSelected", "ActivityNotFoundException");
            		Toast.makeText(SearchActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show(); 
            	}
            	
            	break;
		} 
		
		return true;
  	}
    
    
    @Override
    protected void onResume(){    	
    	super.onResume();
    	
    	// Check if we are connected to a network
    	ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no default network; the check below counts it as offline.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        
        // If there is no network connection, show an error message
    	boolean isConnected = networkInfo != null && networkInfo.isConnected();

        // Default to no connection
    	int connectionType = 0;
        
        // If isConnected, determine connection type: [wifi = 1, mobile = 2]
        if (isConnected) {
        	
        	if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
        		connectionType = 1;
        	}else{
	        	if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
	        		connectionType = 2;
	        	}else{
	        		// Connected networks other than Wi-Fi and mobile also fall to the
	        		// no-connection case.
	        		connectionType = 0;
	        	}
        	}
        	
        }
        
        switch(connectionType) {
        case 1:
        	// "WIFI";
        	break;
        case 2:
        	// "CELLULAR";
        	break;
        // Checked on every resume, so returning from ErrorActivity while still offline opens it
        // again.
        case 0:
        	// "NONE";
        	Intent animationIntent = new Intent(SearchActivity.this, ErrorActivity.class);
			animationIntent.putExtra("title", "No connection");
			animationIntent.putExtra("message", ErrorMessages.noConnectionMessage);
			startActivity(animationIntent);
        	break;
        default:
        	break;
        }
    	
    }
    
    /**
     * Public with a single View parameter, the form required for methods named in a layout onClick
     * attribute.
     */
    public void showAboutActivity (View target){
		Intent aboutIntent = new Intent(SearchActivity.this, AboutActivity.class);
		startActivity(aboutIntent); 
	}
    
    public void showHomeActivity (View target){
		Intent homeIntent = new Intent(SearchActivity.this, HomeActivity.class);
		startActivity(homeIntent); 
	}

	public void showSearchActivity (View target){
		Intent searchIntent = new Intent(SearchActivity.this,SearchActivity.class);
		startActivity(searchIntent); 
	}

    
}
