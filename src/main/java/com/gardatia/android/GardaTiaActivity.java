/*
 * Hosts the video list screen: an ActivityGroup whose TabHost embeds three tab activities (all,
 * top and my videos), and which owns static state that other screens read. onCreate reads the
 * saved account, builds the loading dialog and starts a GardaTiaLoadTask with this activity.
 * loadVideos fetches an XML list over HTTP and parses it into the static videoListParser, which
 * TopVideosActivity and SearchActivity read directly. Because of that, videoListParser must be
 * filled before setupTabs starts the tab activities. The remaining methods manage the dialog,
 * error toasts, the options menu and keys, and a connectivity check on every resume.
 */
package com.gardatia.android;

import android.app.ActivityGroup;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class GardaTiaActivity extends ActivityGroup {
	
    static Boolean isFirstLaunch = false;
    
    /**
     * Read from preferences in onCreate and appended to the list URL by loadVideos; when no
     * account is saved it stays empty, so the URL then ends right after the decoded base parts.
     */
    static String userAccount = "";
    
    /**
     * Static, so it outlives single activity instances; the first onCreate in the process clears
     * it.
     */
    static Boolean isFirstLoad = true;
    /**
     * Set to true only when a load returns at least one video, and nothing in this file sets it
     * back to false, so a later failed load leaves it true.
     */
    static Boolean videosLoaded = false;
    
    /**
     * Replaced on every loadVideos call and read by the tab activities and SearchActivity, so it
     * stays null until loadVideos has run once.
     */
    static VideoListParser videoListParser;
    static TabHost tabHost;
    
    /**
     * Shared by the static helpers below, so onCreate must have built it before any of them is
     * called.
     */
    static ProgressDialog loadingDialog;
	
	// Tab elements color
	static String tabTextColor = "#68d9e0";
	static String tabShadowColor = "#49b4bb";
	static String selectedTabColor = "#c6e207";
	static String tabBackgroundColor = "#83aa1e";
	
	com.google.android.apps.analytics.i tracker;
	
	/**
	 * Builds one tab indicator whose id lets setupTabs find the label again with findViewById. The
	 * height of 65 and the margins are in pixels, and weight 1 shares spare width evenly across
	 * the three labels. The font is loaded from assets on each call.
	 */
	private TextView createTabLabel(String labelText, Integer resourceId){
		
		Integer labelHeight = 65;
		Integer labelTextSize = 20;
		
		TextView tabLabel = new TextView(this);
		LinearLayout.LayoutParams tabLabelLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, labelHeight, 1);
		tabLabelLP.setMargins(1, 0, 1, 0);
		tabLabel.setLayoutParams(tabLabelLP);
		tabLabel.setText(labelText);
		tabLabel.setId(resourceId);
		tabLabel.setTextSize(labelTextSize);
		Typeface tabFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		tabLabel.setTypeface(tabFont);
		tabLabel.setTextColor(Color.parseColor(tabTextColor));
		tabLabel.setGravity(Gravity.CENTER);
		tabLabel.setPadding(0, 0, 0, 0);
		
		// A radius of 1 with a 1,1 offset draws a thin shadow below and to the right of the text.
		tabLabel.setShadowLayer(1, 1, 1, Color.parseColor(tabShadowColor));
		return tabLabel;
	}
	
	/**
	 * Dismissing and then showing the same dialog object puts it back on screen; the dialog stays
	 * in the field for reuse.
	 */
	public static void resetProgressDialog(){
		loadingDialog.dismiss();
		loadingDialog.show();
	}
	
	/**
	 * The hidden and dismissed dialog object stays in loadingDialog, so resetProgressDialog can
	 * show it again.
	 */
	public static void dismissProgressDialog(){
		loadingDialog.hide();
		loadingDialog.dismiss();
	}
	
	// Load videos
	final String loadVideos() {
		
		// Does a blocking HTTP fetch and SAX parse, so it must run off the UI thread. Returns
		// loadOK when the parser's current list has entries, and noDataReceived when the document
		// parsed but current is empty. Any exception, whether a bad URL, an I/O error or malformed
		// XML, becomes serverNotResponding.
		InputStream input = null;
		try {
				SAXParserFactory spf = SAXParserFactory.newInstance();
				spf.setNamespaceAware(true);
				SAXParser sp = spf.newSAXParser();	
				XMLReader xr = sp.getXMLReader();
								
				// Three decoded pieces, then the account, then a slash; with an account of abc the
				// URL ends in abc/.
				URL requestURL = new URL(EncodedStrings.decodeEncoded1() + EncodedStrings.decodeEncoded2() + EncodedStrings.decodeEncoded3() + userAccount + "/");
				URLConnection connection = requestURL.openConnection();
				// Caching is turned off for both the default and this connection, so each call
				// reads the server's current list.
				connection.setDefaultUseCaches(false); 
				connection.setUseCaches(false);
				connection.setRequestProperty(EncodedStrings.decodeEncoded9(), EncodedStrings.decodeEncoded10());
				
				// Assigned before parsing, so after a failed parse the field holds a fresh parser
				// with whatever was read before the error, not the previous list.
				videoListParser = new VideoListParser(); 
				xr.setContentHandler(videoListParser);
    			input = connection.getInputStream();
    			xr.parse(new InputSource(input)); // throws error here if server not responding
    			
    			// Success depends only on the current list; myVideos and topVideos may still be
    			// empty.
    			if(videoListParser.current.getCount() > 0) {
    				videosLoaded = true;
    				return "loadOK";
    			}else{
    				return "noDataReceived";
    			}
    			
        	}catch (Exception s) {
        		tracker.a("Error", "VideoList/loadVideos", "serverNotResponding");
        		return "serverNotResponding";
        	} finally {
        		try {
        			if (input != null) {
        				input.close();
        			}
        		} catch (Exception e) {
        		}
        	}
		
	}
	
	/**
	 * Acts only after a successful load that left myVideos empty; otherwise the dialog is left as
	 * it is.
	 */
	public final void showNoVideosMessage(){
		if (videosLoaded && videoListParser.myVideos.getCount() == 0){
			Toast.makeText(GardaTiaActivity.this, ErrorMessages.noPurchasesMessage, Toast.LENGTH_LONG).show();
			loadingDialog.dismiss();
		}
	}
	
	public final void setupTabs(){
        // Must run on the UI thread after loadVideos has set videoListParser, because each tab
        // activity reads it in its own onCreate.
        setContentView(R.layout.main);
        
        final ImageButton vlquick1 = (ImageButton) findViewById(R.id.vlquick1);
		final ImageButton vlquick2 = (ImageButton) findViewById(R.id.vlquick2);
		final ImageButton vlquick3 = (ImageButton) findViewById(R.id.vlquick3);
		
		// Preferences file 0 also holds SearchActivity's np_quicktip flag. This separate key makes
		// vlquick1 appear only on the first setup after install or a data clear.
		SharedPreferences quickTipPrefs = getSharedPreferences("0", MODE_PRIVATE);
		String quickTipFlag = quickTipPrefs.getString("np_vl_quicktip", "0");
		if(quickTipFlag.equals("0")){
			SharedPreferences.Editor quickPrefsEditor = quickTipPrefs.edit();
			quickPrefsEditor.putString("np_vl_quicktip","1");
			// commit writes synchronously, so the flag is stored before the tip appears.
			quickPrefsEditor.commit();			
			
			vlquick1.setVisibility(View.VISIBLE);
		}
		
		// The three overlays are chained: each listener gets the clicked button and, for the first
		// two, the next button in the sequence.
		vlquick1.setOnClickListener(new ButtonToggleListener(GardaTiaActivity.this, vlquick1, vlquick2));
		vlquick2.setOnClickListener(new ButtonSwapListener2(GardaTiaActivity.this, vlquick2, vlquick3));
		vlquick3.setOnClickListener(new HideButtonListener2(GardaTiaActivity.this, vlquick3));
        
        tabHost = (TabHost)findViewById(R.id.tabhost);
        // Tabs whose content is an Intent need the local activity manager passed here; without it
        // addTab throws for these tabs.
        tabHost.setup(this.getLocalActivityManager());
        
        
        // All videos
        
        TabHost.TabSpec tab1 = tabHost.newTabSpec("All Videos");
        // Ids 555, 556 and 557 tag the labels; 555 is looked up below to color the first tab.
        tab1.setIndicator(createTabLabel("A L L", 555));
                
		Intent tab1Intent = new Intent(this, AllVideosActivity.class);

		tab1.setContent(tab1Intent);
		
		// Top videos
        
        TabHost.TabSpec tab2 = tabHost.newTabSpec("Top Videos");
        tab2.setIndicator(createTabLabel("T O P", 556));
                        
		tab2.setContent(new Intent(this, TopVideosActivity.class));
		
		// My videos
        
		TabHost.TabSpec tab3 = tabHost.newTabSpec("My Videos");
        tab3.setIndicator(createTabLabel("M Y", 557));
                        
        tab3.setContent(new Intent(this, MyVideosActivity.class));

		// The first tab added becomes current, so AllVideosActivity starts here; the other two
		// start when they are first selected.
		tabHost.addTab(tab1);
		tabHost.addTab(tab2);
		tabHost.addTab(tab3);
		
		tabHost.getTabWidget().setBackgroundResource(R.drawable.tabhost_bg);

		tabHost.getTabWidget().getChildTabViewAt(0).setBackgroundResource(R.drawable.tabhost_bg);
    	tabHost.getTabWidget().getChildTabViewAt(1).setBackgroundResource(R.drawable.tabhost_bg);
    	tabHost.getTabWidget().getChildTabViewAt(2).setBackgroundResource(R.drawable.tabhost_bg);
		
    	((TextView) tabHost.getTabWidget().getChildAt(0).findViewById(555)).setTextColor(Color.parseColor(selectedTabColor));
		
		// The listener is attached after the tabs exist, so no change event fires for the starting
		// tab; that is why tab 0 was given the selected color by hand above.
		tabHost.setOnTabChangedListener(new TabColorListener(this));
	}
	
	public final void showLoadErrorAndExit(){
		// The toast stays on screen after finish closes the activity.
		Toast.makeText(GardaTiaActivity.this, ErrorMessages.noDataMessage, Toast.LENGTH_LONG).show();
		loadingDialog.dismiss();
		finish();
	}
	
	public final void showServerErrorAndExit(){
		Toast.makeText(GardaTiaActivity.this, ErrorMessages.serverDownMessage, Toast.LENGTH_LONG).show();
		loadingDialog.dismiss();
		finish();
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);        
        
        // Start Google Analytics session
        tracker = com.google.android.apps.analytics.i.a();
		tracker.a("UA-XXXXXXXX-X", this);
		tracker.a("/Video_list");
    	
        // The account defaults to an empty string when none was ever saved, and loadVideos uses it
        // exactly as read here.
        SharedPreferences userDetails = this.getSharedPreferences("GardaTiaPrefsFile", MODE_PRIVATE);
        userAccount = userDetails.getString("user_account", "");
		   	
        // Set up loading dialog
		loadingDialog = new ProgressDialog(GardaTiaActivity.this);
        // Built here but not shown; the static helpers show and dismiss it later.
        loadingDialog.setMessage("Loading. Please wait...");
        loadingDialog.setIndeterminate(true);
        
        // The task receives this activity and runs with a single empty-string argument.
        GardaTiaLoadTask loadTask = new GardaTiaLoadTask(this);
        
        // Both branches start the same task; the first one also clears isFirstLoad, which then
        // stays false for the rest of the process.
        if(GardaTiaActivity.isFirstLoad){
        	loadTask.execute(new String[]{""});
        	GardaTiaActivity.isFirstLoad = false;
        } else {
        	loadTask.execute(new String[]{""});
        }
        
        
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//Defines what happens when the menu key is pressed
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.menu, menu);
    	// Returning true makes the inflated menu appear.
    	return true;
  	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// If back is pressed, return to home
		// If search is pressed, jump to search
		if (keyCode == KeyEvent.KEYCODE_BACK){
	    	// Back opens HomeActivity and skips super, so the default back handling does not start
	    	// for this press.
	    	Intent animationIntent = new Intent(GardaTiaActivity.this, HomeActivity.class);
			startActivity(animationIntent);
			consumed = false;
		}else{
			if (keyCode == KeyEvent.KEYCODE_SEARCH) {
				Intent animationIntent = new Intent(GardaTiaActivity.this, SearchActivity.class);
				startActivity(animationIntent);
			}
			// Search opens SearchActivity and still passes the key to super.
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed; 
	}
    
 // Handle menu item selections
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
            case R.id.cmenu_sendfeedback:
            	
            	// If no app handles message/rfc822, startActivity throws
            	// ActivityNotFoundException, which the catch below turns into a toast.
            	Intent feedbackEmail = new Intent(Intent.ACTION_SEND);
            	feedbackEmail.setType("message/rfc822");
            	feedbackEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
            	feedbackEmail.putExtra(Intent.EXTRA_SUBJECT, "Feedback for VideoStudio android app");
            	feedbackEmail.putExtra(Intent.EXTRA_TEXT, "");
            	try { 
            		startActivity(Intent.createChooser(feedbackEmail, "Send mail..."));
            	} catch (ActivityNotFoundException ex) { 
            		tracker.a("Error", "VideoList/onOptionsItemSelected", "ActivityNotFoundException");
            		Toast.makeText(GardaTiaActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show(); 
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
            		tracker.a("Error", "GardaTiaActivity/onOptionsItemSelected", "ActivityNotFoundException");
            		Toast.makeText(GardaTiaActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show(); 
            	}
            	
            	break;
		} 
		
		// Every item returns true as handled, including ids the switch does not list.
		return true;
  	}
    
    @Override
    protected void onResume(){    	
    	super.onResume();
    	
    	// Check if we are connected to a network
    	ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // below treats that as offline.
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
	        		// A connected network that is neither Wi-Fi nor mobile also counts as no
	        		// connection.
	        		connectionType = 0;
	        	}
        	}
        	
        }
        
        switch(connectionType) {
        case 1:
        	// WIFI
        	break;
        case 2:
        	// CELLULAR
        	break;
        // This runs on every resume, so coming back from ErrorActivity while still offline opens
        // it again.
        case 0:
        	// NONE
        	Intent animationIntent = new Intent(GardaTiaActivity.this, ErrorActivity.class);
			animationIntent.putExtra("title", "No connection");
			animationIntent.putExtra("message", ErrorMessages.noConnectionMessage);
			startActivity(animationIntent);
        	break;
        default:
        	break;
        }
    	
    }   
    
    /**
     * Public with a single View parameter, which is the form Android requires for methods named in
     * a layout onClick attribute.
     */
    public void showAboutActivity (View target){
		Intent aboutIntent = new Intent(GardaTiaActivity.this, AboutActivity.class);
		startActivity(aboutIntent); 
	}
    
    public void showHomeActivity (View target){
		Intent homeIntent = new Intent(GardaTiaActivity.this, HomeActivity.class);
		startActivity(homeIntent); 
	}

	public void showSearchActivity (View target){
		Intent searchIntent = new Intent(GardaTiaActivity.this,SearchActivity.class);
		startActivity(searchIntent); 
	}
 
}
